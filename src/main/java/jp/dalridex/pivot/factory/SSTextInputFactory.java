/*
 * Creates SSTextInput components and switches their look between the default, selected and
 * alternate style locations. createTextInput and setDefault apply the same TEXT_INPUT styles, so
 * setDefault restores the initial look.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.config.Location;
import jp.dalridex.pivot.ss.SSTextInput;
import jp.dalridex.util.JsonUtil;

public class SSTextInputFactory {
	
	public static SSTextInput createTextInput() {

		SSTextInput textInput = new SSTextInput();
		JsonUtil.setStyles(textInput, Location.TEXT_INPUT);
		
		return textInput;
	}
	
	public static void setDefault(SSTextInput textInput) {
		JsonUtil.setStyles(textInput, Location.TEXT_INPUT);
	}

	/**
	 * Only the selected state also enables the input.
	 */
	public static void setSelect(SSTextInput textInput) {
		JsonUtil.setStyles(textInput, Location.TEXT_INPUT_SELECT);
		textInput.setEnabled(true);
	}

	public static void setAlternate(SSTextInput textInput) {
		JsonUtil.setStyles(textInput, Location.TEXT_INPUT_ALTERNATE);
	}
}
