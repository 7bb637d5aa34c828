/*
 * Declares callbacks for an SSTableView's sort, keyed by column name: a sort added, a column's
 * direction updated with its previous Pivot SortDirection, a sort removed with a direction, and an
 * overall sort change carrying no detail.
 */
package jp.dalridex.pivot.listener.tableview;

import jp.dalridex.pivot.ss.tableview.SSTableView;

import org.apache.pivot.wtk.SortDirection;

public interface SSTableViewSortListener
{
	/**
	 * All four methods are empty, so a subclass overrides only the sort events it needs.
	 */
	class Adapter implements SSTableViewSortListener
	{
		@Override
		public void sortAdded(SSTableView tableView, String columnName)
		{
		}

		@Override
		public void sortUpdated(SSTableView tableView, String columnName, SortDirection previousSortDirection)
		{
		}

		@Override
		public void sortRemoved(SSTableView tableView, String columnName, SortDirection sortDirection)
		{
		}

		@Override
		public void sortChanged(SSTableView tableView)
		{
		}
	}

	public void sortAdded(SSTableView tableView, String columnName);
	public void sortUpdated(SSTableView tableView, String columnName, SortDirection previousSortDirection);
	/**
	 * Unlike sortAdded, which gets only the column name, this also receives a SortDirection for
	 * the column.
	 */
	public void sortRemoved(SSTableView tableView, String columnName, SortDirection sortDirection);
	public void sortChanged(SSTableView tableView);
}
