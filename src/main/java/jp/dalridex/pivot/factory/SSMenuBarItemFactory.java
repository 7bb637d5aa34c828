/*
 * Static builders for the top-level menu bar items and their drop-down menus. Each builder creates
 * a MenuBar.Item, sets its title and enabled flag, and attaches a Menu built with double-brace
 * initialization: anonymous subclasses whose instance blocks add sections, and items to those
 * sections, as they are constructed. Working entries take their action, text, icon and shortcut
 * from an SSTreeNode.NodeType constant, with the icon supplied by SSImageFactory. Placeholder
 * entries are disabled and carry only a plain string. Two builders also schedule a one-second
 * recurring callback that replaces the item's button data on each tick.
 */
package jp.dalridex.pivot.factory;

import java.text.NumberFormat;
import java.util.Date;

import jp.dalridex.pivot.ss.SSTreeNode;

import org.apache.pivot.wtk.ApplicationContext;
import org.apache.pivot.wtk.Menu;
import org.apache.pivot.wtk.MenuBar;
import org.apache.pivot.wtk.content.MenuItemData;

public class SSMenuBarItemFactory {

	// Menu bar titles.
	private static final String DEF_TITLE_FILE_MENU = "File";
	private static final String DEF_TITLE_FILE_SEARCH = "Search";
	private static final String DEF_TITLE_FILE_TOOLS = "Tools";
	private static final String DEF_TITLE_FILE_PREFERENCES = "Preferences";
	private static final String DEF_TITLE_FILE_VERSION_CONTROL = "Version Control";
	private static final String DEF_TITLE_FILE_SETTINGS = "Settings";
	private static final String DEF_TITLE_FILE_HELP = "Help";
	/**
	 * Builds the File menu in two sections. The first holds the Folder entry, a File submenu, Copy
	 * and Delete; the second holds only the MnuExt entry.
	 */
	public static MenuBar.Item createFileMenuBarItem () {

		MenuBar.Item menuBarItem = new MenuBar.Item();

		menuBarItem.setButtonData(DEF_TITLE_FILE_MENU);
		menuBarItem.setEnabled (true);

		// The constants are copied into final locals so the anonymous Menu, Menu.Item and
		// MenuItemData subclasses below can read them inside their instance initializers.
		final SSTreeNode.NodeType mnuGrp = SSTreeNode.NodeType.MnuGrp;
		final SSTreeNode.NodeType mnuFld = SSTreeNode.NodeType.MnuFld;
		final SSTreeNode.NodeType mnuFilGrid = SSTreeNode.NodeType.MnuFilGrid;
		final SSTreeNode.NodeType mnuFilText = SSTreeNode.NodeType.MnuFilText;
		final SSTreeNode.NodeType mnuCpy = SSTreeNode.NodeType.MnuCpy;
		final SSTreeNode.NodeType mnuDel = SSTreeNode.NodeType.MnuDel;
		final SSTreeNode.NodeType mnuExt = SSTreeNode.NodeType.MnuExt;

		// Menu instance.
		menuBarItem.setMenu(new Menu() {
			{

				// Section.
				getSections().add(new Menu.Section() {
					{

						// Folder
						add(new Menu.Item() {
							{
								// For each NodeType-driven entry, the constant's toString value
								// serves as both the action name and the visible text, so whatever
								// toString returns sets both at once.
								setButtonData(new MenuItemData() {
									{
										setAction(mnuFld.toString());
										// getIconImage receives the same NodeType constant, so
										// each entry's icon is chosen by SSImageFactory from that
										// constant.
										setIcon (SSImageFactory.getIconImage(mnuFld));
										setText (mnuFld.toString());
										setKeyboardShortcut(mnuFld.getShortCutText());
									}
								});
							}
						});

						// File.
						add(new Menu.Item() {
							{

								// This item opens a submenu instead of running an action; the
								// button data set further down gives it an icon and text but no
								// action or shortcut.
								setMenu(new Menu() {
									{
										getSections().add (new Menu.Section() {
											{
												// Grid Sheet.
												add(new Menu.Item() {
													{
														setEnabled(true);
														setButtonData(new MenuItemData() {
															{
																setAction(mnuFilGrid.toString());
																setIcon (SSImageFactory.getIconImage(mnuFilGrid));
																// Here the label is a literal, while the action and
																// shortcut still come from the node type, unlike the
																// top-level entries.
																setText ("Grid Sheet");
																setKeyboardShortcut(mnuFilGrid.getShortCutText());
															}
														});
													}
												});

												// Text Sheet.
												add(new Menu.Item() {
													{
														setEnabled(true);
														setButtonData(new MenuItemData() {
															{
																setAction(mnuFilText.toString());
																setIcon (SSImageFactory.getIconImage(mnuFilText));
																setText ("Text Sheet");
																setKeyboardShortcut(mnuFilText.getShortCutText());
															}
														});
													}
												});

												// Drawing.
												add(new Menu.Item() {
													{
														// Disabled placeholders take a plain String as
														// button data, so they have no icon, action or
														// shortcut.
														setEnabled(false);
														setButtonData ("Drawing");
													}
												});

												// Schaduler.
												add(new Menu.Item() {
													{
														setEnabled(false);
														setButtonData ("Schaduler");
													}
												});
											}
										});
									}
								});

								// The submenu's opener shows MnuGrp's icon and text.
								setButtonData(new MenuItemData() {
									{
										setIcon (SSImageFactory.getIconImage(mnuGrp));
										setText (mnuGrp.toString());
									}
								});
							}
						});

						// Copy.
						add(new Menu.Item() {
							{
								setButtonData(new MenuItemData() {
									{
										setAction(mnuCpy.toString());
										setIcon (SSImageFactory.getIconImage(mnuCpy));
										setText (mnuCpy.toString());
										setKeyboardShortcut (mnuCpy.getShortCutText());
									}
								});
							}
						});

						// Delete.
						add(new Menu.Item() {
							{
								setButtonData(new MenuItemData() {
									{
										setAction(mnuDel.toString());
										setIcon (SSImageFactory.getIconImage(mnuDel));
										setText (mnuDel.toString());
										setKeyboardShortcut (mnuDel.getShortCutText());
									}
								});
							}
						});
					}
				});

				// Section.
				getSections().add(new Menu.Section() {
					{
						// This entry sits in its own section, so it is grouped apart from the four
						// entries above.
						add(new Menu.Item() {
							{
								setButtonData(new MenuItemData() {
									{
										setAction(mnuExt.toString());
										setIcon (SSImageFactory.getIconImage(mnuExt));
										setText (mnuExt.toString());
										setKeyboardShortcut (mnuExt.getShortCutText());
									}
								});
							}
						});
					}
				});

			}
		});

		return menuBarItem;
	}

