/*
 * Declares callbacks for a Shape's list of Shape.Transform entries: insertion at an index, removal
 * and an update.
 */
package jp.dalridex.pivot.listener.drawing;

import jp.dalridex.pivot.media.drawing.Shape;

import org.apache.pivot.collections.Sequence;

public interface ShapeTransformListener {
	public void transformInserted(Shape shape, int index);
	/**
	 * Hands over the removed transforms themselves as a Pivot Sequence, not just their count.
	 */
	public void transformsRemoved(Shape shape, int index, Sequence<Shape.Transform> removed);
	/**
	 * Receives only the transform, with no Shape argument.
	 */
	public void transformUpdated(Shape.Transform transform);
}
