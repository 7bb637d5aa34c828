/*
 * Tree view used both as the file tree and as popup menus. It is tagged with a Type and holds the
 * palette it opens, along with the objects a popup's entries act on: a table view, a tab button
 * and another menu tree view. DisabledNodeFilter decides which SSTreeNode entries appear disabled,
 * from the state of the named actions and the table view's copy and cut flags.
 */
package jp.dalridex.pivot.ss;

import jp.dalridex.pivot.skin.SSTabPaneSkin;
import jp.dalridex.pivot.ss.tableview.SSTableView;

import org.apache.pivot.collections.List;
import org.apache.pivot.util.Filter;
import org.apache.pivot.util.ListenerList;
import org.apache.pivot.wtk.Action;
import org.apache.pivot.wtk.TreeView;
import org.apache.pivot.wtk.TreeViewSelectionListener;

/**
 * ツリービュークラス
 *
 * 左側のファイルツリーと、各ポップアップのメニューに使う。ポップアップ用には操作の対象
 * (テーブルビュー、タブボタン、ファイルツリー)を持つ。
 *
 */
public class SSTreeView extends TreeView {
	public enum Type {
		WindowMenu, PopupWindowMenu, PopupTabPane, PopupSpreadSheet
	}

	/**
	 * Disables the popup entries that cannot act now: the file menu's Folder, Copy and Delete
	 * while their named actions are disabled (Copy and Delete follow the file selection), and
	 * Paste while the table view holds nothing copied or cut.
	 */
	public static class DisabledNodeFilter implements Filter<SSTreeNode> {

		private SSTableView tableView = null;

		public DisabledNodeFilter() {
			this(null);
		}

		public DisabledNodeFilter(SSTableView tableView) {
			this.tableView = tableView;
		}

		@Override
		public boolean include(SSTreeNode treeNode) {
			// A true result marks the entry as disabled, so every type not listed below stays
			// enabled.
			SSTreeNode.NodeType nodeType = treeNode.getNodeType();
			switch (nodeType) {
			case MnuFld:
			case MnuCpy:
			case MnuDel:
				// The action is looked up by the enum's text, so MnuFld reads the "Folder" action
				// and MnuCpy reads the "Copy" action.
				return !Action.getNamedActions().get(nodeType.toString()).isEnabled();
			case ShtPst:
				// With no table view, Paste stays enabled; with one, Paste is disabled only while
				// neither a copy nor a cut is pending.
				return (tableView != null) && !(tableView.isCopied() || tableView.isCutOut());
			default:
				return false;
			}
		}
	}

	private Type treeViewType = null;

	/**
	 * The popup opened on this tree view, made on the first right click.
	 */
	private SSPalette palette = null;

	// What a popup's entries act on.
	private SSTableView tableView = null;
	private SSTabPaneSkin.TabButton tabButton = null;
	private SSTreeView menuTreeView = null;

	public SSTreeView() {
		// The no-argument form leaves the type null.
		this(null);
	}

	public SSTreeView(Type type) {
		this.treeViewType = type;

		installSkin(SSTreeView.class);
	}

	/**
	 * The nodes of this tree view are SSTreeNodes.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SSTreeNode> getTreeData() {
		// The cast is unchecked, so a node of another class fails only when an element is read as
		// an SSTreeNode.
		return (List<SSTreeNode>) super.getTreeData();
	}

	/**
	 * The SSTreeViewSelectListeners are TreeViewSelectionListeners and are kept in the same list.
	 */
	public ListenerList<TreeViewSelectionListener> getTreeViewSelectListeners() {
		return getTreeViewSelectionListeners();
	}

	public void clearSelect() {
		clearSelection();
	}

	public Type getTreeViewType() {
		return treeViewType;
	}

	public SSPalette getPalette() {
		return palette;
	}

	public void setPalette(SSPalette palette) {
		this.palette = palette;
	}

	public SSTableView getTableView() {
		return tableView;
	}

	public void setTableView(SSTableView tableView) {
		this.tableView = tableView;
	}

	public SSTabPaneSkin.TabButton getTabButton() {
		return tabButton;
	}

	public void setTabButton(SSTabPaneSkin.TabButton tabButton) {
		this.tabButton = tabButton;
	}

	public SSTreeView getMenuTreeView() {
		return menuTreeView;
	}

	public void setMenuTreeView(SSTreeView menuTreeView) {
		this.menuTreeView = menuTreeView;
	}
}
