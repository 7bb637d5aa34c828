/*
 * Uses Terra's frame skin as is and supplies the button class and skin for the title bar buttons.
 */
package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.PushButton;
import org.apache.pivot.wtk.skin.terra.TerraFrameSkin;
import org.apache.pivot.wtk.skin.terra.TerraPushButtonSkin;

/**
 * Terra frame skin: it draws the title bar with its minimize, maximize and close buttons and
 * lays out the menu bar and the content, so it adds nothing of its own.
 */
public class SSFrameSkin extends TerraFrameSkin {

	/**
	 * Title bar button of a frame; SSFrameButtonSkin is mapped to it in the Theme.
	 */
	public static class SSFrameButton extends PushButton {
		public SSFrameButton(Object buttonData) {
			super(buttonData);
			// Installs the skin that the theme maps to SSFrameButton rather than to PushButton.
			installSkin(SSFrameButton.class);
		}
	}

	/**
	 * A frame button is small and never takes the focus from the frame content.
	 */
	public static class SSFrameButtonSkin extends TerraPushButtonSkin {
		public SSFrameButtonSkin() {
			// The same padding of 3 is used on every side.
			setPadding(3);
		}

		@Override
		public boolean isFocusable() {
			return false;
		}
	}
}
