package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.WindowSkin;

public class SSPaletteSkin extends WindowSkin {
}
