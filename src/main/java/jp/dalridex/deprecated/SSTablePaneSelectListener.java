/*
 * Declares deprecated selection-only callbacks on an SSTablePane, for a range added, a range
 * removed and the set of ranges replaced, with an Adapter of empty bodies. It has no orientation
 * callback, and its method names use "select" instead of "selected", so it cannot stand in for
 * SSTablePaneListener.
 */
package jp.dalridex.deprecated;

import jp.dalridex.pivot.ss.tablepane.SSTablePane;

import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.Span;

/**
 * {@link SSTablePane} の振る舞いを定義して操作する
 *
 * @deprecated
 *
 *
 */
@Deprecated public interface SSTablePaneSelectListener {

	/**
	 *	選択範囲が選択された
	 *
	 *	@param rangeStart
	 *	@param rangeEnd
	 */
	void selectRangeAdded(SSTablePane tp, int rangeStart, int rangeEnd);

	/**
	 *	選択範囲が非選択になった
	 *	@param rangeStart
	 *	@param rangeEnd
	 */
	void selectRangeRemoved(SSTablePane tp, int rangeStart, int rangeEnd);

	/**
	 *	選択範囲を変更した
	 */
	void selectRangesChanged(SSTablePane tp, Sequence<Span> previousSelectedRanges);

	/**
	 * {@link SSTablePaneSelectListener} のアダプタークラス
	 *
	 *
	 */
	public static class Adapter implements SSTablePaneSelectListener {
		@Override
		public void selectRangeAdded(SSTablePane tp, int rangeStart, int rangeEnd) {
		}

		@Override
		public void selectRangeRemoved(SSTablePane tp, int rangeStart, int rangeEnd) {
		}

		@Override
		public void selectRangesChanged(SSTablePane tp, Sequence<Span> previousSelectedRanges) {
		}
	}
}
