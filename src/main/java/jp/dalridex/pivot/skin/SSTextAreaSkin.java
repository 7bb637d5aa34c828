package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.TextAreaSkin;

/**
 * Text area skin that draws and edits the text as TextAreaSkin does; its colours come from the
 * style files.
 */
public class SSTextAreaSkin extends TextAreaSkin {
}
