/*
 * Table pane that reinstalls its skin as the one the Theme maps to SSTablePane; SSRow adds nothing
 * to Row.
 */
package jp.dalridex.pivot.ss.tablepane;

import org.apache.pivot.wtk.TablePane;

/**
 * テーブルペインクラス
 *
 * 行と列で子コンポーネントを並べる。
 *
 */
public class SSTablePane extends TablePane {

	/**
	 * テーブルペインの行
	 */
	public static class SSRow extends Row {
	}

	public SSTablePane() {
		installSkin(SSTablePane.class);
	}

}
