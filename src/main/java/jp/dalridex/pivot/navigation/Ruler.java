/*
 * A component that draws a tick scale along its orientation. Ruler keeps the orientation and fans
 * each change out through its listener list. RulerSkin registers itself there on install, so a
 * change invalidates the component, and the preferred size and painting follow the new direction.
 */
package jp.dalridex.pivot.navigation;

import java.awt.Color;
import java.awt.Graphics2D;

import org.apache.pivot.util.ListenerList;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.Orientation;
import org.apache.pivot.wtk.skin.ComponentSkin;

/**
 * ルーラクラス
 *
 * 向きに沿って5ピクセルごとに目盛りを描く。
 *
 */
public class Ruler extends Component {

	private static class RulerListenerList extends ListenerList<RulerListener>
			implements RulerListener {

		@Override
		public void orientationChanged(Ruler ruler) {
			for (RulerListener listener : this) {
				listener.orientationChanged(ruler);
			}
		}
	}

	/**
	 * ルーラのスキン
	 *
	 * テーマにルーラの対応がないので、ルーラ自身が設定する。
	 */
	public static class RulerSkin extends ComponentSkin implements RulerListener {

		/** 目盛りと直交する方向の太さ */
		private static final int THICKNESS = 20;
		/** 目盛りの間隔 */
		private static final int STEP = 5;

		@Override
		public void install(Component component) {
			super.install(component);
			((Ruler) component).getRulerListeners().add(this);
		}

		@Override
		public int getPreferredWidth(int height) {
			// Only the cross direction has a preferred size: a vertical ruler wants THICKNESS in
			// width and 0 in height, which leaves its length to the container.
			return (((Ruler) getComponent()).getOrientation() == Orientation.VERTICAL) ? THICKNESS : 0;
		}

		@Override
		public int getPreferredHeight(int width) {
			return (((Ruler) getComponent()).getOrientation() == Orientation.HORIZONTAL) ? THICKNESS : 0;
		}

		/**
		 * There is nothing to lay out, because the ruler has no children.
		 */
		@Override
		public void layout() {
		}

		@Override
		public void paint(Graphics2D graphics) {
			int width = getWidth();
			int height = getHeight();
			boolean horizontal = (((Ruler) getComponent()).getOrientation() != Orientation.VERTICAL);

			graphics.setColor(new Color(0xFF, 0xFF, 0xE0));
			graphics.fillRect(0, 0, width, height);
			graphics.setColor(Color.BLACK);
			graphics.drawRect(0, 0, width - 1, height - 1);

			// Every fourth tick reaches half the thickness, the others a quarter.
			int length = horizontal ? width : height;
			int depth = horizontal ? height : width;
			// Example: a horizontal ruler 30 wide and 20 high gets ticks at x 0, 5, … 25. The
			// ticks at 0 and 20 are 10 long, and the rest are 5.
			for (int i = 0; i * STEP < length; i++) {
				int at = i * STEP;
				int tick = (i % 4 == 0) ? depth / 2 : depth / 4;
				if (horizontal) {
					graphics.drawLine(at, 0, at, tick);
				} else {
					graphics.drawLine(0, at, tick, at);
				}
			}
		}

		@Override
		public void orientationChanged(Ruler ruler) {
			// Invalidating makes the container ask again for the swapped preferred size and
			// repaint.
			invalidateComponent();
		}
	}

	private Orientation orientation = Orientation.HORIZONTAL;

	private RulerListenerList rulerListeners = new RulerListenerList();

	public Ruler() {
		setSkin(new RulerSkin());
	}

	public Orientation getOrientation() {
		return orientation;
	}

	public void setOrientation(Orientation orientation) {
		// Setting the same orientation again notifies no one.
		if (this.orientation != orientation) {
			this.orientation = orientation;
			rulerListeners.orientationChanged(this);
		}
	}

	public ListenerList<RulerListener> getRulerListeners() {
		return rulerListeners;
	}

}
