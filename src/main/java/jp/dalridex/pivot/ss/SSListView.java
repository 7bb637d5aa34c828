/*
 * List view that reinstalls its skin as the one the Theme maps to SSListView.
 */
package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.ListView;

/**
 * リストビュークラス
 *
 */
public class SSListView extends ListView {

	public SSListView() {
		installSkin(SSListView.class);
	}

}
