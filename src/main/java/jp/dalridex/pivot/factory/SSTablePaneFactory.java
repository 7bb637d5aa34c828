/*
 * Builds an SSTablePane styled from the TABLE_PANE location and attaches a key listener that only
 * logs each typed character and each pressed or released key code.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.config.Location;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.ss.tablepane.SSTablePane;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentKeyListener;
import org.apache.pivot.wtk.Keyboard;

public class SSTablePaneFactory {

	public static SSTablePane createTablePane() {

		SSTablePane tablePane = new SSTablePane();
		JsonUtil.setStyles(tablePane, Location.TABLE_PANE);

		// Every handler returns false, so key events are logged but not consumed, and the pane's
		// other listeners and skin still receive them.
		tablePane.getComponentKeyListeners().add(new ComponentKeyListener() {

			@Override
			public boolean keyTyped(Component component, char character) {
				Logger.log.info("character: {}",character);
				return false;
			}

			@Override
			public boolean keyPressed(Component component, int keyCode,
					Keyboard.KeyLocation keyLocation) {
				Logger.log.info("keyCode: {}",keyCode);
				return false;
			}

			@Override
			public boolean keyReleased(Component component, int keyCode,
					Keyboard.KeyLocation keyLocation) {
				Logger.log.info("keyCode: {}",keyCode);
				return false;
			}
		});
		
		return tablePane;
	}
	
}
