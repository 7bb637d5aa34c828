/*
 * Tab pane with three additions: its tabs are drawn by one SSButtonDataRenderer shared by every
 * instance, its tab-name editor is made lazily, and the position of its selected tab is read from
 * its SSTabPaneSkin.
 */
package jp.dalridex.pivot.ss;

import jp.dalridex.pivot.content.SSButtonDataRenderer;
import jp.dalridex.pivot.editor.SSTabPaneEditor;
import jp.dalridex.pivot.skin.SSTabPaneSkin;

import org.apache.pivot.wtk.Button;
import org.apache.pivot.wtk.Point;
import org.apache.pivot.wtk.TabPane;

/**
 * タブペインクラス
 *
 * タブのダブルクリックでタブ名を編集するエディタを持つ。
 *
 */
public class SSTabPane extends TabPane {

	/**
	 * Edits the name of the selected tab.
	 */
	public interface TabEditor {
		public void beginEdit(SSTabPane tabPane);
		public void endEdit(boolean result);
		public boolean isEditing();
	}

	/**
	 * A single renderer instance is shared by every SSTabPane.
	 */
	private static final Button.DataRenderer DEFAULT_TAB_DATA_RENDERER = new SSButtonDataRenderer();

	/**
	 * The editor is made on the first edit and reused afterwards.
	 */
	private TabEditor tabEditor = null;

	public SSTabPane() {
		setTabDataRenderer(DEFAULT_TAB_DATA_RENDERER);

		installSkin(SSTabPane.class);
	}

	/**
	 * Each SSTabPane gets its own SSTabPaneEditor, so editing state is never shared between panes.
	 */
	public TabEditor getTabEditor() {
		if (tabEditor == null) {
			tabEditor = new SSTabPaneEditor();
		}

		return tabEditor;
	}

	/**
	 * Returns the location of the selected tab button in this tab pane's coordinates.
	 */
	public Point getSelectedTabButtonLocation() {
		// Throws ClassCastException if the Theme maps SSTabPane to a skin other than
		// SSTabPaneSkin.
		return ((SSTabPaneSkin) getSkin()).getSelectedTabButtonLocation();
	}

}
