package jp.dalridex.pivot.ss.tableview;

import org.apache.pivot.wtk.TableView;

public class SSTableView extends TableView {
	public enum Type {
		SpreadSheet, RowHeader, Property
	}
}
