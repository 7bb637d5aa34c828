package jp.dalridex.pivot.listener.tableview;

public interface SSTableViewColumnListener {
}