	/**
	 * Builds a one-section menu with a single MnuSrh entry, set up the same way as the File menu's
	 * NodeType entries.
	 */
	public static MenuBar.Item createSearchMenuBarItem () {

		MenuBar.Item menuBarItem = new MenuBar.Item();

		menuBarItem.setButtonData(DEF_TITLE_FILE_SEARCH);
		menuBarItem.setEnabled (true);

		final SSTreeNode.NodeType mnuSrh = SSTreeNode.NodeType.MnuSrh;

		menuBarItem.setMenu(new Menu() {
			{

				// Section.
				getSections().add(new Menu.Section() {
					{

						add(new Menu.Item() {
							{
								setButtonData(new MenuItemData() {
									{
										setAction(mnuSrh.toString());
										setIcon (SSImageFactory.getIconImage(mnuSrh));
										setText (mnuSrh.toString());
										setKeyboardShortcut (mnuSrh.getShortCutText());
									}
								});
							}
						});
					}
				});
			}
		});
	return menuBarItem;
	}

	public static MenuBar.Item createToolsMenuBarItem () {

		MenuBar.Item menuBarItem = new MenuBar.Item();

		// The bar item stays enabled even though every entry in its menu is disabled, so the menu
		// can still be opened.
		menuBarItem.setButtonData(DEF_TITLE_FILE_TOOLS);
		menuBarItem.setEnabled (true);

		menuBarItem.setMenu(new Menu() {
			{

				// Section.
				getSections().add(new Menu.Section() {
					{
						// Adds ten identical disabled placeholders; the condition 10 > i stops
						// after i = 9.
						for (int i = 0; 10 > i; i ++) {

							add(new Menu.Item() {
								{
									setEnabled(false);
									setButtonData ("Under Construction");
								}
							});
						}

					}
				});
			}
		});
		return menuBarItem;
	}

