/*
 * Adds, copies and deletes file entries in the tree view. The window's SSData attribute holds a
 * file list kept index-for-index with the tree's top nodes, so each change applies to both lists
 * at the same position; new nodes get a content SSTabPane built from their file data, and the
 * frame is saved after each of these changes.
 */
package jp.dalridex.pivot.util;

import jp.dalridex.pivot.factory.SSFrameFactory;
import jp.dalridex.pivot.factory.SSTreeBranchFactory;
import jp.dalridex.pivot.factory.tabpane.SSTabPaneContentFactory;
import jp.dalridex.pivot.factory.tabpane.SSTabPaneMenuFactory;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.model.SSFileData;
import jp.dalridex.pivot.ss.SSFrame;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTreeBranch;
import jp.dalridex.pivot.ss.SSTreeNode;
import jp.dalridex.pivot.ss.SSTreeView;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.List;
import org.apache.pivot.wtk.SplitPane;

/**
 * TreeViewを操作する。
 *
 */
public class SSTreeViewUtil {

	public static void cpyFile(SSTreeView treeView) {
		// 選択された項目のTreeNodeを取得
		SSTreeNode treeNode = (SSTreeNode) treeView.getSelectedNode();
		// The node's tree position is used as the file index, which relies on the two lists being
		// parallel.
		int selectIndex = treeView.getTreeData().indexOf((SSTreeBranch) treeNode);
		// Frameの入れ物に対する操作
		SSFrame frame = (SSFrame) treeView.getWindow();
		SSData data = (SSData) frame.getAttribute(SSData.DEFAULT_TYPE);
		// １件もデータを持っていなければ例外とする
		if (data.getFileDataList().getLength() == 0) {
			throw new RuntimeException();
		}

		// 選択された項目(SSFileData)を取得
		SSFileData fileData = data.getFileDataList().get(selectIndex);
		SSFileData fileDataCopy = null;
		try {
			fileDataCopy = fileData.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		// The copy goes to the end of the file list, matching the append to the tree below.
		data.getFileDataList().add(fileDataCopy);

		// TreeViewに追加
		String copiedFileName = String.format(SSData.DEF_CPY_FIL_NAME, fileData.getFileName());
		fileDataCopy.setFileName(copiedFileName);
		SSTreeNode.NodeType nodeType = null;
		// Sheet type 0 is a grid file and 1 a text file, the reverse of the mapping in addFile;
		// any other value throws.
		switch (fileDataCopy.getSheetType()) {
		case 0:
			nodeType = SSTreeNode.NodeType.MnuFilGrid;
			break;
		case 1:
			nodeType = SSTreeNode.NodeType.MnuFilText;
			break;
		default:
			throw new RuntimeException();
		}
		SSTreeBranch treeBranch = SSTreeBranchFactory.createTreeBranch(copiedFileName, nodeType, null);

		SSTabPane tabPane = SSTabPaneContentFactory.constructTabPaneContent(fileDataCopy);
		treeBranch.setTabPane(tabPane);

		treeView.getTreeData().add(treeBranch);

		treeView.repaint();

		// 画面上の状態を保存
		SSFrameFactory.save(frame);
	}

	public static void delFile(SSTreeView treeView) {
		// 選択された項目のTreeNodeを取得
		SSTreeNode deleteTreeNode = (SSTreeNode) treeView.getSelectedNode();
		// Frameの入れ物に対する操作
		SSFrame frame = (SSFrame) treeView.getWindow();
		SSData data = (SSData) frame.getAttribute(SSData.DEFAULT_TYPE);
		ArrayList<SSTreeNode> treeNodeList = (ArrayList<SSTreeNode>) treeView.getTreeData();

		// １件もデータを持っていなければ例外とする
		if (data.getFileDataList().getLength() == 0) {
			throw new RuntimeException();
		}

		// ModelDataを削除
		int selectIndex = treeNodeList.indexOf(deleteTreeNode);
		// Model entry and tree node are removed at the same index to keep the lists parallel.
		data.getFileDataList().remove(selectIndex, 1);

		// TreeViewから削除
		treeNodeList.remove(selectIndex, 1);
		// The frame content is a split pane whose left part is another split pane: its left holds
		// the menu tab pane and its right the center tab pane.
		SplitPane splitPaneRigt = (SplitPane) frame.getContent();
		SplitPane splitPaneLeft = (SplitPane) splitPaneRigt.getLeft();
		// TreeViewの中身がなくなったら（＝全部削除されたら）、TabPaneも削除する
		if (treeNodeList.getLength() == 0) {
			// 中央のSSTabPaneの切替
			splitPaneLeft.setRight(new SSTabPane());
		} else {
			// 先頭の項目を選択状態にする
			List.ItemIterator<SSTreeNode> iterator= treeNodeList.iterator();
			// After a delete the first node, index 0, becomes selected; the menu pane is rebuilt
			// for it and its own content pane moves to the center.
			SSTreeNode selectTreeNode = iterator.next();
			int nextSelectIndex = treeNodeList.indexOf(selectTreeNode);
			// 画面上の状態をModelDataに保持
			data.setSelectFileIndex(nextSelectIndex);
			// 左のTabPaneの切替
			SSTabPane leftTab = SSTabPaneMenuFactory.constructTabPaneMenu(treeNodeList, nextSelectIndex);
			splitPaneLeft.setLeft(leftTab);
			// 中央のSSTabPaneの切替
			SSTabPane centerTab = selectTreeNode.getTabPane();
			splitPaneLeft.setRight(centerTab);
		}
		// 表示を更新
		treeView.repaint();
		// 画面上の状態を保存
		SSFrameFactory.save(frame);
	}

	public static void addFile(SSTreeView treeView, SSTreeNode.NodeType nodeType) {

		if (treeView == null) {
			return;
		}
		// Frameの取得
		SSFrame frame = (SSFrame) treeView.getWindow();
		SSData data = (SSData) frame.getAttribute(SSData.DEFAULT_TYPE);

		// ModelDataにファイルを追加
		int sheetType;
		switch (nodeType) {
		case MnuFilGrid:
			sheetType = 0;
			break;
		case MnuFilText:
			sheetType = 1;
			break;
		default:
			throw new RuntimeException();
		}
		// A new file starts with two sheets named from DEF_SHT_NAME with 1 and 2, plus a third
		// entry named SSData.DEF_SHT_ADD, and takes the default file name.
		SSFileData fileData = SSData.createSheetFile(SSData.DEF_FIL_NAME, new String[]{String.format(SSData.DEF_SHT_NAME, 1),
				String.format(SSData.DEF_SHT_NAME, 2), SSData.DEF_SHT_ADD}, sheetType);
		data.getFileDataList().add(fileData);

		// TreeViewに追加
		String fileName = SSData.DEF_FIL_NAME;
		SSTreeBranch treeBranch = SSTreeBranchFactory.createTreeBranch(fileName, nodeType, null);

		SSTabPane tabPane = SSTabPaneContentFactory.constructTabPaneContent(fileData);
		treeBranch.setTabPane(tabPane);

		treeView.getTreeData().add(treeBranch);

		treeView.repaint();

		// 画面上の状態を保存
		SSFrameFactory.save(frame);
	}

	public static void addFolder(SSTreeView treeView) {
	}
}
