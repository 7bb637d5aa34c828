/*
 * Skin for SSDisplay that gives it a light gray background and sizes its child windows during
 * layout. install admits only SSDisplay components, which lets layout cast getComponent() safely.
 * Layout changes only window sizes; it never sets window locations.
 */
package jp.dalridex.pivot.skin;

import java.awt.Color;

import jp.dalridex.pivot.ss.SSDisplay;

import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.Dimensions;
import org.apache.pivot.wtk.Window;
import org.apache.pivot.wtk.skin.ContainerSkin;

public class SSDisplaySkin extends ContainerSkin {
    public SSDisplaySkin() {
    	this.setBackgroundColor(Color.LIGHT_GRAY);
    }

    @Override
    public void install(Component component) {
        // Rejecting other types here is what makes the SSDisplay cast in layout valid.
        if (!(component instanceof SSDisplay)) {
            throw new IllegalArgumentException("SSDisplaySkin can only be installed on instances of Display.");
        }

        super.install(component);
    }

    @Override
    public void layout() {
    	SSDisplay display = (SSDisplay) getComponent();

        for (Component component : display) {
            // Every child must be a Window; any other component makes this cast throw
            // ClassCastException.
            Window window = (Window)component;

            // Hidden windows are skipped and keep whatever size they had.
            if (window.isVisible()) {
                if (window.isMaximized()) {
                    window.setSize(display.getSize());
                } else {
                    Dimensions preferredSize = window.getPreferredSize();
                    // Calls setSize only when the size differs from the preferred size, which
                    // avoids redundant size changes on every layout pass.
                    if (window.getWidth() != preferredSize.width
                        || window.getHeight() != preferredSize.height) {
                        window.setSize(preferredSize.width, preferredSize.height);
                    }
                }
            }
        }
    }
}
