/*
 * Wraps visible children into rows. A single flow routine measures the height for a given width
 * and, during layout, also places the children.
 */
package jp.dalridex.pivot.skin;

import jp.dalridex.pivot.ss.SSFlowPane;

import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.Dimensions;
import org.apache.pivot.wtk.skin.ContainerSkin;

/**
 * Flow pane skin. Children keep their preferred sizes and are placed left to right in the order
 * they were added; a child that does not fit in the rest of the width starts a new row.
 */
public class SSFlowPaneSkin extends ContainerSkin {

	private static final int SPACING = 2;

	@Override
	public int getPreferredWidth(int height) {
		int preferredWidth = 0;

		for (Component component : (SSFlowPane) getComponent()) {
			if (component.isVisible()) {
				// Width of a single row: for children 30 and 40 wide, it is 30 + 2 + 40 = 72.
				preferredWidth += ((preferredWidth > 0) ? SPACING : 0) + component.getPreferredWidth();
			}
		}

		return preferredWidth;
	}

	@Override
	public int getPreferredHeight(int width) {
		return flow(width, false);
	}

	@Override
	public void layout() {
		flow(getWidth(), true);
	}

	/**
	 * Breaks the children into rows no wider than the given width (-1 for a single row) and
	 * returns the height of all rows; children are also placed when layout is true.
	 */
	private int flow(int width, boolean layout) {
		int x = 0;
		int y = 0;
		int rowHeight = 0;

		for (Component component : (SSFlowPane) getComponent()) {
			if (component.isVisible()) {
				Dimensions size = component.getPreferredSize();

				// A child that is first in its row never wraps, so a child wider than the width
				// stays at x 0 and overflows.
				if (x > 0 && width != -1 && x + size.width > width) {
					x = 0;
					y += rowHeight + SPACING;
					rowHeight = 0;
				}

				if (layout) {
					component.setLocation(x, y);
					component.setSize(size);
				}

				x += size.width + SPACING;
				rowHeight = Math.max(rowHeight, size.height);
			}
		}

		// Example for width 100 with children of 60x20 and 50x30: the second child wraps to y 22,
		// and the result is 22 + 30 = 52.
		return y + rowHeight;
	}

}
