package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.LabelSkin;

public class SSLabelSkin extends LabelSkin {
}
