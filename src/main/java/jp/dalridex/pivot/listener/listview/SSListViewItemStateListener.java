/*
 * Declares one callback for a change to an item's checked state, given its index.
 */
package jp.dalridex.pivot.listener.listview;

import jp.dalridex.pivot.ss.SSListView;

public interface SSListViewItemStateListener
{
	public void itemCheckedChanged(SSListView listView, int index);
}
