/*
 * Declares callbacks for an SSTableViewHeader whose attached SSTableView is replaced or whose
 * SSTableViewHeader.SortMode changes, each given the previous value.
 */
package jp.dalridex.pivot.listener.tableview;

import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.pivot.ss.tableview.SSTableViewHeader;

public interface SSTableViewHeaderListener
{
	/**
	 * Both methods are empty, so a subclass overrides only the header change it cares about.
	 */
	class Adapter implements SSTableViewHeaderListener
	{
		@Override
		public void tableViewChanged(SSTableViewHeader tableViewHeader, SSTableView previousTableView)
		{
		}

		@Override
		public void sortModeChanged(SSTableViewHeader tableViewHeader, SSTableViewHeader.SortMode previousSortMode)
		{
		}
	}

	public void tableViewChanged(SSTableViewHeader tableViewHeader, SSTableView previousTableView);
	public void sortModeChanged(SSTableViewHeader tableViewHeader, SSTableViewHeader.SortMode previousSortMode);
}
