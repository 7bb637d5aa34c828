package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.LabelSkin;

/**
 * Label skin that draws the label text as LabelSkin does; its colours come from the style file.
 */
public class SSLabelSkin extends LabelSkin {
}
