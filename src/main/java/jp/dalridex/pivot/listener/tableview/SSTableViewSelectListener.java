/*
 * Declares callbacks for an SSTableView's selection: a range added or removed by start and end
 * index, the set of ranges replaced with the old Span sequence passed in, and the selected row
 * changed with the old row passed in.
 */
package jp.dalridex.pivot.listener.tableview;

import jp.dalridex.pivot.ss.tableview.SSTableView;

import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.Span;

public interface SSTableViewSelectListener
{
	/**
	 * Every method is empty, so subclasses override only the selection events they react to.
	 */
	class Adapter implements SSTableViewSelectListener
	{
		@Override
		public void selectRangeAdded(SSTableView tableView, int rangeStart, int rangeEnd)
		{
		}

		@Override
		public void selectRangeRemoved(SSTableView tableView, int rangeStart, int rangeEnd)
		{
		}

		@Override
		public void selectRangesChanged(SSTableView tableView, Sequence<Span> previousSelectRanges)
		{
		}

		@Override
		public void selectRowChanged(SSTableView tableView, Object previousSelectRow)
		{
		}
	}

	public void selectRangeAdded(SSTableView tableView, int rangeStart, int rangeEnd);
	public void selectRangeRemoved(SSTableView tableView, int rangeStart, int rangeEnd);
	/**
	 * Gets the old ranges as a Sequence of Pivot Span values rather than a single start and end.
	 */
	public void selectRangesChanged(SSTableView tableView, Sequence<Span> previousSelectRanges);
	public void selectRowChanged(SSTableView tableView, Object previousSelectRow);
}
