/*
 * Declares one callback for a press on an SSTableViewHeader, given the index of the pressed
 * column.
 */
package jp.dalridex.pivot.listener.tableview;

import jp.dalridex.pivot.ss.tableview.SSTableViewHeader;

public interface SSTableViewHeaderPressListener
{
	public void headerPressed(SSTableViewHeader tableViewHeader, int columnIndex);
}
