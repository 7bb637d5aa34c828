/*
 * Window skin identical to Pivot's WindowSkin, except that its background is white.
 */
package jp.dalridex.pivot.skin;

import java.awt.Color;

import org.apache.pivot.wtk.skin.WindowSkin;

public class SSWindowSkin extends WindowSkin {
	public SSWindowSkin() {
		this.setBackgroundColor(Color.WHITE);
	}

}