	/**
	 * Preferences holds one disabled placeholder and one enabled item with a submenu. That submenu
	 * contains two disabled entries.
	 */
	public static MenuBar.Item createPreferenceMenuBarItem () {

		MenuBar.Item menuBarItem = new MenuBar.Item();

		menuBarItem.setButtonData(DEF_TITLE_FILE_PREFERENCES);
		menuBarItem.setEnabled (true);

		menuBarItem.setMenu(new Menu() {
			{

				// Section.
				getSections().add(new Menu.Section() {
					{
						add(new Menu.Item() {
							{
								setEnabled(false);
								setButtonData ("Under Construction1");
							}
						});
						add(new Menu.Item() {
							{
								setButtonData ("Under Construction2");
								setMenu (new Menu() {
									{
										getSections().add (new Menu.Section() {
											{
												add(new Menu.Item() {
													{
														setEnabled(false);
														setButtonData ("Under Construction2-1");
													}
												});
												add(new Menu.Item() {
													{
														setEnabled(false);
														setButtonData ("Under Construction2-2");
													}
												});
											}
										});
									}
								});

							}
						});
					}
				});
			}
		});
		return menuBarItem;
	}

	/**
	 * Same shape as the Tools menu: ten disabled placeholders in one section, under the Settings
	 * title.
	 */
	public static MenuBar.Item createSettingMenuBarItem () {

		MenuBar.Item menuBarItem = new MenuBar.Item();

		menuBarItem.setButtonData(DEF_TITLE_FILE_SETTINGS);
		menuBarItem.setEnabled (true);

		menuBarItem.setMenu(new Menu() {
			{

				// Section.
				getSections().add(new Menu.Section() {
					{
						for (int i = 0; 10 > i; i ++) {

							add(new Menu.Item() {
								{
									setEnabled(false);
									setButtonData ("Under Construction");
								}
							});
						}
					}
				});
			}
		});
		return menuBarItem;
	}


	/**
	 * Starts with a section of two disabled entries. A second section follows with an enabled Git
	 * item, whose submenu is split into three sections of disabled entries holding one, one and
	 * three items.
	 */
	public static MenuBar.Item createVersionControlMenuBarItem () {

		MenuBar.Item menuBarItem = new MenuBar.Item();

		menuBarItem.setButtonData(DEF_TITLE_FILE_VERSION_CONTROL);
		menuBarItem.setEnabled (true);

		menuBarItem.setMenu(new Menu() {
			{
				// Section.
				getSections().add(new Menu.Section() {
					{
						add(new Menu.Item() {
							{
								setEnabled(false);
								setButtonData ("Repository Settings");
							}
						});
						add(new Menu.Item() {
							{
								setEnabled(false);
								setButtonData ("Commit Changes");
							}
						});
					}
				});

				// Section.
				getSections().add(new Menu.Section() {
					{
						add(new Menu.Item() {
							{
								setButtonData ("Git");
								setMenu (new Menu() {
									{
										// Section.
										getSections().add(new Menu.Section() {
											{
												add(new Menu.Item() {
													{
														setEnabled(false);
														setButtonData ("Show History");
													}
												});
											}
										});
										// Section.
										getSections().add(new Menu.Section() {
											{
												add(new Menu.Item() {
													{
														setEnabled(false);
														setButtonData ("Revert");
													}
												});
											}
										});
										// Section.
										getSections().add(new Menu.Section() {
											{
												add(new Menu.Item() {
													{
														setEnabled(false);
														setButtonData ("Fetch Changes");
													}
												});
												add(new Menu.Item() {
													{
														setEnabled(false);
														setButtonData ("Pull Changes");
													}
												});
												add(new Menu.Item() {
													{
														setEnabled(false);
														setButtonData ("Push Changes");
													}
												});
											}
										});
									}
								});
							}
						});
					}
				});
			}
		});
		return menuBarItem;
	}

