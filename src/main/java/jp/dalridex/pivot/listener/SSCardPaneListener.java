/*
 * Declares the callbacks a listener gets around an SSCardPane's select index: a preview that
 * returns a Pivot Vote, a vetoed notice carrying that Vote, and a changed notice with the previous
 * index.
 */
package jp.dalridex.pivot.listener;

import jp.dalridex.pivot.ss.SSCardPane;

import org.apache.pivot.util.Vote;

public interface SSCardPaneListener
{
	class Adapter implements SSCardPaneListener
	{
		@Override
		public Vote previewSelectIndexChange(SSCardPane cardPane, int selectIndex)
		{
			// Approving by default means a listener built on this adapter never blocks a select
			// index change unless a subclass overrides this preview.
			return Vote.APPROVE;
		}

		@Override
		public void selectIndexChangeVetoed(SSCardPane cardPane, Vote reason)
		{
		}

		@Override
		public void selectIndexChanged(SSCardPane cardPane, int previousSelectIndex)
		{
		}
	}

	public Vote previewSelectIndexChange(SSCardPane cardPane, int selectIndex);
	public void selectIndexChangeVetoed(SSCardPane cardPane, Vote reason);
	public void selectIndexChanged(SSCardPane cardPane, int previousSelectIndex);
}
