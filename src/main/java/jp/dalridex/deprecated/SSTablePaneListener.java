/*
 * Declares deprecated callbacks on an SSTablePane for a selection range being added or removed,
 * for the whole set of ranges being replaced, and for an orientation change. It also holds an
 * Adapter whose every method is empty.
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
@Deprecated public interface SSTablePaneListener {

	/**
	 *	選択範囲が選択された
	 *
	 *	@param rangeStart
	 *	@param rangeEnd
	 */
	void selectedRangeAdded(SSTablePane ssTablePane, int rangeStart, int rangeEnd);

	/**
	 *	選択範囲が非選択になった
	 *	@param rangeStart
	 *	@param rangeEnd
	 */
	void selectedRangeRemoved(SSTablePane ssTablePane, int rangeStart, int rangeEnd);

	/**
	 *	選択範囲を変更した
	 */
	void selectedRangesChanged(SSTablePane ssTablePane, Sequence<Span> previousSelectedRanges);

	/**
	 *	方向を変更した
	 */
	void orientationChanged(SSTablePane ssTablePane);

	/**
	 * {@link SSTablePaneListener} のアダプタークラス
	 *
	 *
	 */
	public static class Adapter implements SSTablePaneListener {
		/**
		 * The bodies are empty, so a subclass overrides only the events it needs and any event it
		 * leaves alone is ignored.
		 */
		@Override
		public void orientationChanged(final SSTablePane ssTablePane) {
		}

		@Override
		public void selectedRangeAdded(final SSTablePane ssTablePane, final int rangeStart, final int rangeEnd) {
		}

		@Override
		public void selectedRangeRemoved(final SSTablePane ssTablePane, final int rangeStart, final int rangeEnd) {
		}

		@Override
		public void selectedRangesChanged(final SSTablePane ssTablePane, final Sequence<Span> previousSelectedRanges) {
		}
	}
}
