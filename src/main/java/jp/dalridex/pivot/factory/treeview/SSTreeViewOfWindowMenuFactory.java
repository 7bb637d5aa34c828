/*
 * Builds the window's file-menu tree view. When the selected node changes, its index is stored in
 * the window's SSData, and the node's tab pane is placed on the right side of the enclosing split
 * pane. A left double-click on a node that was also the previous click starts the node editor. The
 * last clicked index lives in one static field, so every tree view this factory creates shares it.
 */
package jp.dalridex.pivot.factory.treeview;

import jp.dalridex.config.Location;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.editor.SSTreeViewNodeEditor;
import jp.dalridex.pivot.listener.treeview.SSTreeViewNodeListener;
import jp.dalridex.pivot.listener.treeview.SSTreeViewSelectListener;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTreeBranch;
import jp.dalridex.pivot.ss.SSTreeNode;
import jp.dalridex.pivot.ss.SSTreeView;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.SplitPane;
import org.apache.pivot.wtk.Window;

public class SSTreeViewOfWindowMenuFactory {

	/**
	 * Starts at 0 and is shared by every tree view this factory builds. For example, a first click
	 * on index 2 (count 1) stores 2, and the second click of a double-click on index 2 (count 2)
	 * matches it and starts editing.
	 */
	private static int previousClickIndex;

	public static SSTreeView createTreeViewOfWindowMenu() {
		SSTreeView treeView = new SSTreeView(SSTreeView.Type.WindowMenu);
		JsonUtil.setStyles(treeView, Location.TREE_VIEW_MENU);
		treeView.getTreeViewSelectListeners().add(new SSTreeViewSelectListener() {
			@Override public void  selectedPathAdded(SSTreeView treeView, Sequence.Tree.Path path) {
				Logger.log.info("");
			}
			@Override public void selectedPathRemoved(SSTreeView treeView, Sequence.Tree.Path path) {
				Logger.log.info("");
			}
			@Override public void selectedPathsChanged(SSTreeView treeView, Sequence<Sequence.Tree.Path> previousSelectedPaths) {
			}
			@Override public void selectedNodeChanged(SSTreeView treeView, Object previousSelectedNode) {
				SSTreeNode treeNode = (SSTreeNode)treeView.getSelectedNode();
				// The index is looked up among the top-level tree entries only. A node that is not
				// found there gives -1.
				int selectIndex = treeView.getTreeData().indexOf((SSTreeBranch)treeNode);
				Window window = treeView.getWindow();
				// While the tree view has no window, or no node is selected, nothing is stored or
				// shown.
				if (window != null && treeNode != null) {
					// The window must carry an SSData under DEFAULT_TYPE; otherwise data is null
					// and the next line throws.
					SSData data = (SSData)window.getAttribute(SSData.DEFAULT_TYPE);
			        data.setSelectFileIndex(selectIndex);
			    	SSTabPane tabPane = treeNode.getTabPane();
			    	// show the selected file's tab pane on the right side of the enclosing split pane
			    	SplitPane splitPaneMenu = (SplitPane)treeView.getParent().getParent().getParent().getParent();
			    	splitPaneMenu.setRight(tabPane);
				}
			}
		});
    	treeView.getComponentMouseButtonListeners().add(new ComponentMouseButtonListener() {
			@Override public boolean mouseDown(Component component, Mouse.Button button, int x, int y) {
				Logger.log.info("");
				return false;
			}
			@Override public boolean mouseUp  (Component component, Mouse.Button button, int x, int y) {
				Logger.log.info("");
				return false;
			}
			@Override public boolean mouseClick  (Component component, Mouse.Button button, int x, int y, int count) {
				SSTreeView treeView = (SSTreeView)component;
				// The lookup is the same one selectedNodeChanged uses, so both handlers refer to
				// nodes by the same index.
				int clickIndex = treeView.getTreeData().indexOf((SSTreeBranch)treeView.getSelectedNode());
				// editing starts only on a double click on the node that was already clicked before
				if (previousClickIndex != clickIndex) {
					previousClickIndex = clickIndex;
				} else {
					// Views from this factory are always created as WindowMenu, so this check
					// passes for them.
					if (SSTreeView.Type.WindowMenu.equals(treeView.getTreeViewType())) {
    					// Only a left double-click acts; right clicks and other counts or buttons
    					// are ignored.
    					switch (button) {
    					case LEFT:
				    		switch (count) {
				    		case 2:
				    			startEditMenu(treeView);
				    			break;
				    		}
    						break;
    					case RIGHT:
    						break;
					    default:
					        break;
						}
					}
				}
				return false;
			}
		});
    	// Every node callback is empty, so inserts, removals, updates, clears and sorts cause no
    	// reaction here.
    	treeView.getTreeViewNodeListeners().add(new SSTreeViewNodeListener() {
			@Override public void nodeInserted(SSTreeView treeView, Sequence.Tree.Path treePath, int index) {}
			@Override public void nodesRemoved(SSTreeView treeView, Sequence.Tree.Path treePath, int index, int count) {}
			@Override public void nodeUpdated(SSTreeView treeView, Sequence.Tree.Path path, int index) {}
			@Override public void nodesCleared(SSTreeView treeView, Sequence.Tree.Path path) {}
			@Override public void nodesSorted(SSTreeView treeView, Sequence.Tree.Path path) {}
    	});
    	return treeView;
	}

    //----------------------------------
    // Editor handlers
    //----------------------------------
	public static Boolean startEditMenu(SSTreeView treeView) {
		// A fresh editor is installed on each call before editing starts on the current selected
		// path, and the method always returns false.
		treeView.setNodeEditor(new SSTreeViewNodeEditor());
		SSTreeView.NodeEditor nodeEditor = treeView.getNodeEditor();
		nodeEditor.beginEdit(treeView, treeView.getSelectedPath());
		return false;
	}
}
