/*
 * Creates an SSTreeBranch with the given label and node type, attaching the supplied object as its
 * user data.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.pivot.ss.SSTreeBranch;
import jp.dalridex.pivot.ss.SSTreeNode;

public class SSTreeBranchFactory {

	public static SSTreeBranch createTreeBranch(String text, SSTreeNode.NodeType nodeType, Object userData) {
		
		return new SSTreeBranch(text, nodeType) {{
			setUserData(userData);
		}};
	}
}
