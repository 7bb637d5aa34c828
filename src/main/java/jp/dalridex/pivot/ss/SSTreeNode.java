/*
 * Tree node tagged with a NodeType, from which it takes its default label and, through
 * SSImageFactory, its icon; it can also hold the SSTabPane of its sheets.
 */
package jp.dalridex.pivot.ss;

import jp.dalridex.pivot.factory.SSImageFactory;

import org.apache.pivot.wtk.content.TreeNode;
import org.apache.pivot.wtk.media.Image;

/**
 * ツリーノードクラス
 *
 * メニュー項目の種類と、ファイルのノードであればそのシートを並べたタブペインを持つ。
 *
 */
public class SSTreeNode extends TreeNode {
	/**
	 * Kind of a menu entry or a file. Each carries its text, which is the label of its menu entry
	 * and tree node and the key of its named action, and its keyboard shortcut in the form that
	 * Keyboard.KeyStroke.decode reads ("CMD-N"), or null when it has none.
	 */
	public enum NodeType {
		MnuGrp("File", null),
		MnuFilGrid("Grid Sheet", "CMD-N"),
		MnuFilText("Text Sheet", "CMD-T"),
		MnuFld("Folder", "CMD-SHIFT-N"),
		MnuCpy("Copy", "CMD-SHIFT-C"),
		MnuDel("Delete", "CMD-DELETE"),
		MnuSrh("Search", "CMD-F"),
		MnuHlp("Help", "F1"),
		MnuExt("Exit", "CMD-Q"),
		ShtCpy("Copy", "CMD-C"),
		ShtCut("Cut", "CMD-X"),
		ShtDel("Delete", "DELETE"),
		ShtPst("Paste", "CMD-V"),
		ShtSav("Save", "CMD-S"),
		/**
		 * Several constants share a text, such as MnuCpy and ShtCpy with "Copy", so the text alone
		 * cannot tell them apart.
		 */
		TabDel("Delete", null);

		private final String text;
		private final String shortCutText;

		private NodeType(String text, String shortCutText) {
			this.text = text;
			this.shortCutText = shortCutText;
		}

		/**
		 * toString gives the display text rather than the constant name; name() is what the icon
		 * path uses.
		 */
		@Override
		public String toString() {
			return text;
		}

		public String getShortCutText() {
			return shortCutText;
		}

		/**
		 * The icon is a resource named after the constant, e.g. "/image/MnuCpy.png".
		 */
		public String getIconFileNamePath() {
			return String.format("/image/%s.png", name());
		}
	}

	private NodeType nodeType = null;

	/**
	 * The tab pane of the file's sheets, shown in the center when the node is picked.
	 */
	private SSTabPane tabPane = null;

	public SSTreeNode(NodeType nodeType) {
		// The label defaults to the type's text; for example, MnuFilGrid gives "Grid Sheet".
		this(nodeType.toString(), nodeType);
	}

	public SSTreeNode(String text, NodeType nodeType) {
		super(SSImageFactory.getIconImage(nodeType), text);

		this.nodeType = nodeType;
	}

	public SSTreeNode(Image icon, String text, Object userData) {
		// This constructor sets no NodeType, so getNodeType returns null for nodes made this way.
		super(icon, text);

		setUserData(userData);
	}

	public NodeType getNodeType() {
		return nodeType;
	}

	public SSTabPane getTabPane() {
		return tabPane;
	}

	public void setTabPane(SSTabPane tabPane) {
		this.tabPane = tabPane;
	}
}
