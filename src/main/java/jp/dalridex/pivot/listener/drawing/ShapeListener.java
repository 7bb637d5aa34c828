/*
 * Declares callbacks for a Shape's origin, stroke Paint, stroke thickness, fill Paint and
 * visibility, most given the previous value.
 */
package jp.dalridex.pivot.listener.drawing;

import java.awt.Paint;

import jp.dalridex.pivot.media.drawing.Shape;

public interface ShapeListener
{
	public void originChanged(Shape shape, int previousX, int previousY);
	public void strokeChanged(Shape shape, Paint previousStroke);
	public void strokeThicknessChanged(Shape shape, int previousStrokeThickness);
	public void fillChanged(Shape shape, Paint previousFill);
	/**
	 * Takes no previous value, unlike the other callbacks here.
	 */
	public void visibleChanged(Shape shape);
}
