/*
 * Window skin for palettes that adds a drop shadow when it is installed.
 */
package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.effects.DropShadowDecorator;
import org.apache.pivot.wtk.skin.WindowSkin;

/**
 * Palette skin. WindowSkin sizes the palette to its content and fills it with the content; a drop
 * shadow sets the popup apart from the frame below, as on a Terra palette.
 */
public class SSPaletteSkin extends WindowSkin {

	@Override
	public void install(Component component) {
		super.install(component);

		// Blur radius and x and y offsets of 3 pixels each.
		component.getDecorators().add(new DropShadowDecorator(3, 3, 3));
	}

}
