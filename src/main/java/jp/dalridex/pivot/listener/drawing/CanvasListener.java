/*
 * Declares callbacks for a Canvas: one reports an updated rectangle by origin and size, one a
 * whole invalidation.
 */
package jp.dalridex.pivot.listener.drawing;

import jp.dalridex.pivot.media.drawing.Canvas;

public interface CanvasListener
{
	public void regionUpdated(Canvas canvas, int x, int y, int width, int height);
	public void canvasInvalidated(Canvas canvas);
}
