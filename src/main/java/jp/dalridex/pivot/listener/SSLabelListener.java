/*
 * Declares one callback for a change to an SSLabel's text, given the previous string.
 */
package jp.dalridex.pivot.listener;

import jp.dalridex.pivot.ss.SSLabel;

public interface SSLabelListener
{
	public void textChanged(SSLabel label, String previousText);
}
