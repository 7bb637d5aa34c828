/*
 * Creates an SSCardPane with a key listener that logs each typed character, and each pressed or
 * released key code, at info level.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.log.Logger;
import jp.dalridex.pivot.ss.SSCardPane;

import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentKeyListener;
import org.apache.pivot.wtk.Keyboard;

/**
 * Pivotのカードパネル(CardPane)を生成する工場クラス.
 *
 */
public class SSCardPaneFactory {

	/**
	 * カードパネルを作成して返す.
	 * 
	 * @return 作成されたカードパネル
	 */
	public static SSCardPane createCardPane() {
		SSCardPane ssCardPane = new SSCardPane();

		// Every handler returns false, so the key event is reported as not consumed and Pivot's
		// normal key handling goes on.
		ssCardPane.getComponentKeyListeners().add(new ComponentKeyListener() {

			@Override
			public boolean keyTyped(Component component, char character) {
				Logger.log.info("character: {}", character);
				return false;
			}

			@Override
			public boolean keyPressed(Component component, int keyCode, Keyboard.KeyLocation keyLocation) {
				Logger.log.info("keyCode: {}", keyCode);
				return false;
			}

			@Override
			public boolean keyReleased(Component component, int keyCode, Keyboard.KeyLocation keyLocation) {
				Logger.log.info("keyCode: {}", keyCode);
				return false;
			}

		});
		return ssCardPane;
	}
}
