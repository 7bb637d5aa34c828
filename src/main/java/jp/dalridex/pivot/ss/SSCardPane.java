/*
 * Container that tracks one selected child by index, with -1 meaning none. setSelectIndex asks
 * listeners to vote first, then either applies the change and notifies them or reports the veto.
 * insert and remove shift the stored index so it keeps pointing at the same child, or clear it
 * when that child is removed, and notify listeners afterwards without a vote.
 */
package jp.dalridex.pivot.ss;

import jp.dalridex.pivot.listener.SSCardPaneListener;

import org.apache.pivot.collections.Sequence;
import org.apache.pivot.util.ListenerList;
import org.apache.pivot.util.Vote;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.Container;

public class SSCardPane extends Container {

	/**
	 * Fans each event out to every registered listener; the preview method tallies their votes,
	 * starting from APPROVE.
	 */
	private static class SSCardPaneListenerList extends ListenerList<SSCardPaneListener>
			implements SSCardPaneListener {

		@Override
		public Vote previewSelectIndexChange(SSCardPane cardPane, int selectIndex) {
			Vote vote = Vote.APPROVE;

			for (SSCardPaneListener listener : this) {
				vote = vote.tally(listener.previewSelectIndexChange(cardPane, selectIndex));
			}

			return vote;
		}

		@Override
		public void selectIndexChangeVetoed(SSCardPane cardPane, Vote reason) {
			for (SSCardPaneListener listener : this) {
				listener.selectIndexChangeVetoed(cardPane, reason);
			}
		}

		@Override
		public void selectIndexChanged(SSCardPane cardPane, int previousSelectIndex) {
			for (SSCardPaneListener listener : this) {
				listener.selectIndexChanged(cardPane, previousSelectIndex);
			}
		}

	}

	private int selectIndex = -1;

	private SSCardPaneListenerList cardPaneListeners = new SSCardPaneListenerList();

	public SSCardPane() {
		installSkin(SSCardPane.class);
	}

	/**
	 * Returns the index of the currently selected child.
	 *
	 * @return The selected index, or <tt>-1</tt> if no child is selected.
	 */
	public int getSelectIndex() {
		return selectIndex;
	}

	/**
	 * Sets the index of the selected child.
	 *
	 * @param selectIndex
	 *            The index of the selected child, or <tt>-1</tt> to select none.
	 */
	public void setSelectIndex(int selectIndex) {
		// Valid range is -1 to length - 1: with three children, 3 throws, while -1 clears the
		// selection.
		if (selectIndex < -1 || selectIndex > getLength() - 1) {
			throw new IndexOutOfBoundsException();
		}

		int previousSelectIndex = this.selectIndex;

		if (previousSelectIndex != selectIndex) {
			Vote vote = cardPaneListeners.previewSelectIndexChange(this, selectIndex);

			// Only an approved tally commits the new index; any other vote leaves selectIndex
			// unchanged and is passed on to selectIndexChangeVetoed.
			if (vote == Vote.APPROVE) {
				this.selectIndex = selectIndex;
				cardPaneListeners.selectIndexChanged(this, previousSelectIndex);
			} else {
				cardPaneListeners.selectIndexChangeVetoed(this, vote);
			}
		}
	}

	/**
	 * Returns the currently selected card.
	 *
	 * @return The selected component, or <tt>null</tt> if no child is selected.
	 */
	public Component getSelectCard() {
		return (selectIndex == -1) ? null : get(selectIndex);
	}

	@Override
	public void insert(Component component, int index) {
		int previousSelectIndex = selectIndex;

		// A child inserted at or before the selection pushes it back one: with selection 2,
		// inserting at 1 makes it 3. A selection of -1 is not shifted by a non-negative index.
		if (selectIndex >= index) {
			selectIndex++;
		}

		super.insert(component, index);

		// Shifts caused by insert or remove are reported only after the change, with no preview
		// vote.
		if (selectIndex != previousSelectIndex) {
			cardPaneListeners.selectIndexChanged(this, previousSelectIndex);
		}
	}

	@Override
	public Sequence<Component> remove(int index, int count) {
		int previousSelectIndex = selectIndex;

		// A removed range containing the selection clears it, and a range wholly before it shifts
		// it down: with selection 5, remove(1, 2) gives 3, while remove(4, 2) gives -1.
		if (selectIndex >= index) {
			if (selectIndex < index + count) {
				selectIndex = -1;
			} else {
				selectIndex -= count;
			}
		}

		Sequence<Component> removed = super.remove(index, count);

		if (selectIndex != previousSelectIndex) {
			cardPaneListeners.selectIndexChanged(this, previousSelectIndex);
		}

		return removed;
	}

	public ListenerList<SSCardPaneListener> getCardPaneListeners() {
		return cardPaneListeners;
	}

}
