/*
 * Casts the tree view of each Pivot selection event to SSTreeView and forwards the other arguments
 * as they are to the SS method of the same name.
 */
package jp.dalridex.pivot.listener.treeview;

import jp.dalridex.pivot.ss.SSTreeView;

import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.TreeView;
import org.apache.pivot.wtk.TreeViewSelectionListener;

/**
 * ツリービューの選択のイベント(4つ)
 *
 * TreeViewSelectionListenerとしてツリービューに登録し、SSTreeViewを受け取るメソッドに渡す。
 */
public interface SSTreeViewSelectListener extends TreeViewSelectionListener {

	public void selectedPathAdded(SSTreeView treeView, Sequence.Tree.Path path);
	public void selectedPathRemoved(SSTreeView treeView, Sequence.Tree.Path path);
	public void selectedPathsChanged(SSTreeView treeView, Sequence<Sequence.Tree.Path> previousSelectedPaths);
	public void selectedNodeChanged(SSTreeView treeView, Object previousSelectedNode);

	@Override
	default void selectedPathAdded(TreeView treeView, Sequence.Tree.Path path) {
		// Throws ClassCastException if the listener is registered on a tree view other than an
		// SSTreeView.
		selectedPathAdded((SSTreeView) treeView, path);
	}

	@Override
	default void selectedPathRemoved(TreeView treeView, Sequence.Tree.Path path) {
		selectedPathRemoved((SSTreeView) treeView, path);
	}

	@Override
	default void selectedPathsChanged(TreeView treeView, Sequence<Sequence.Tree.Path> previousSelectedPaths) {
		// The previous paths are handed on as the same object, without conversion.
		selectedPathsChanged((SSTreeView) treeView, previousSelectedPaths);
	}

	@Override
	default void selectedNodeChanged(TreeView treeView, Object previousSelectedNode) {
		// The previous node arrives as Object, as Pivot sends it, and is not cast.
		selectedNodeChanged((SSTreeView) treeView, previousSelectedNode);
	}
}
