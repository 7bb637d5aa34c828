package jp.dalridex.pivot.ss.tableview;

import org.apache.pivot.wtk.TableViewHeader;

public class SSTableViewHeader extends TableViewHeader {
}
