/*
 * Renames a top-level file node. On commit, the tree node and the file entry at the same top-level
 * index both get the new name, and the whole data is written out.
 */
package jp.dalridex.pivot.editor;

import jp.dalridex.config.Config;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.ss.SSTreeNode;
import jp.dalridex.pivot.ss.SSTreeView;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.List;
import org.apache.pivot.wtk.Window;
import org.apache.pivot.wtk.content.TreeViewNodeEditor;

/**
 * Floating text input over a file node of the tree that renames the file. Enter or a click
 * outside commits the edit, and Escape cancels it.
 */
public class SSTreeViewNodeEditor extends TreeViewNodeEditor {

	/**
	 * On commit the node and the file at the same index of the data get the new name, and the
	 * data file is written.
	 */
	@Override
	public void endEdit(boolean result) {
		if (result) {
			String text = getTextInput().getText();
			SSTreeView treeView = (SSTreeView) getTreeView();
			// Only the first path element is used, so the node list and the file list must stay in
			// the same order.
			int index = getPath().get(0);

			// The node is updated in place rather than removed and inserted again, so the tree
			// keeps it selected.
			List<SSTreeNode> treeData = treeView.getTreeData();
			SSTreeNode treeNode = treeData.get(index);
			treeNode.setText(text);
			treeData.update(index, treeNode);

			Window window = treeView.getWindow();
			SSData data = (SSData) window.getAttribute(SSData.DEFAULT_TYPE);
			data.getFileDataList().get(index).setFileName(text);
			JsonUtil.writeGrandData(data, Config.APP_DATA_FILE_PATH);
		}

		// Passing false keeps the base editor from applying its own change on top of the update
		// above; it is called on both outcomes so that the editor closes.
		super.endEdit(false);
	}
}
