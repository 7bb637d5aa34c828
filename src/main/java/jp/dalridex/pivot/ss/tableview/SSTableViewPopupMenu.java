/*
 * Desktop Pivot application that maps each SS component class to its skin in the shared theme,
 * then on startup opens a frame built by SSFrameFactory and logs the time since main began. main
 * records the start time before handing control to DesktopApplicationContext, which creates this
 * class, calls startup, and later calls shutdown to close every window on the display.
 */
package jp.dalridex.pivot.ss.tableview;

import jp.dalridex.log.Logger;
import jp.dalridex.pivot.factory.SSFrameFactory;
import jp.dalridex.pivot.skin.SSCardPaneSkin;
import jp.dalridex.pivot.skin.SSCornerSkin;
import jp.dalridex.pivot.skin.SSFrameSkin;
import jp.dalridex.pivot.skin.SSPaletteSkin;
import jp.dalridex.pivot.skin.SSScrollBarSkin;
import jp.dalridex.pivot.skin.SSTablePaneSkin;
import jp.dalridex.pivot.skin.SSTableViewSkin;
import jp.dalridex.pivot.skin.SSTextAreaSkin;
import jp.dalridex.pivot.skin.SSTreeViewSkin;
import jp.dalridex.pivot.skin.ScrollPaneSkin;
import jp.dalridex.pivot.skin.TableViewHeaderSkin;
import jp.dalridex.pivot.ss.SSCardPane;
import jp.dalridex.pivot.ss.SSCorner;
import jp.dalridex.pivot.ss.SSFrame;
import jp.dalridex.pivot.ss.SSPalette;
import jp.dalridex.pivot.ss.SSScrollBar;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTextArea;
import jp.dalridex.pivot.ss.SSTreeView;
import jp.dalridex.pivot.ss.tablepane.SSTablePane;

import org.apache.pivot.collections.Map;
import org.apache.pivot.wtk.Application;
import org.apache.pivot.wtk.DesktopApplicationContext;
import org.apache.pivot.wtk.Display;
import org.apache.pivot.wtk.Theme;
import org.apache.pivot.wtk.Window;

/**
 * テーブルビューのポップアップメニュー
 *
 */
public class SSTableViewPopupMenu implements Application {

	private Display display = null;

	private static long startTime = 0; // msec

	private static long endTime = 0; // msec

	/**
	 * Skin mappings are registered in the constructor so they are in place before startup creates
	 * any of these components.
	 */
	public SSTableViewPopupMenu() {
		Theme.getTheme().set(SSCardPane.class, SSCardPaneSkin.class);
		Theme.getTheme().set(SSCorner.class, SSCornerSkin.class);
		Theme.getTheme().set(SSFrame.class, SSFrameSkin.class);
		Theme.getTheme().set(SSPalette.class, SSPaletteSkin.class);
		Theme.getTheme().set(SSScrollBar.class, SSScrollBarSkin.class);
		Theme.getTheme().set(SSScrollPane.class, ScrollPaneSkin.class);
		Theme.getTheme().set(SSTablePane.class, SSTablePaneSkin.class);
		Theme.getTheme().set(SSTableView.class, SSTableViewSkin.class);
		Theme.getTheme().set(SSTableViewHeader.class, TableViewHeaderSkin.class);
		Theme.getTheme().set(SSTextArea.class, SSTextAreaSkin.class);
		Theme.getTheme().set(SSTreeView.class, SSTreeViewSkin.class);
	}

	@Override
	public void startup(Display display, Map<String, String> properties) throws Exception {
		this.display = display;

		SSFrame frame = SSFrameFactory.createFrame();
		frame.open(display);

		// Elapsed milliseconds from main to the opened frame are divided by 1000.0 to log seconds,
		// so 2500 ms logs 2.5.
		endTime = System.currentTimeMillis();
		Logger.log.debug("Execution time: {} s", (endTime - startTime) / 1000.0);
	}

	@Override
	public boolean shutdown(boolean optional) {
		// function to close all open windows:
		for (int i = display.getLength() - 1; i >= 0; i--) {
			Window window = (Window) display.get(i);
			window.close();
		}

		// Returning false lets the shutdown go ahead instead of cancelling it.
		return false;
	}

	@Override
	public void suspend() {
	}

	@Override
	public void resume() {
	}

	public static void main(String[] args) {
		startTime = System.currentTimeMillis();
		DesktopApplicationContext.main(SSTableViewPopupMenu.class, args);
	}

}
