/*
 * Checks three things: SpreadSheetTool.getRuler maps a name to an Orientation, it rejects other
 * names, and a Ruler notifies its listeners when its orientation changes.
 */
package jp.dalridex.deprecated;

import static org.junit.Assert.assertEquals;

import jp.dalridex.pivot.navigation.Ruler;
import jp.dalridex.pivot.navigation.RulerListener;

import org.apache.pivot.wtk.Orientation;
import org.junit.Test;

public class SpreadSheetToolTest {

	@Test
	public void rulerTakesItsOrientationAndTellsItsListeners() {
		Ruler ruler = SpreadSheetTool.getRuler("vertical");
		assertEquals(Orientation.VERTICAL, ruler.getOrientation());
		assertEquals(20, ruler.getPreferredWidth());

		// A one-slot array lets the anonymous listener record the ruler it was given.
		final Ruler[] changed = new Ruler[1];
		ruler.getRulerListeners().add(new RulerListener() {
			@Override
			public void orientationChanged(Ruler ruler) {
				changed[0] = ruler;
			}
		});
		ruler.setOrientation(Orientation.HORIZONTAL);
		assertEquals(ruler, changed[0]);
		// The 20-pixel thickness follows the ruler into the new orientation, where it now appears
		// as the preferred height.
		assertEquals(20, ruler.getPreferredHeight());
	}

	@Test(expected = IllegalArgumentException.class)
	public void rulerRejectsUnknownOrientation() {
		SpreadSheetTool.getRuler("diagonal");
	}
}
