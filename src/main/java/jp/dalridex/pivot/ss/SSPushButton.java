/*
 * Button that renders through SSButtonDataRenderer with the theme's SSPushButton skin, and whose
 * press cycles toggle state before running the base press handling.
 */
package jp.dalridex.pivot.ss;

import jp.dalridex.pivot.content.SSButtonDataRenderer;

import org.apache.pivot.beans.DefaultProperty;
import org.apache.pivot.wtk.Button;

/**
 * プッシュボタンクラス
 *
 * テキスト、イメージ、トグルモードを持つ。
 *
 */
@DefaultProperty("buttonData")
public class SSPushButton extends Button {

	/**
	 * One renderer instance is shared by every SSPushButton.
	 */
	private static final DataRenderer DEFAULT_DATA_RENDERER = new SSButtonDataRenderer();

	public SSPushButton() {
		this(false, null);
	}

	public SSPushButton(boolean toggleButton) {
		this(toggleButton, null);
	}

	public SSPushButton(Object buttonData) {
		this(false, buttonData);
	}

	public SSPushButton(boolean toggleButton, Object buttonData) {
		super(buttonData);

		setToggleButton(toggleButton);
		setDataRenderer(DEFAULT_DATA_RENDERER);

		installSkin(SSPushButton.class);
	}

	/**
	 * Simulates a button "press" on behalf of the user. The button state will
	 * toggle if it is a toggle button.
	 */
	@Override
	public void press() {
		if (isToggleButton()) {
			State state = getState();

			// Outside a button group the state cycles SELECTED to UNSELECTED, UNSELECTED to MIXED
			// if tri-state or SELECTED otherwise, and MIXED to SELECTED; inside a group a press
			// only selects.
			if (getButtonGroup() == null) {
				if (state == State.SELECTED) {
					setState(State.UNSELECTED);
				} else if (state == State.UNSELECTED) {
					setState((isTriState()) ? State.MIXED : State.SELECTED);
				} else {
					setState(State.SELECTED);
				}
			} else {
				setSelected(true);
			}
		}

		super.press();
	}

}
