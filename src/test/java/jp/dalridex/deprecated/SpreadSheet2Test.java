/*
 * Checks that SpreadSheet2 opens one maximized window whose content is an SSTablePane.
 */
package jp.dalridex.deprecated;

import static org.junit.Assert.assertTrue;

import jp.dalridex.pivot.ss.tablepane.SSTablePane;

import org.apache.pivot.collections.HashMap;
import org.apache.pivot.wtk.ApplicationContext;
import org.apache.pivot.wtk.Display;
import org.apache.pivot.wtk.Window;
import org.junit.Test;

public class SpreadSheet2Test {

	@Test
	public void opensMaximizedWindowWithItsTablePane() throws Exception {
		// A DisplayHost supplies a Display without going through an application launcher.
		Display display = new ApplicationContext.DisplayHost().getDisplay();
		SpreadSheet2 application = new SpreadSheet2();
		application.startup(display, new HashMap<String, String>());

		// The display's first child is taken to be the window that startup opened.
		Window window = (Window) display.get(0);
		assertTrue(window.isMaximized());
		assertTrue(window.getContent() instanceof SSTablePane);
		application.shutdown(false);
	}
}
