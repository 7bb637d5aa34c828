/*
 * Bridges Pivot column events to methods typed with SSTableView. Each default method casts the
 * table, column and renderer arguments to their SS types and calls the abstract method of the same
 * name, so an implementer writes only the SS methods.
 */
package jp.dalridex.pivot.listener.tableview;

import jp.dalridex.pivot.ss.tableview.SSTableView;

import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.TableView;
import org.apache.pivot.wtk.TableViewColumnListener;

/**
 * Column events of an SSTableView with its own types. It is added to the table's column listener
 * list, whose Pivot events are handed on to the SS methods.
 */
public interface SSTableViewColumnListener extends TableViewColumnListener {

	/**
	 * Each SS method gets the same arguments as the Pivot event, narrowed to SS types.
	 */
	public void columnInserted(SSTableView tableView, int index);
	public void columnsRemoved(SSTableView tableView, int index, Sequence<SSTableView.Column> columns);
	public void columnNameChanged(SSTableView.Column column, String previousName);
	public void columnHeaderDataChanged(SSTableView.Column column, Object previousHeaderData);
	public void columnHeaderDataRendererChanged(SSTableView.Column column, SSTableView.HeaderDataRenderer previousHeaderDataRenderer);
	public void columnWidthChanged(SSTableView.Column column, int previousWidth, boolean previousRelative);
	public void columnWidthLimitsChanged(SSTableView.Column column, int previousMinimumWidth, int previousMaximumWidth);
	public void columnFilterChanged(SSTableView.Column column, Object previousFilter);
	public void columnCellRendererChanged(SSTableView.Column column, SSTableView.CellRenderer previousCellRenderer);

	@Override
	public default void columnInserted(TableView tableView, int index) {
		// The cast throws ClassCastException if the listener is registered on a table that is not
		// an SSTableView.
		columnInserted((SSTableView) tableView, index);
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public default void columnsRemoved(TableView tableView, int index, Sequence<TableView.Column> columns) {
		// A Sequence of TableView.Column cannot be cast directly to a Sequence of
		// SSTableView.Column, so it passes through the raw type. The cast is unchecked, and an
		// element of another column type fails only when it is read as an SSTableView.Column.
		columnsRemoved((SSTableView) tableView, index, (Sequence<SSTableView.Column>) (Sequence) columns);
	}

	@Override
	public default void columnNameChanged(TableView.Column column, String previousName) {
		columnNameChanged((SSTableView.Column) column, previousName);
	}

	@Override
	public default void columnHeaderDataChanged(TableView.Column column, Object previousHeaderData) {
		columnHeaderDataChanged((SSTableView.Column) column, previousHeaderData);
	}

	@Override
	public default void columnHeaderDataRendererChanged(TableView.Column column, TableView.HeaderDataRenderer previousHeaderDataRenderer) {
		// The previous renderer may be null; casting null succeeds, and null is passed on.
		columnHeaderDataRendererChanged((SSTableView.Column) column, (SSTableView.HeaderDataRenderer) previousHeaderDataRenderer);
	}

	@Override
	public default void columnWidthChanged(TableView.Column column, int previousWidth, boolean previousRelative) {
		columnWidthChanged((SSTableView.Column) column, previousWidth, previousRelative);
	}

	@Override
	public default void columnWidthLimitsChanged(TableView.Column column, int previousMinimumWidth, int previousMaximumWidth) {
		columnWidthLimitsChanged((SSTableView.Column) column, previousMinimumWidth, previousMaximumWidth);
	}

	@Override
	public default void columnFilterChanged(TableView.Column column, Object previousFilter) {
		columnFilterChanged((SSTableView.Column) column, previousFilter);
	}

	@Override
	public default void columnCellRendererChanged(TableView.Column column, TableView.CellRenderer previousCellRenderer) {
		// The previous cell renderer must be an SSTableView.CellRenderer or null, or the cast
		// throws.
		columnCellRendererChanged((SSTableView.Column) column, (SSTableView.CellRenderer) previousCellRenderer);
	}
}
