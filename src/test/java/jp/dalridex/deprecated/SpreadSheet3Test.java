/*
 * Checks the grid that SpreadSheet3 builds: its window holds a Border, the Border holds a
 * ScrollPane, and the ScrollPane's view is the TablePane under test.
 */
package jp.dalridex.deprecated;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.apache.pivot.wtk.ApplicationContext;
import org.apache.pivot.wtk.Border;
import org.apache.pivot.wtk.Display;
import org.apache.pivot.wtk.HorizontalAlignment;
import org.apache.pivot.wtk.Label;
import org.apache.pivot.wtk.ScrollPane;
import org.apache.pivot.wtk.TablePane;
import org.apache.pivot.wtk.Window;
import org.junit.Test;

public class SpreadSheet3Test {

	@Test
	public void opensGridOfColumnLettersFromJson() {
		Display display = new ApplicationContext.DisplayHost().getDisplay();
		// initialize is called directly on the fresh display, not through startup.
		new SpreadSheet3().initialize(display);

		Window window = (Window) display.get(0);
		TablePane grid = (TablePane) ((ScrollPane) ((Border) window.getContent()).getContent()).getView();
		assertEquals(31, grid.getColumns().getLength());
		assertEquals(257, grid.getRows().getLength());
		assertEquals(35, grid.getColumns().get(0).getWidth());
		assertEquals(71, grid.getColumns().get(1).getWidth());
		// Style values are compared as objects, so the style must hold Boolean.TRUE, not a string.
		assertEquals(Boolean.TRUE, grid.getStyles().get("showHorizontalGridLines"));

		Label last = (Label) grid.getRows().get(0).get(30);
		// Column 30 of row 0 reads "AD", the 30th letter label when A counts as 1, Z as 26 and AA
		// as 27.
		assertEquals("AD", last.getText());
		assertEquals(HorizontalAlignment.CENTER, last.getStyles().get("horizontalAlignment"));
		assertEquals(Color.DARK_GRAY, last.getStyles().get("color"));
		window.close();
	}
}
