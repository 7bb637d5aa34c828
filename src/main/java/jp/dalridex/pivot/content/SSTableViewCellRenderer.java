package jp.dalridex.pivot.content;

import org.apache.pivot.wtk.content.TableViewCellRenderer;

public class SSTableViewCellRenderer extends TableViewCellRenderer {
}
