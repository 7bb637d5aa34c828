/*
 * Builds a popup tree view of file-menu actions (copy, delete, add grid file, add text file, add
 * folder) that act on the menu tree view passed in. On mouse-down, the selected item's action runs
 * against that menu tree. The handler then logs the item text, clears the selection and closes the
 * enclosing palette, which must be an SSPalette.
 */
package jp.dalridex.pivot.factory.treeview;

import jp.dalridex.config.Location;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.factory.SSTreeNodeFactory;
import jp.dalridex.pivot.ss.SSPalette;
import jp.dalridex.pivot.ss.SSTreeNode;
import jp.dalridex.pivot.ss.SSTreeView;
import jp.dalridex.pivot.util.SSTreeViewUtil;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.Mouse;

public class SSTreeViewOfPopupWindowMenuFactory {

	public static SSTreeView createTreeViewOfPopupWindowMenu(SSTreeView menuTreeView) {
		SSTreeView treeView = new SSTreeView(SSTreeView.Type.PopupWindowMenu);
		JsonUtil.setStyles(treeView, Location.TREE_VIEW);
		// The listener reads this menu tree back from the component, so every action targets the
		// tree given here.
		treeView.setMenuTreeView(menuTreeView);
    	treeView.setTreeData(new ArrayList<SSTreeNode>() { {
    		this.add(SSTreeNodeFactory.createTreeNode(SSTreeNode.NodeType.MnuCpy));
    		this.add(SSTreeNodeFactory.createTreeNode(SSTreeNode.NodeType.MnuDel));
    		this.add(SSTreeNodeFactory.createTreeNode(SSTreeNode.NodeType.MnuFilGrid));
    		this.add(SSTreeNodeFactory.createTreeNode(SSTreeNode.NodeType.MnuFilText));
    		this.add(SSTreeNodeFactory.createTreeNode(SSTreeNode.NodeType.MnuFld));
    	}});
    	// Unlike the spreadsheet popup, this filter is built with no table view.
    	treeView.setDisabledNodeFilter(new SSTreeView.DisabledNodeFilter());
    	treeView.getComponentMouseButtonListeners().add(new ComponentMouseButtonListener() {
    		@Override public boolean mouseDown(Component component, Mouse.Button button, int x, int y) {
    			SSTreeView treeView = (SSTreeView)component;
    			SSTreeView menuTreeView = treeView.getMenuTreeView();
				SSTreeNode treeNode = (SSTreeNode)treeView.getSelectedNode();
    			// With no node selected, mouse-down does nothing and the palette stays open.
    			if (treeNode == null) {
				} else {
					switch (treeNode.getNodeType()) {
					case MnuCpy:
						SSTreeViewUtil.cpyFile(menuTreeView);
						break;
					case MnuDel:
						SSTreeViewUtil.delFile(menuTreeView);
    					break;
					case MnuFilGrid:
						// The selected node type is passed on to addFile, and it is the only thing
						// that separates the grid-file and text-file cases.
						SSTreeViewUtil.addFile(menuTreeView, SSTreeNode.NodeType.MnuFilGrid);
						break;
					case MnuFilText:
						SSTreeViewUtil.addFile(menuTreeView, SSTreeNode.NodeType.MnuFilText);
    					break;
					case MnuFld:
						SSTreeViewUtil.addFolder(menuTreeView);
						break;
					default:
						// Any other node type throws, skipping the logging and palette close
						// below.
						throw new RuntimeException();
					}
    				String text = treeNode.getText();
    				Logger.log.info(text);
    				treeView.clearSelect();
    				SSPalette palette = (SSPalette)treeView.getParent();
    				// The palette is closed only after the action returns, so an action that
    				// throws leaves it open.
    				palette.close();
    			}
    			// Returning false leaves the event unconsumed.
    			return false;
    		}
    		@Override public boolean mouseUp  (Component component, Mouse.Button button, int x, int y) {
    			Logger.log.info("");
    			return false;
    		}
    		@Override public boolean mouseClick  (Component component, Mouse.Button button, int x, int y, int count) {
    			Logger.log.info("");
    			return false;
    		}
    	});
    	return treeView;
	}
}
