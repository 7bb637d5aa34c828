/*
 * Declares callbacks for changes to an SSTableView's rows: one inserted or updated at an index, a
 * count removed from an index, all cleared, or the rows sorted.
 */
package jp.dalridex.pivot.listener.tableview;

import jp.dalridex.pivot.ss.tableview.SSTableView;

public interface SSTableViewRowListener
{
	/**
	 * All five methods do nothing, so a subclass overrides only the row events it needs; e.g.
	 * watching only updates means overriding rowUpdated alone.
	 */
	class Adapter implements SSTableViewRowListener
	{
		@Override
		public void rowInserted(SSTableView tableView, int index)
		{
		}

		@Override
		public void rowsRemoved(SSTableView tableView, int index, int count)
		{
		}

		@Override
		public void rowUpdated(SSTableView tableView, int index)
		{
		}

		@Override
		public void rowsCleared(SSTableView tableView)
		{
		}

		@Override
		public void rowsSorted(SSTableView tableView)
		{
		}
	}

	public void rowInserted(SSTableView tableView, int index);
	public void rowsRemoved(SSTableView tableView, int index, int count);
	public void rowUpdated(SSTableView tableView, int index);
	public void rowsCleared(SSTableView tableView);
	public void rowsSorted(SSTableView tableView);
}
