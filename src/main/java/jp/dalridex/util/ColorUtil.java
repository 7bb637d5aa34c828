/*
 * Averages two colours channel by channel.
 */
package jp.dalridex.util;

import java.awt.Color;

/**
 * Colour helpers for the cell renderers.
 */
public class ColorUtil {

	/**
	 * Mixes two colours half and half, alpha included.
	 */
	public static Color blend(Color color1, Color color2) {

		// Integer division rounds down; for example, red values of 255 and 0 give 127.
		return new Color((color1.getRed() + color2.getRed()) / 2,
				(color1.getGreen() + color2.getGreen()) / 2,
				(color1.getBlue() + color2.getBlue()) / 2,
				(color1.getAlpha() + color2.getAlpha()) / 2);
	}
}
