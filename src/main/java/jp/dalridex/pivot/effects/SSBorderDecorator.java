/*
 * Paints spreadsheet selection highlights onto a component as a decorator. The caller stores two
 * rectangles through the setters: the current cell and the selected range. Each prepare fills the
 * cell rectangle and then the range with translucent colours, outlines the range with a 2-pixel
 * border, and draws a small square handle at its bottom-right corner. It returns the same graphics
 * object for the component's own painting. update repeats the painting with the component and
 * graphics kept from the last prepare, so it relies on prepare having run at least once. getBounds
 * reaches one pixel above and left of the component so the outline drawn outside the range stays
 * inside the decorated area.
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

public class SSBorderDecorator implements Decorator {

    private Logger log = LoggerFactory.getLogger(SSBorderDecorator.class);

    /**
     * All three colours carry an alpha value, so the cells underneath stay visible through the
     * fills and border.
     */
    private final Color SELECT_CELL_COLOR = new Color(223, 127, 127, 127);
    private final Color SELECT_COLOR = new Color(255, 127, 63, 31);
    private final Color SELECT_RECT_COLOR = new Color(255, 63, 63, 192);
    private final  BasicStroke BASIC_STROKE = new BasicStroke(2);

    /**
     * Kept from the last prepare call so update can repaint without arguments.
     */
    private Graphics2D graphics = null;
    private Component component = null;

    private int selectX;
    private int selectY;
    private int selectWidth;
    private int selectHeight;

    private int selectCellX;
    private int selectCellY;
    private int selectCellWidth;
    private int selectCellHeight;

    @Override
    public Graphics2D prepare(Component component, Graphics2D graphics) {

        this.component = component;
        this.graphics = graphics;

        // The cell is filled before the range, so where they overlap the range colour is laid over
        // the cell colour.
        graphics.setColor(SELECT_CELL_COLOR);
        graphics.fillRect(selectCellX, selectCellY, selectCellWidth, selectCellHeight );

        graphics.setColor(SELECT_COLOR);
        graphics.fillRect(selectX, selectY, selectWidth, selectHeight );

        graphics.setColor(SELECT_RECT_COLOR);
        graphics.setStroke(BASIC_STROKE);

        // Selection border and the small handle at its bottom-right corner
        graphics.drawRect(selectX - 1, selectY - 1, selectWidth + 1, selectHeight + 1);
        graphics.drawRect(selectX + selectWidth - 1, selectY + selectHeight - 1, 3, 3);

        return graphics;
    }

    @Override
    public void update() {

        prepare(this.component, this.graphics);
    }

    @Override
    public Bounds getBounds(Component component) {
        // Starts at -1 so the outline one pixel above and left of a range at the origin is not
        // clipped.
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
     * Only stores the values; nothing repaints until prepare or update runs.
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

    public Bounds getSelectCellBounds() {
        return new Bounds( selectCellX,
                selectCellY,
                selectCellWidth,
                selectCellHeight
        );
    }

    /**
     * Only stores the values; nothing repaints until prepare or update runs.
     */
    public void setSelectCellBounds(Bounds selectCellBounds) {

        this.selectCellX = selectCellBounds.x;
        this.selectCellY = selectCellBounds.y;
        this.selectCellWidth = selectCellBounds.width;
        this.selectCellHeight = selectCellBounds.height;

    }

    public void setSelectCellX(int selectCellX) {
        this.selectCellX = selectCellX;
    }

    public void setSelectCellY(int selectCellY) {
        this.selectCellY = selectCellY;
    }

    public void setSelectCellWidth(int selectCellWidth) {
        this.selectCellWidth = selectCellWidth;
    }

    public void setSelectCellHeight(int selectCellHeight) {
        this.selectCellHeight = selectCellHeight;
    }
}
