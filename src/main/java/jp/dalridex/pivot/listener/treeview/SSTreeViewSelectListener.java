package jp.dalridex.pivot.listener.treeview;

public interface SSTreeViewSelectListener {
}
