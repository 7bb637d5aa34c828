package jp.dalridex.pivot.listener.treeview;

public interface SSTreeViewNodeListener {
}
