/*
 * Sizes and paints a Button with Terra's look. The preferred size is the data renderer's size plus
 * the padding and a one-pixel border. paint fills a gradient, draws the content inside the padding
 * and strokes the border last. Clicks and a released SPACE go straight to press.
 */
package jp.dalridex.pivot.skin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import org.apache.pivot.wtk.Button;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.Dimensions;
import org.apache.pivot.wtk.Insets;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.skin.terra.TerraPushButtonSkin;
import org.apache.pivot.wtk.skin.terra.TerraTheme;

/**
 * Terra push button skin for SSPushButton, which is a Button and not a PushButton. The Terra
 * methods that cast the component to PushButton are replaced by ones that take it as a Button;
 * the drawing is Terra's, without the aspect ratio styles.
 */
public class SSPushButtonSkin extends TerraPushButtonSkin {

	private static final int CORNER_RADIUS = 4;

	@Override
	public int getPreferredWidth(int height) {
		// Both one-dimension queries ignore the constraint and return the full preferred size.
		return getPreferredSize().width;
	}

	@Override
	public int getPreferredHeight(int width) {
		return getPreferredSize().height;
	}

	@Override
	public Dimensions getPreferredSize() {
		Button button = (Button) getComponent();
		Button.DataRenderer dataRenderer = button.getDataRenderer();
		// The renderer is given the current data first, so that its preferred size reflects that
		// data.
		dataRenderer.render(button.getButtonData(), button, false);

		Dimensions contentSize = dataRenderer.getPreferredSize();
		Insets padding = getPadding();

		// The 2 is the one-pixel border on each side: content of 40x16 with padding 3 gives 48x24.
		return new Dimensions(contentSize.width + padding.left + padding.right + 2,
				contentSize.height + padding.top + padding.bottom + 2);
	}

	@Override
	public int getBaseline(int width, int height) {
		// A value of -1 means the button reports no baseline, so baseline alignment does not apply
		// to it.
		return -1;
	}

	@Override
	public void paint(Graphics2D graphics) {
		Button button = (Button) getComponent();
		int width = getWidth();
		int height = getHeight();
		Insets padding = getPadding();

		Color backgroundColor = null;
		Color bevelColor = null;
		Color borderColor = null;

		// When the button is not opaque, all three colours stay null, so only the content is
		// painted.
		if (isOpaque()) {
			if (button.isEnabled()) {
				backgroundColor = getBackgroundColor();
				// Pressed or selected buttons darken the top edge; other buttons brighten it.
				bevelColor = (pressed || button.isSelected()) ? TerraTheme.darken(backgroundColor)
						: TerraTheme.brighten(backgroundColor);
				borderColor = getBorderColor();
			} else {
				backgroundColor = getDisabledBackgroundColor();
				bevelColor = backgroundColor;
				borderColor = getDisabledBorderColor();
			}
		}

		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		if (backgroundColor != null) {
			// The bevel colour at the top fades into the background colour at half the height.
			graphics.setPaint(new GradientPaint(width / 2f, 0, bevelColor, width / 2f, height / 2f,
					backgroundColor));
			graphics.fill(new RoundRectangle2D.Double(0.5, 0.5, width - 1, height - 1,
					CORNER_RADIUS, CORNER_RADIUS));
		}

		// The content is drawn by the button's data renderer inside the padding
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

		Button.DataRenderer dataRenderer = button.getDataRenderer();
		dataRenderer.render(button.getButtonData(), button, highlighted);
		// The size is clamped at 0, so a button smaller than its padding does not get a negative
		// size.
		dataRenderer.setSize(Math.max(width - (padding.left + padding.right + 2), 0),
				Math.max(height - (padding.top + padding.bottom + 2), 0));

		// A copy of the graphics is translated, clipped and then disposed, so the caller's
		// graphics keep their transform and clip.
		Graphics2D contentGraphics = (Graphics2D) graphics.create();
		contentGraphics.translate(padding.left + 1, padding.top + 1);
		contentGraphics.clipRect(0, 0, dataRenderer.getWidth(), dataRenderer.getHeight());
		dataRenderer.paint(contentGraphics);
		contentGraphics.dispose();

		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		if (borderColor != null) {
			graphics.setPaint(borderColor);
			graphics.setStroke(new BasicStroke(1));
			graphics.draw(new RoundRectangle2D.Double(0.5, 0.5, width - 1, height - 1,
					CORNER_RADIUS, CORNER_RADIUS));
		}
	}

	@Override
	public boolean isOpaque() {
		// A toolbar button is drawn only while it is highlighted or focused; any other button is
		// always drawn.
		return (!isToolbar() || highlighted || getComponent().isFocused());
	}

	@Override
	public boolean mouseClick(Component component, Mouse.Button button, int x, int y, int count) {
		((Button) getComponent()).press();

		// Returning false leaves the click unconsumed for other listeners.
		return false;
	}

	/**
	 * Releasing SPACE presses the button.
	 */
	@Override
	public boolean keyReleased(Component component, int keyCode, Keyboard.KeyLocation keyLocation) {
		boolean consumed = false;

		if (keyCode == Keyboard.KeyCode.SPACE) {
			// Clearing pressed before the repaint draws the button in its released state again.
			pressed = false;
			repaintComponent();

			((Button) getComponent()).press();
			consumed = true;
		}

		return consumed;
	}

}
