package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.TextAreaSkin;

public class SSTextAreaSkin extends TextAreaSkin {
}
