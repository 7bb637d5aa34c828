/*
 * Assembles the application's menu bar. After JsonUtil.setStyles runs with the MENU_BAR location,
 * each top-level item comes from a static SSMenuBarItemFactory method. Items are appended in the
 * order written, which is also their left-to-right order on the bar.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.config.Location;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.wtk.MenuBar;

public class SSMenuBarFactory {


	public static MenuBar createMenuBar () {

		MenuBar menuBar = new MenuBar();

		// styles.
		JsonUtil.setStyles (menuBar, Location.MENU_BAR);

		// File Menu.
		menuBar.getItems().add (SSMenuBarItemFactory.createFileMenuBarItem());
		// Each separator call returns a fresh disabled item, so no instance is shared between the
		// three separator positions.
		menuBar.getItems().add (SSMenuBarItemFactory.createSeparatorMenuBarItem());
		menuBar.getItems().add (SSMenuBarItemFactory.createSearchMenuBarItem());
		menuBar.getItems().add (SSMenuBarItemFactory.createToolsMenuBarItem());
		menuBar.getItems().add (SSMenuBarItemFactory.createPreferenceMenuBarItem());
		menuBar.getItems().add (SSMenuBarItemFactory.createSeparatorMenuBarItem());
		menuBar.getItems().add (SSMenuBarItemFactory.createVersionControlMenuBarItem());
		menuBar.getItems().add (SSMenuBarItemFactory.createSeparatorMenuBarItem());
		menuBar.getItems().add (SSMenuBarItemFactory.createHelpMenuBarItem());

		return menuBar;
	}
}
