package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.content.TreeNode;

public class SSTreeNode extends TreeNode {
	public enum NodeType {
		MnuGrp, MnuFilGrid, MnuFilText, MnuFld, MnuCpy, MnuDel, MnuSrh, MnuHlp, MnuExt,
		ShtCpy, ShtCut, ShtDel, ShtPst, ShtSav, TabDel
	}
}
