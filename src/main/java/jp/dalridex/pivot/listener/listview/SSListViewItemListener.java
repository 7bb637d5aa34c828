/*
 * Declares callbacks for changes to an SSListView's items: one inserted or updated at an index, a
 * count removed from an index, all cleared, or the items sorted.
 */
package jp.dalridex.pivot.listener.listview;

import jp.dalridex.pivot.ss.SSListView;

public interface SSListViewItemListener
{
	/**
	 * All five methods do nothing, so a subclass overrides only the item events it needs; e.g. a
	 * listener that only watches clearing overrides itemsCleared alone.
	 */
	class Adapter implements SSListViewItemListener
	{
		@Override
		public void itemInserted(SSListView listView, int index)
		{
		}

		@Override
		public void itemsRemoved(SSListView listView, int index, int count)
		{
		}

		@Override
		public void itemUpdated(SSListView listView, int index)
		{
		}

		@Override
		public void itemsCleared(SSListView listView)
		{
		}

		@Override
		public void itemsSorted(SSListView listView)
		{
		}
	}

	public void itemInserted(SSListView listView, int index);
	public void itemsRemoved(SSListView listView, int index, int count);
	public void itemUpdated(SSListView listView, int index);
	public void itemsCleared(SSListView listView);
	public void itemsSorted(SSListView listView);
}
