/*
 * Text input that reinstalls its skin as the one the Theme maps to SSTextInput.
 */
package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.TextInput;

/**
 * テキストインプットクラス
 *
 */
public class SSTextInput extends TextInput {

	public SSTextInput() {
		installSkin(SSTextInput.class);
	}

}
