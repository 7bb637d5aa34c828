/*
 * Text area that carries a TextAreaType for its key handling. By redirecting installSkin, it takes
 * the skin the Theme maps to SSTextArea when there is one, and falls back to TextArea's skin
 * otherwise.
 */
package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.TextArea;
import org.apache.pivot.wtk.Theme;

/**
 * テキストエリアクラス
 *
 * 種類(TextAreaType)によってキー操作の振る舞いを変えられるようにする。
 *
 */
public class SSTextArea extends TextArea {

	/**
	 * Only Sheet areas act on keys (see SSTextAreaFactory).
	 */
	public enum TextAreaType {
		Sheet
	}

	/**
	 * Stays null until setTextAreaType is called; nothing in this class sets it.
	 */
	private TextAreaType textAreaType = null;

	/**
	 * TextArea's constructor sets the text right after installing its skin, so the skin mapped to
	 * SSTextArea, when the Theme has one, is installed at that point; SSTextArea's own constructor
	 * would come too late.
	 */
	@Override
	protected void installSkin(Class<? extends Component> componentClass) {
		// Example: the constructor's call with TextArea.class becomes a call with
		// SSTextArea.class, while a call with any other class passes through unchanged.
		if (componentClass == TextArea.class && Theme.getTheme().getSkinClass(SSTextArea.class) != null) {
			super.installSkin(SSTextArea.class);
		} else {
			super.installSkin(componentClass);
		}
	}

	public TextAreaType getTextAreaType() {
		return textAreaType;
	}

	public void setTextAreaType(TextAreaType textAreaType) {
		this.textAreaType = textAreaType;
	}

}
