/*
 * Checks that SSTableViewPopupMenu, started alone, registers every skin it needs. The project's
 * skins are removed from Pivot's theme map through reflection, then the application is started on
 * a new display and builds a popup palette and tree. A finally block shuts the application down
 * and puts the saved skins back, so later tests still find them.
 */
package jp.dalridex.pivot.ss.tableview;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import jp.dalridex.pivot.factory.SSPaletteFactory;
import jp.dalridex.pivot.ss.SSFrame;
import jp.dalridex.pivot.ss.SSPalette;
import jp.dalridex.pivot.ss.SSTreeView;

import org.apache.pivot.collections.HashMap;
import org.apache.pivot.wtk.ApplicationContext;
import org.apache.pivot.wtk.Display;
import org.apache.pivot.wtk.Theme;
import org.junit.Test;

public class SSTableViewPopupMenuTest {

	@Test
	@SuppressWarnings("unchecked")
	public void startedAloneOpensItsFrameWithEverySkin() throws Exception {
		// Forget the skins that other starts registered, as a fresh start would.
		Field field = Theme.class.getDeclaredField("componentSkinMap");
		field.setAccessible(true);
		HashMap<Class<?>, Class<?>> skins = (HashMap<Class<?>, Class<?>>) field.get(Theme.getTheme());
		// Matching entries are collected first and removed in a second loop, so the map is never
		// changed while it is being iterated.
		HashMap<Class<?>, Class<?>> saved = new HashMap<>();
		for (Class<?> type : skins) {
			if (type.getName().startsWith("jp.dalridex.")) {
				saved.put(type, skins.get(type));
			}
		}
		for (Class<?> type : saved) {
			skins.remove(type);
		}
		Display display = new ApplicationContext.DisplayHost().getDisplay();
		SSTableViewPopupMenu application = new SSTableViewPopupMenu();
		try {
			application.startup(display, new HashMap<String, String>());

			// The first window on the display is the frame that startup opened.
			SSFrame frame = (SSFrame) display.get(0);
			assertTrue(frame.isMaximized());
			// installSkin throws where a class has no skin; these are what a right click builds
			SSPaletteFactory.createPalette(SSPalette.Type.PopupTabPane).setContent(new SSTreeView(SSTreeView.Type.PopupTabPane));
		} finally {
			// Restoring the skins in finally keeps later tests working even when an assertion
			// above fails.
			application.shutdown(false);
			for (Class<?> type : saved) {
				skins.put(type, saved.get(type));
			}
		}
	}
}
