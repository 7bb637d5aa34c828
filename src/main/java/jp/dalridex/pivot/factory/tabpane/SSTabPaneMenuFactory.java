/*
 * Builds the menu tab pane with a single tab labelled "Projects", left-justified and padded to
 * eight characters. The tab holds a border around an auto-scrolling scroll pane whose view is a
 * tree of the given nodes. The node at selectFileIndex is selected.
 */
package jp.dalridex.pivot.factory.tabpane;

import jp.dalridex.config.Location;
import jp.dalridex.pivot.factory.ScrollPaneFactory;
import jp.dalridex.pivot.factory.treeview.SSTreeViewOfWindowMenuFactory;
import jp.dalridex.pivot.skin.SSTabPaneSkin;
import jp.dalridex.pivot.ss.SSBorder;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTreeNode;
import jp.dalridex.pivot.ss.SSTreeView;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.ScrollPane;
import org.apache.pivot.wtk.content.ButtonData;

public class SSTabPaneMenuFactory {

	/**
	 * ツリービューを含むタブペインメニューの生成
	 * @param treeNodeList ツリーデータ
	 * @param selectFileIndex 選択インデックス
	 * @return
	 */
	public static SSTabPane constructTabPaneMenu(ArrayList<SSTreeNode> treeNodeList, int selectFileIndex) {

		// タブペイン
		SSTabPane tabPane = new SSTabPane();
		JsonUtil.setStyles(tabPane, Location.TAB_PANE_MU);

		// ツリービューを生成
		SSTreeView treeView = SSTreeViewOfWindowMenuFactory.createTreeViewOfWindowMenu();
		treeView.setTreeData(treeNodeList);

		// A path is set only when nodes exist, since an empty tree has no row at selectFileIndex
		// to select.
		if (treeNodeList.getLength() != 0) {

			treeView.setSelectedPath(new Sequence.Tree.Path(selectFileIndex));

		}

		SSScrollPane scrollPane = ScrollPaneFactory.createScrollPane(ScrollPane.ScrollBarPolicy.AUTO, ScrollPane.ScrollBarPolicy.AUTO);
		scrollPane.setView(treeView);

		SSBorder border = new SSBorder();
		JsonUtil.setStyles(border, Location.BORDER_MU);
		border.setContent(scrollPane);

		// Tags this tab with SSTabPaneSkin.Type.Menu, the counterpart of the Sheet type that
		// SSTabPaneContentFactory sets on sheet tabs.
		SSTabPane.setTabData(border, new ButtonData(String.format("%-8s", "Projects")) {{
			this.setUserData(SSTabPaneSkin.Type.Menu);
		}});

		tabPane.getTabs().add(border);

		return tabPane;

	}

}
