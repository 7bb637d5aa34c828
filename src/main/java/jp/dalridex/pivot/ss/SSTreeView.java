package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.TreeView;

public class SSTreeView extends TreeView {
	public enum Type {
		WindowMenu, PopupWindowMenu, PopupTabPane, PopupSpreadSheet
	}
}