	/**
	 * Builds a single-section menu with one MnuHlp entry, set up like the other NodeType-driven
	 * entries.
	 */
	public static MenuBar.Item createHelpMenuBarItem () {

		MenuBar.Item menuBarItem = new MenuBar.Item();

		menuBarItem.setButtonData(DEF_TITLE_FILE_HELP);
		menuBarItem.setEnabled (true);

		final SSTreeNode.NodeType mnuHlp = SSTreeNode.NodeType.MnuHlp;

		menuBarItem.setMenu(new Menu() {
			{

				// Section.
				getSections().add(new Menu.Section() {
					{

						add(new Menu.Item() {
							{
								setButtonData(new MenuItemData() {
									{
										setAction(mnuHlp.toString());
										setIcon (SSImageFactory.getIconImage(mnuHlp));
										setText (mnuHlp.toString());
										setKeyboardShortcut (mnuHlp.getShortCutText());
									}
								});
							}
						});
					}
				});
			}
		});
		return menuBarItem;
	}

	/**
	 * A disabled bar item whose only content is the text " | ", placed between groups of real
	 * menus.
	 */
	public static MenuBar.Item createSeparatorMenuBarItem () {

		MenuBar.Item menuBarItem = new MenuBar.Item();
		menuBarItem.setEnabled(false);
		menuBarItem.setButtonData (" | ");

		return menuBarItem;
	}

	/*
	 * Date.
	 */
	public static MenuBar.Item createDateInfoMenuBarItem () {

		// Declared final because the Runnable below captures it. The item is returned with no
		// button data; the first callback fires after the 1000 ms delay and then every 1000 ms.
		final MenuBar.Item menuBarItem = new MenuBar.Item();
		menuBarItem.setEnabled(true);

		// Refresh every second.
		ApplicationContext.scheduleRecurringCallback (
			new Runnable() {
				public void run () {

					// Set button data.
					menuBarItem.setButtonData(new Object() {

						// Each tick installs a new Object whose toString builds the text only when
						// called. The shown value is therefore whatever new Date() gives at the
						// moment the text is requested, in Date's default format.
						@Override
						public String toString () {

							return (new Date()).toString();
						}
					});
				}
			}
			, 1000
			, 1000
		);

		return menuBarItem;
	}

	/*
	 * Memory Status.
	 */
	public static MenuBar.Item createMemoryIndicatorMenuBarItem () {

		// Memory Info.
		final MenuBar.Item menuBarItem = new MenuBar.Item();
		// Declared final so the Runnable can capture it. As with the date item, the text stays
		// empty until the first callback, one second after scheduling.
		menuBarItem.setEnabled(true);

		// Refresh every second.
		ApplicationContext.scheduleRecurringCallback (
			new Runnable() {
				public void run () {

					// Set button data.
					menuBarItem.setButtonData(new Object() {

						@Override
						public String toString () {

							NumberFormat form = NumberFormat.getNumberInstance();
							// Bytes are divided by 1,000,000, so megabytes here are decimal:
							// 268,435,456 bytes of total memory shows as 268.435.
							double totalMem = (double) Runtime.getRuntime().totalMemory() / 1000000;
							// Usage is total minus free: with 268.435 total and 68.435 free, it
							// reports 200. The formatter uses the default locale, so grouping and
							// decimal marks vary, and at most three fraction digits appear.
							double freeMem = (double) Runtime.getRuntime().freeMemory() / 1000000;

							// return text.
							return String.format (
								"Total Memory: %s MB, Memory Usage: %s MB",
								form.format (totalMem),
								form.format (totalMem - freeMem)
								);
						}
					});
				}
			}
			, 1000
			, 1000
		);

		return menuBarItem;
	}

	/**
	 * Generic builder: menuData becomes the bar item's title. The attached menu always holds one
	 * section with a single item showing the fixed text "aaaaa".
	 */
	public static MenuBar.Item createMenuBarItem (Object menuData) {

		MenuBar.Item menuBarItem = new MenuBar.Item();

		menuBarItem.setButtonData(menuData);
		menuBarItem.setEnabled(true);
		Menu.Section menuSection = new Menu.Section();
		Menu.Item menuItem = new Menu.Item();
		menuItem.setName("");
		menuItem.setButtonData ("aaaaa");
		menuSection.add (menuItem);
		Menu menu = new Menu();
		menu.setName("menu");
		menu.getSections().add(menuSection);
		menuBarItem.setMenu(menu);

		return menuBarItem;
	}

}
