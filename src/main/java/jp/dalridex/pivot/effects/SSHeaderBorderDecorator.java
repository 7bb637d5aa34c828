/*
 * Highlights one rectangle on a decorated component with a translucent fill and a 1-pixel outline
 * one pixel outside it. The rectangle and both colours are set by the caller; both colours start
 * as the same translucent value, and either can be replaced through the setters. prepare paints
 * with them and returns the same graphics object, and update repaints using the component and
 * graphics stored by the last prepare, so prepare must have run before update is called.
 */
package jp.dalridex.pivot.effects;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import org.apache.pivot.wtk.Bounds;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.effects.Decorator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSHeaderBorderDecorator implements Decorator {

    private Logger log = LoggerFactory.getLogger(SSHeaderBorderDecorator.class);

    /**
     * Kept from the last prepare call so update can repaint without arguments.
     */
    private Graphics2D graphics = null;
    private Component component = null;

    private Color backgrondColor = new Color(255, 0, 127, 63);
    private Color borderColor = new Color(255, 0, 127, 63);

    private int selectX;
    private int selectY;
    private int selectWidth;
    private int selectHeight;

    @Override
    public Graphics2D prepare(Component component, Graphics2D graphics) {

        this.component = component;
        this.graphics = graphics;

        graphics.setColor(backgrondColor);
        graphics.fillRect(selectX, selectY, selectWidth, selectHeight);

        graphics.setColor(borderColor);
        // A new 1-pixel stroke is created on every paint; the stroke stays set on the returned
        // graphics.
        graphics.setStroke(new BasicStroke(1));

        // For a rectangle (0, 0, 40, 18) the outline runs from (-1, -1) to (40, 18), which
        // getBounds below covers.
        graphics.drawRect(selectX - 1, selectY - 1, selectWidth + 1, selectHeight + 1);

        return graphics;
    }

    @Override
    public void update() {

        prepare(this.component, this.graphics);
    }

    @Override
    public Bounds getBounds(Component component) {
        return new Bounds(-1, -1, component.getWidth() + 1, component.getHeight() + 1);
    }

    @Override
    public AffineTransform getTransform(Component component) {
        return new AffineTransform();
    }

    public Bounds getSelectBounds() {
        return new Bounds( selectX,
                selectY,
                selectWidth,
                selectHeight
        );
    }

    /**
     * Only stores the values; the new rectangle appears on the next prepare or update.
     */
    public void setSelectBounds(Bounds selectBounds) {

        this.selectX = selectBounds.x;
        this.selectY = selectBounds.y;
        this.selectWidth = selectBounds.width;
        this.selectHeight = selectBounds.height;

    }

    public void setSelectX(int selectX) {
        this.selectX = selectX;
    }

    public void setSelectY(int selectY) {
        this.selectY = selectY;
    }

    public void setSelectWidth(int selectWidth) {
        this.selectWidth = selectWidth;
    }

    public void setSelectHeight(int selectHeight) {
        this.selectHeight = selectHeight;
    }

    public Color getBackgrondColor() {
        return this.backgrondColor;
    }

    /**
     * Takes effect on the next paint, since prepare reads the field each time.
     */
    public void setBackgrondColor(Color backgrondColor) {
        this.backgrondColor = backgrondColor;
    }

    public Color getBorderColor() {
        return this.borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }
}
