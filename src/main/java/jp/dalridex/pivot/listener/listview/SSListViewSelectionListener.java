/*
 * Declares callbacks for an SSListView's selection: a range added or removed by start and end
 * index, the whole set of ranges replaced with the old Span sequence passed in, and the selected
 * item changed with the old item passed in.
 */
package jp.dalridex.pivot.listener.listview;

import jp.dalridex.pivot.ss.SSListView;

import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.Span;

public interface SSListViewSelectionListener
{
	/**
	 * Every method is empty, so subclasses override only the selection events they react to.
	 */
	class Adapter implements SSListViewSelectionListener
	{
		@Override
		public void selectedRangeAdded(SSListView listView, int rangeStart, int rangeEnd)
		{
		}

		@Override
		public void selectedRangeRemoved(SSListView listView, int rangeStart, int rangeEnd)
		{
		}

		@Override
		public void selectedRangesChanged(SSListView listView, Sequence<Span> previousSelectedRanges)
		{
		}

		@Override
		public void selectedItemChanged(SSListView listView, Object previousSelectedItem)
		{
		}
	}

	public void selectedRangeAdded(SSListView listView, int rangeStart, int rangeEnd);
	public void selectedRangeRemoved(SSListView listView, int rangeStart, int rangeEnd);
	/**
	 * Gets the old ranges as a Sequence of Pivot Span values rather than a single start and end.
	 */
	public void selectedRangesChanged(SSListView listView, Sequence<Span> previousSelectedRanges);
	public void selectedItemChanged(SSListView listView, Object previousSelectedItem);
}
