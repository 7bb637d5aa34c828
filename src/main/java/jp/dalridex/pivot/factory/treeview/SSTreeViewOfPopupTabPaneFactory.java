/*
 * Builds a popup tree view with a single Delete Tab item for the tab button it was created for. On
 * mouse-down with that item selected, it deletes the tab, logs the item text, clears the selection
 * and closes the enclosing palette, which must be an SSPalette.
 */
package jp.dalridex.pivot.factory.treeview;

import jp.dalridex.config.Location;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.factory.SSTreeNodeFactory;
import jp.dalridex.pivot.skin.SSTabPaneSkin;
import jp.dalridex.pivot.ss.SSPalette;
import jp.dalridex.pivot.ss.SSTreeNode;
import jp.dalridex.pivot.ss.SSTreeView;
import jp.dalridex.pivot.util.SSTabPaneUtil;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.Mouse;

public class SSTreeViewOfPopupTabPaneFactory {
	public static SSTreeView createTreeViewOfPopupTabPane(SSTabPaneSkin.TabButton tabButton) {
		SSTreeView treeView = new SSTreeView(SSTreeView.Type.PopupTabPane);
        JsonUtil.setStyles(treeView, Location.TREE_VIEW);
		// Stored on the view so the listener can read the target tab back from the component it
		// receives.
		treeView.setTabButton(tabButton);
		treeView.setTreeData(new ArrayList<SSTreeNode>() { {
			this.add(SSTreeNodeFactory.createTreeNode(SSTreeNode.NodeType.TabDel));
		}});
		treeView.getComponentMouseButtonListeners().add(new ComponentMouseButtonListener() {
			@Override public boolean mouseDown(Component component, Mouse.Button button, int x, int y) {
				Logger.log.info("");
				SSTreeView treeView = (SSTreeView)component;
				SSTabPaneSkin.TabButton tabButton = treeView.getTabButton();
				SSTreeNode treeNode = (SSTreeNode)treeView.getSelectedNode();
				// With nothing selected, mouse-down does nothing and the palette stays open.
				if (treeNode == null) {

				} else {
					switch (treeNode.getNodeType()) {
					case TabDel:
						// The tab is deleted before the popup closes, so a failing delete leaves
						// the palette open.
						SSTabPaneUtil.delete(tabButton);

						String text = treeNode.getText();
						Logger.log.debug(text);
						treeView.clearSelect();
						SSPalette palette = (SSPalette)treeView.getParent();
						palette.close();
						break;
					default:
						// Only TabDel is listed, so any other node type throws.
						throw new RuntimeException();
					}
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
