/*
 * Border that sets an SSCornerSkin directly in its constructor rather than through the theme, and
 * carries a pressed flag that setPressed stores without repainting or notifying.
 */
package jp.dalridex.pivot.ss;

import jp.dalridex.pivot.skin.SSCornerSkin;

import org.apache.pivot.wtk.Border;
import org.apache.pivot.wtk.Skin;

/**
 * ボタンをプッシュしたように見せたい。
 *
 */
public class SSCorner extends Border {

	boolean isPressed = false;

	public SSCorner() {
		setSkin(new SSCornerSkin());
	}

	@Override
	protected void setSkin(Skin skin) {
		super.setSkin(skin);
	}

	public boolean isPressed() {
		return isPressed;
	}

	public void setPressed(boolean pressed) {
		this.isPressed = pressed;
	}

}
