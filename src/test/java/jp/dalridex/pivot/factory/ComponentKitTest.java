/*
 * Smoke-tests the components built by the factories. Each is sized, laid out and painted into an
 * image with no assertion, so the test passes as long as nothing throws. A few factory results are
 * also checked for the styles and children loaded from their JSON.
 */
package jp.dalridex.pivot.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import jp.dalridex.deprecated.SpreadSheetTool;
import jp.dalridex.main.Main;
import jp.dalridex.pivot.sample.SampleCreator;
import jp.dalridex.pivot.ss.SSFlowPane;
import jp.dalridex.pivot.ss.SSPalette;
import jp.dalridex.pivot.ss.SSPushButton;
import jp.dalridex.pivot.ss.SSTextArea;

import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.Label;
import org.apache.pivot.wtk.Orientation;
import org.junit.BeforeClass;
import org.junit.Test;

public class ComponentKitTest {

	@BeforeClass
	public static void registerSkins() {
		// Main is constructed once, before any factory call below.
		new Main();
	}

	@Test
	public void kitComponentsLayOutAndPaint() {
		Component[] kit = {
			SSCardPaneFactory.createCardPane(), SSFlowPaneFactory.createFlowPane(),
			SSLabelFactory.createLabel(), SSListViewFactory.createListView(),
			SSScrollBarFactory.createScrollBar(Orientation.VERTICAL),
			SSSplitPaneFactory.createSplitPane(new Label("left"), new Label("right"), 0.25f),
			SSTablePaneFactory.createTablePane(), SSPaletteFactory.createPalette(SSPalette.Type.PopupTabPane),
			SSAccordionFactory.createAccordion(), SSMenuFactory.createMenu(),
			SSTextInputFactory.createTextInput(), SSTextAreaFactory.createTextArea(SSTextArea.TextAreaType.Sheet),
			SampleCreator.createSampleTabPane(), SampleCreator.getSampleTreeView(),
			SpreadSheetTool.getRuler("vertical"), SpreadSheetTool.getWindow(), SpreadSheetTool.getLabel(12)
		};
		Graphics2D graphics = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB).createGraphics();
		// The clip bounds painting to the 400 by 300 image area, the same size every component is
		// given.
		graphics.clipRect(0, 0, 400, 300);
		for (Component component : kit) {
			component.setSize(400, 300);
			// Layout must run before painting, so each component is validated after it is sized.
			component.validate();
			component.paint(graphics);
		}
	}

	@Test
	public void kitTakesStylesOfItsJson() {
		assertEquals(Boolean.TRUE, SSTablePaneFactory.createTablePane().getStyles().get("showVerticalGridLines"));
		assertEquals(Color.WHITE, SSTextInputFactory.createTextInput().getStyles().get("backgroundColor"));

		SSFlowPane flowPane = SSFlowPaneFactory.createFlowPane();
		assertEquals(4, flowPane.getLength());
		// Index 3 is the last of the four children; the cast to SSPushButton fails if it is
		// another class.
		assertTrue(((SSPushButton) flowPane.get(3)).isToggleButton());
	}
}
