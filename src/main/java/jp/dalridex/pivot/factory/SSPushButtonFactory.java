/*
 * Creates an SSPushButton styled through JsonUtil.setStyles with the PUSH_BUTTON location, sized
 * from Config, and set up as a toggle button. Two listeners log each press with the button's data
 * key and each state change with the previous state.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.config.Config;
import jp.dalridex.config.Location;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.ss.SSPushButton;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.wtk.Button;
import org.apache.pivot.wtk.ButtonPressListener;
import org.apache.pivot.wtk.ButtonStateListener;

public class SSPushButtonFactory {

	public static SSPushButton createPushButton (String buttonDataKey, Object buttonData) {

		SSPushButton pushButton = new SSPushButton();

		JsonUtil.setStyles (pushButton, Location.PUSH_BUTTON);

		pushButton.setButtonData(buttonData);
		pushButton.setPreferredSize(Config.PUSH_BUTTON_PREFERRED_WIDTH, Config.PUSH_BUTTON_PREFERRED_HEIGHT);
		pushButton.setButtonDataKey (buttonDataKey);

		// As a toggle, each press flips the button's selected state, so a press fires the state
		// listener below as well as the press listener.
		pushButton.setToggleButton(true);

		pushButton.getButtonPressListeners().add (new ButtonPressListener () {

			@Override
			public void buttonPressed (Button button) {

				// The key is read from the pressed button rather than from the factory argument,
				// which this local name shadows.
				String buttonDataKey = button.getButtonDataKey();

				// Logger.
				Logger.log.info("buttonDataKey: {}", buttonDataKey);
			}
		});

		pushButton.getButtonStateListeners().add(new ButtonStateListener() {

			@Override
			public void stateChanged (Button button, org.apache.pivot.wtk.Button.State previousState) {

				// Logger.
				Logger.log.info("previousState: {}", previousState);
			}
		});

		return pushButton;
	}
}
