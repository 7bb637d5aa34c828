/*
 * Builds an SSLabel and passes it to JsonUtil.setStyles with the LABEL location before returning
 * it.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.config.Location;
import jp.dalridex.pivot.ss.SSLabel;
import jp.dalridex.util.JsonUtil;

public class SSLabelFactory {

	public static SSLabel createLabel () {

		// return component.
		SSLabel label = new SSLabel();

		// styles.
		JsonUtil.setStyles (label, Location.LABEL);

		// return.
		return label;
	}
}
