package jp.dalridex.deprecated;

import jp.dalridex.pivot.ss.tablepane.SSTablePaneHeader;

/**
 * TableViewHeaderの挙動インターフェース
 *
 * @deprecated
 *
 */
@Deprecated public interface SSTablePaneHeaderListener {

	/**
	 * 方向が変化した
	 *
	 * @param orientationChanged
	 */
	public void orientationChanged(SSTablePaneHeader orientationChanged);
}
