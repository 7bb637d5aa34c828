package jp.dalridex.deprecated;

import java.awt.Color;

import jp.dalridex.pivot.navigation.Ruler;
import jp.dalridex.pivot.ss.tablepane.SSTablePane;

import org.apache.pivot.wtk.HorizontalAlignment;
import org.apache.pivot.wtk.Label;
import org.apache.pivot.wtk.Orientation;
import org.apache.pivot.wtk.VerticalAlignment;
import org.apache.pivot.wtk.Window;

@Deprecated public class SpreadSheetTool {

	// =======================================================================================
	// hidden static factory method ruler
	// =======================================================================================

	/**
	 * ルーラを取得する
	 *
	 * @param orientation
	 * @return Ruler
	 */
	public static Ruler getRuler(Orientation orientation) {
		// null is rejected before a Ruler is created.
		if (orientation==null) {
			throw new IllegalArgumentException();
		}
		Ruler ruler = new Ruler();
		ruler.setOrientation(orientation);
		return ruler;
	}

	/**
	 * ルーラを取得する
	 *
	 * @param orientation
	 * @return Ruler
	 */
	public static Ruler getRuler(String orientation) {
		if (orientation==null) {
			throw new IllegalArgumentException();
		}
		// Upper-casing lets "horizontal" match HORIZONTAL. Any other name makes valueOf throw
		// IllegalArgumentException.
		return getRuler(Orientation.valueOf(orientation.toUpperCase()));
	}

	/**
	 * ウィンドウを取得する.
	 *
	 * @return Window
	 */
	public static Window getWindow() {
		Window window = new Window();
		// The window is maximized but not opened. The caller opens it.
		window.setMaximized(true);
		return window;
	}

	public static SSTablePane.SSRow getSSRowV(int row) {
		return new SSTablePane.SSRow();
	}

	/**
	 * ラベルを取得する.
	 *
	 * @param colName
	 * @return
	 */
	public static Label getLabel(int colName) {
		// The number becomes its decimal text, for example 12 becomes "12".
		return getLabel(String.valueOf(colName));
	}

	/**
	 * ラベルを取得する.
	 *
	 * @param colName
	 * @return
	 */
	public static Label getLabel(String colName) {
		Label label = new Label();
		label.setText(colName);
		label.getStyles().put("color", Color.DARK_GRAY);
		label.getStyles().put("horizontalAlignment", HorizontalAlignment.CENTER);
		label.getStyles().put("verticalAlignment", VerticalAlignment.CENTER);
		return label;
	}

	public static int fromAlphabet2Number(String alpha) {
		int num = 0;
		int len = alpha.length();
		for (int i = 0; i < len; i++) {
			// Subtracting 64 maps 'A'..'Z' to 1..26; each further letter multiplies the number so far
			// by 26. For example, "B" gives 2, "AA" gives 1 * 26 + 1 = 27, and "AAA" gives 27 * 26 + 1
			// = 703. An empty string returns 0.
			num = num * 26 + (alpha.charAt(i) - 64);
		}
		return num;
	}
}
