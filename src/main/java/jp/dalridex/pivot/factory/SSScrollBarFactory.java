/*
 * Creates SSScrollBar instances with a given orientation, defaulting to horizontal when the
 * no-argument form is used.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.pivot.ss.SSScrollBar;

import org.apache.pivot.wtk.Orientation;

public class SSScrollBarFactory {

	/**
	 * @see    Orientation#HORIZONTAL
	 */
	public static SSScrollBar createScrollBar () {

		return createScrollBar (Orientation.HORIZONTAL);
	}

	public static SSScrollBar createScrollBar (Orientation orientation) {

		// A null orientation is rejected before any scroll bar is created.
		if (null == orientation) {

			throw new IllegalArgumentException ("orientation is null");
		}

		// return component.
		SSScrollBar scrollBar = new SSScrollBar();

		scrollBar.setOrientation (orientation);

		// return.
		return scrollBar;
	}
}
