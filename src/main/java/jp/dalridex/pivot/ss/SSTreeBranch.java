/*
 * Tree node that also holds its own list of child SSTreeNodes, which is filled only through add.
 */
package jp.dalridex.pivot.ss;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.wtk.media.Image;

/**
 * ツリーブランチクラス
 *
 * ファイルを表すノード。ツリーのデータと同じリストに並ぶため、SSTreeNodeとして扱う。
 *
 */
public class SSTreeBranch extends SSTreeNode {

	/**
	 * Child nodes. The tree view shows only nodes that are lists, so the children are kept but not
	 * shown.
	 */
	private ArrayList<SSTreeNode> nodes = new ArrayList<SSTreeNode>();

	public SSTreeBranch(String text, NodeType nodeType) {
		super(text, nodeType);
	}

	public SSTreeBranch(Image icon, String text, Object userData) {
		super(icon, text, userData);
	}

	public int add(SSTreeNode node) {
		// Returns the index at which the node was added, so the first call gives 0.
		return nodes.add(node);
	}
}
