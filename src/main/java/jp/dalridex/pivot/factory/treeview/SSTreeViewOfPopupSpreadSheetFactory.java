/*
 * Builds a popup tree view that lists five sheet operations (copy, cut, delete, paste, save) for
 * one spreadsheet table. On mouse-down, the selected item's action runs on that table. The handler
 * then logs the item's text, clears the selection and closes the palette holding the view. The
 * handler expects the view's parent to be an SSPalette, and for save, the table's window to be an
 * SSFrame.
 */
package jp.dalridex.pivot.factory.treeview;

import jp.dalridex.config.Location;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.factory.SSFrameFactory;
import jp.dalridex.pivot.factory.SSTreeNodeFactory;
import jp.dalridex.pivot.ss.SSFrame;
import jp.dalridex.pivot.ss.SSPalette;
import jp.dalridex.pivot.ss.SSTreeNode;
import jp.dalridex.pivot.ss.SSTreeView;
import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.pivot.util.SSTableViewUtil;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.Mouse;

public class SSTreeViewOfPopupSpreadSheetFactory {

	public static SSTreeView createTreeViewOfPopupSpreadSheet (SSTableView tableView) {
        SSTreeView treeView = new SSTreeView(SSTreeView.Type.PopupSpreadSheet);
		JsonUtil.setStyles(treeView, Location.TREE_VIEW);
        // The handler reads the table back from the view through getTableView, so this link must
        // be set before any click.
        treeView.setTableView(tableView);
    	treeView.setTreeData(new ArrayList<SSTreeNode>() { {
    		this.add(SSTreeNodeFactory.createTreeNode(SSTreeNode.NodeType.ShtCpy));
    		this.add(SSTreeNodeFactory.createTreeNode(SSTreeNode.NodeType.ShtCut));
    		this.add(SSTreeNodeFactory.createTreeNode(SSTreeNode.NodeType.ShtDel));
    		this.add(SSTreeNodeFactory.createTreeNode(SSTreeNode.NodeType.ShtPst));
    		this.add(SSTreeNodeFactory.createTreeNode(SSTreeNode.NodeType.ShtSav));
    	}});
    	// The filter is built with the same table view as the operations act on.
    	treeView.setDisabledNodeFilter(new SSTreeView.DisabledNodeFilter(tableView));
    	treeView.getComponentMouseButtonListeners().add(new ComponentMouseButtonListener() {
    		@Override public boolean mouseDown(Component component, Mouse.Button button, int x, int y) {
    			SSTreeView treeView = (SSTreeView)component;
    			SSTableView tableView = treeView.getTableView();
				SSTreeNode treeNode = (SSTreeNode)treeView.getSelectedNode();
    			// With no node selected, mouse-down does nothing and the palette stays open.
    			if (treeNode == null) {
				} else {
					switch (treeNode.getNodeType()) {
					case ShtCpy:
    	    			SSTableViewUtil.copy(tableView);
						break;
					case ShtCut:
    	    			SSTableViewUtil.cut(tableView);
    					break;
					case ShtDel:
    	    			SSTableViewUtil.delete(tableView);
						break;
					case ShtPst:
    	    			SSTableViewUtil.paste(tableView);
    					break;
					case ShtSav:
    	    			// The cast requires the table to sit in an SSFrame; any other window type
    	    			// throws ClassCastException.
    	    			SSFrame frame = (SSFrame)tableView.getWindow();
    					SSFrameFactory.save(frame);
						break;
					default:
						// Any other node type throws, before the logging, clearing and closing
						// below.
						throw new RuntimeException();
					}
    				String text = treeNode.getText();
    				Logger.log.info(text);
    				// Clearing the selection means a later mouse-down without a new selection
    				// finds no node and does nothing.
    				treeView.clearSelect();
    				SSPalette palette = (SSPalette)treeView.getParent();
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
    			return false;
    		}
    	});
    	return treeView;
	}
}
