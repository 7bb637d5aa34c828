/*
 * Border skin that paints exactly as Pivot's BorderSkin, adding no drawing of its own.
 */
package jp.dalridex.pivot.skin;

import java.awt.Graphics2D;

import org.apache.pivot.wtk.skin.BorderSkin;

public class SSCornerSkin extends BorderSkin {
	public SSCornerSkin() {
	}

	@Override
	public void paint(Graphics2D graphics) {
		super.paint(graphics);
	}

}
