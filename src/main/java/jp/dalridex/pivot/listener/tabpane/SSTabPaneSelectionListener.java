package jp.dalridex.pivot.listener.tabpane;

public interface SSTabPaneSelectionListener {
}
