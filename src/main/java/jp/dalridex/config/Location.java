/*
 * Names the classpath paths of the JSON resource files the program loads, one constant per file,
 * grouped by the widget kind each block comment names. Every path begins with '/', so
 * Class.getResource resolves it from the classpath root instead of from the caller's package.
 * Config.ConfJ reads CONFIG while its constants initialize, and SpreadSheet3 copies each key of
 * TABLE_PANE into a TablePane's styles.
 */
package jp.dalridex.config;

/**
 * リソースファイルの場所を定義する
 *
 */
public interface Location {

	/**
	 * border location.
	 */
	String BORDER				= "/json/SSBorder.json";
	String BORDER_MU			= "/json/SSBorderMenu.json";
	String BORDER_PP			= "/json/SSBorderProperty.json";
	String BORDER_SELECTED		= "/json/SSBorderSelected.json";

	/**
	 * config location.
	 */
	String CONFIG				= "/json/SSConfig.json";

	/**
	 * corner location.
	 */
	String CORNER				= "/json/SSCorner.json";
	String CORNER_SELECTED		= "/json/SSCornerSelect.json";

	/**
	 * flowpane location.
	 */
	String FLOW_PANE			= "/json/SSFlowPane.json";

	/**
	 * frame location.
	 */
	String FRAME				= "/json/SSFrame.json";

	/**
	 * label location.
	 */
	String LABEL				= "/json/SSLabel.json";

	/**
	 * listview location
	 */
	String LIST_VIEW			= "/json/SSListView.json";

	/**
	 * menubar location
	 */
	String MENU_BAR				= "/json/SSMenuBar.json";

	/**
	 * palette location
	 */
	String PALETTE				= "/json/SSPalette.json";

	/**
	 * pushbutton location
	 */
	String PUSH_BUTTON			= "/json/SSPushButton.json";

	/**
	 * scrollbar location.
	 */
	String SCROLL_BAR			= "/json/SSScrollBar.json";

	/**
	 * splitpane location.
	 */
	String SPLIT_PANE			= "/json/SSSplitPane.json";

	/**
	 * tablepane location.
	 */
	String TABLE_PANE			= "/json/SSTablePane.json";

	/**
	 * tableview location.
	 */
	String TABLE_VIEW_COL_HEADER_PP	= "/json/SSTableViewColumnHeaderProperty.json";
	String TABLE_VIEW_COL_HEADER	= "/json/SSTableViewColumnHeader.json";
	String TABLE_VIEW				= "/json/SSTableView.json";
	String TABLE_VIEW_ROW_HEADER	= "/json/SSTableViewRowHeader.json";
	String TABLE_VIEW_PP			= "/json/SSTableViewProperty.json";

	/**
	 * tabpane location.
	 */
	String TAB_PANE		= "/json/SSTabPane.json";
	String TAB_PANE_MU	= "/json/SSTabPaneMenu.json";
	String TAB_PANE_PP	= "/json/SSTabPaneProperty.json";

	/**
	 * textarea location.
	 */
	String TEXT_AREA				= "/json/SSTextArea.json";
	/**
	 * These are plain strings and nothing checks them. getResource returns null for a path that is
	 * not on the classpath, so a renamed resource must be renamed here too.
	 */
	String TEXT_AREA_ALTERNATE	= "/json/SSTextAreaAlternate.json";
	String TEXT_AREA_SELECT		= "/json/SSTextAreaSelect.json";
	String TEXT_INPUT				= "/json/SSTextInput.json";
	String TEXT_INPUT_ALTERNATE	= "/json/SSTextInputAlternate.json";
	String TEXT_INPUT_SELECT		= "/json/SSTextInputSelect.json";

	/**
	 * treeview location.
	 */
	String TREE_VIEW				= "/json/SSTreeView.json";
	String TREE_VIEW_MENU		= "/json/SSTreeViewMenu.json";
}
