/*
 * Declares callbacks for a Group's shapes: a single insertion at an index, or a count removed from
 * an index.
 */
package jp.dalridex.pivot.listener.drawing;

import jp.dalridex.pivot.media.drawing.Group;

public interface GroupListener 
{
	public void shapeInserted(Group group, int index);
	public void shapesRemoved(Group group, int index, int count);
}
