/*
 * Turns Pivot tab selection events into calls that take an SSTabPane, so implementers handle only
 * the typed methods.
 */
package jp.dalridex.pivot.listener.tabpane;

import jp.dalridex.pivot.ss.SSTabPane;

import org.apache.pivot.util.Vote;
import org.apache.pivot.wtk.TabPane;
import org.apache.pivot.wtk.TabPaneSelectionListener;

/**
 * Selection listener of an SSTabPane. It is added to the tab pane's own selection listener list,
 * whose events the default methods pass on with the SSTabPane.
 */
public interface SSTabPaneSelectionListener extends TabPaneSelectionListener {

	public Vote previewSelectedIndexChange(SSTabPane tabPane, int selectedIndex);
	public void selectedIndexChangeVetoed(SSTabPane tabPane, Vote reason);
	public void selectedIndexChanged(SSTabPane tabPane, int previousSelectedIndex);

	@Override
	public default Vote previewSelectedIndexChange(TabPane tabPane, int selectedIndex) {
		// The SS method's vote is returned as is, so it can approve, deny or defer the change.
		return previewSelectedIndexChange((SSTabPane) tabPane, selectedIndex);
	}

	@Override
	public default void selectedIndexChangeVetoed(TabPane tabPane, Vote reason) {
		// Casting fails with ClassCastException on a tab pane that is not an SSTabPane.
		selectedIndexChangeVetoed((SSTabPane) tabPane, reason);
	}

	@Override
	public default void selectedIndexChanged(TabPane tabPane, int previousSelectedIndex) {
		selectedIndexChanged((SSTabPane) tabPane, previousSelectedIndex);
	}
}
