/*
 * Lays out a card pane from the select index that SSCardPane holds. Once installed, the skin
 * listens on that pane and lays it out again after every change of index.
 */
package jp.dalridex.pivot.skin;

import jp.dalridex.pivot.listener.SSCardPaneListener;
import jp.dalridex.pivot.ss.SSCardPane;

import org.apache.pivot.util.Vote;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.skin.ContainerSkin;

/**
 * Card pane skin. Every card fills the pane and only the selected one is shown; the pane is as
 * large as its largest card, so changing the selection does not resize it.
 */
public class SSCardPaneSkin extends ContainerSkin implements SSCardPaneListener {

	@Override
	public void install(Component component) {
		super.install(component);

		((SSCardPane) component).getCardPaneListeners().add(this);
	}

	@Override
	public int getPreferredWidth(int height) {
		int preferredWidth = 0;

		for (Component card : (SSCardPane) getComponent()) {
			// Hidden cards count too, so the width stays the same whichever card is shown.
			preferredWidth = Math.max(preferredWidth, card.getPreferredWidth(height));
		}

		return preferredWidth;
	}

	@Override
	public int getPreferredHeight(int width) {
		int preferredHeight = 0;

		for (Component card : (SSCardPane) getComponent()) {
			preferredHeight = Math.max(preferredHeight, card.getPreferredHeight(width));
		}

		return preferredHeight;
	}

	@Override
	public void layout() {
		SSCardPane cardPane = (SSCardPane) getComponent();
		int selectIndex = cardPane.getSelectIndex();

		for (int i = 0, n = cardPane.getLength(); i < n; i++) {
			Component card = cardPane.get(i);
			card.setLocation(0, 0);
			card.setSize(getWidth(), getHeight());
			// An index that matches no card, such as -1, hides every card.
			card.setVisible(i == selectIndex);
		}
	}

	@Override
	public Vote previewSelectIndexChange(SSCardPane cardPane, int selectIndex) {
		// This skin never vetoes a change.
		return Vote.APPROVE;
	}

	@Override
	public void selectIndexChangeVetoed(SSCardPane cardPane, Vote reason) {
	}

	@Override
	public void selectIndexChanged(SSCardPane cardPane, int previousSelectIndex) {
		// Invalidating leads to layout, which updates which card is visible.
		invalidateComponent();
	}

}
