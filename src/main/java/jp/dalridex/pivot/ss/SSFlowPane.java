/*
 * Container whose skin is looked up from the theme by the SSFlowPane class.
 */
package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.Container;

public class SSFlowPane extends Container {

	public SSFlowPane() {
		installSkin(SSFlowPane.class);
	}

}
