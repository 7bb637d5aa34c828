/*
 * Static registry mapping automation ID strings to components; get is public, while add and remove
 * are protected, so only code in this package changes entries.
 */
package jp.dalridex.pivot.ss;

import org.apache.pivot.collections.HashMap;
import org.apache.pivot.wtk.Component;

public class SSAutomation {

	private SSAutomation() {
	}

	// UI自動化用
	private static HashMap<String, Component> components = new HashMap<String, Component>();

	public static Component get(String automationID) {
		return components.get(automationID);
	}

	protected static void add(String automationID, Component component) {
		components.put(automationID, component);
	}

	protected static void remove(String automationID) {
		components.remove(automationID);
	}

}
