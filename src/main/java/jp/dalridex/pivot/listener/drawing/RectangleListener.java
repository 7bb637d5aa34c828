/*
 * Declares callbacks for a Rectangle whose width and height change together or whose corner radius
 * changes, each given old values.
 */
package jp.dalridex.pivot.listener.drawing;

import jp.dalridex.pivot.media.drawing.Rectangle;

public interface RectangleListener
{
	public void sizeChanged(Rectangle rectangle, int previousWidth, int previousHeight);
	public void cornerRadiusChanged(Rectangle rectangle, int previousCornerRadius);
}
