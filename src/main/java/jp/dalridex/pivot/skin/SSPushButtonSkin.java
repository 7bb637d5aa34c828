package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraPushButtonSkin;

public class SSPushButtonSkin extends TerraPushButtonSkin {
}
