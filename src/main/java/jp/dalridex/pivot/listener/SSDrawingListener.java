/*
 * Declares callbacks for an SSDrawing whose canvas or background Paint is replaced, each given the
 * old value.
 */
package jp.dalridex.pivot.listener;

import java.awt.Paint;

import jp.dalridex.pivot.media.SSDrawing;
import jp.dalridex.pivot.media.drawing.Canvas;

public interface SSDrawingListener
{
	public void canvasChanged(SSDrawing drawing, Canvas previousCanvas);
	public void backgroundChanged(SSDrawing drawing, Paint previousBackground);
}
