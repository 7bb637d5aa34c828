/*
 * Creates an SSListView, passes it to JsonUtil.setStyles with the LIST_VIEW location, and fills it
 * with fixed sample data.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.config.Location;
import jp.dalridex.pivot.ss.SSListView;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.List;

public class SSListViewFactory {

	public static SSListView createListView () {

		SSListView listView = new SSListView();

		JsonUtil.setStyles (listView, Location.LIST_VIEW);

		// nested list data.
		List<Object> listDataX = new ArrayList<>();

		listDataX.add ("xxxxxxxxxxx");


		List<Object> listData = new ArrayList<>();
		listData.add ("aaaaaaaaaaaa");
		listData.add ("bbbbbbbbbbbb");
		listData.add ("cccccccccccc");
		// The fourth entry is a List object rather than a String, so the list data mixes element
		// types.
		listData.add (listDataX);

		listView.setListData (listData);

		return listView;
	}
}
