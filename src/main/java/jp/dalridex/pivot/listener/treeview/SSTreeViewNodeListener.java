/*
 * Each default method casts the tree view and forwards path, index and count unchanged, so
 * implementers write only the SS methods.
 */
package jp.dalridex.pivot.listener.treeview;

import jp.dalridex.pivot.ss.SSTreeView;

import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.TreeView;
import org.apache.pivot.wtk.TreeViewNodeListener;

/**
 * ツリービューのノードのイベント(5つ)
 *
 * TreeViewNodeListenerとしてツリービューに登録し、SSTreeViewを受け取るメソッドに渡す。
 */
public interface SSTreeViewNodeListener extends TreeViewNodeListener {

	/**
	 * The path is the parent of the changed nodes and the index is their place under it, as in
	 * Pivot's node events.
	 */
	public void nodeInserted(SSTreeView treeView, Sequence.Tree.Path path, int index);
	public void nodesRemoved(SSTreeView treeView, Sequence.Tree.Path path, int index, int count);
	public void nodeUpdated(SSTreeView treeView, Sequence.Tree.Path path, int index);
	public void nodesCleared(SSTreeView treeView, Sequence.Tree.Path path);
	public void nodesSorted(SSTreeView treeView, Sequence.Tree.Path path);

	@Override
	default void nodeInserted(TreeView treeView, Sequence.Tree.Path path, int index) {
		// A tree view that is not an SSTreeView makes the cast throw ClassCastException.
		nodeInserted((SSTreeView) treeView, path, index);
	}

	@Override
	default void nodesRemoved(TreeView treeView, Sequence.Tree.Path path, int index, int count) {
		// Count is the number of nodes removed from index onward.
		nodesRemoved((SSTreeView) treeView, path, index, count);
	}

	@Override
	default void nodeUpdated(TreeView treeView, Sequence.Tree.Path path, int index) {
		nodeUpdated((SSTreeView) treeView, path, index);
	}

	@Override
	default void nodesCleared(TreeView treeView, Sequence.Tree.Path path) {
		nodesCleared((SSTreeView) treeView, path);
	}

	@Override
	default void nodesSorted(TreeView treeView, Sequence.Tree.Path path) {
		nodesSorted((SSTreeView) treeView, path);
	}
}
