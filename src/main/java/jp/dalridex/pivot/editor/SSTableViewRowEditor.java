package jp.dalridex.pivot.editor;

import org.apache.pivot.wtk.content.TableViewRowEditor;

public class SSTableViewRowEditor extends TableViewRowEditor {
}
