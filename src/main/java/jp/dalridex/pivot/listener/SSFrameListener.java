/*
 * Declares one callback for an SSFrame whose Pivot MenuBar is replaced, given the old bar.
 */
package jp.dalridex.pivot.listener;

import jp.dalridex.pivot.ss.SSFrame;

import org.apache.pivot.wtk.MenuBar;

public interface SSFrameListener
{
	public void menuBarChanged(SSFrame frame, MenuBar previousMenuBar);
}
