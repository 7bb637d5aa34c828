/*
 * Scroll bar that reinstalls its skin as the one the Theme maps to SSScrollBar.
 */
package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.ScrollBar;

/**
 * スクロールバークラス
 *
 */
public class SSScrollBar extends ScrollBar {

	public SSScrollBar() {
		installSkin(SSScrollBar.class);
	}

}
