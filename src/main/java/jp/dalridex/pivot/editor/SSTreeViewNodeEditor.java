package jp.dalridex.pivot.editor;

import org.apache.pivot.wtk.content.TreeViewNodeEditor;

public class SSTreeViewNodeEditor extends TreeViewNodeEditor {
}
