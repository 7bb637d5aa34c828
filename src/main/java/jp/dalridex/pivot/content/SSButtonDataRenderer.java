/*
 * Button data renderer that reports where its label sits once it is laid out at its preferred
 * size.
 */
package jp.dalridex.pivot.content;

import org.apache.pivot.wtk.Bounds;
import org.apache.pivot.wtk.content.ButtonDataRenderer;

/**
 * Button data renderer that also tells where the text of the last rendered data lies, so that an
 * editor can be put over it (SSTabPaneEditor).
 */
public class SSButtonDataRenderer extends ButtonDataRenderer {

	/**
	 * Returns the bounds of the text within the renderer laid out at its preferred size.
	 */
	public Bounds getTextBounds() {
		// Sizing first lays out the label, so the bounds returned below are current.
		setSize(getPreferredSize());

		return label.getBounds();
	}

}
