/*
 * Builds a Menu named "menu" with one section, which holds one Menu.Item with no button data set.
 */
package jp.dalridex.pivot.factory;

import org.apache.pivot.wtk.Menu;

public class SSMenuFactory {

	public static Menu createMenu () {

		Menu menu = new Menu();
		menu.setName("menu");
		Menu.Section menuSection = new Menu.Section();
		Menu.Item menuItem = new Menu.Item();
		menuSection.add (menuItem);
		menu.getSections().add(menuSection);

		return menu;
	}

}
