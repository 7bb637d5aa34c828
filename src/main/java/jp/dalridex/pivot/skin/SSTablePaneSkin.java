/*
 * Table pane skin that forwards every layout, paint, style, hit-test and structure callback
 * unchanged to Pivot's TablePaneSkin. Results therefore match the base skin exactly. The three key
 * handlers add something: they log each key event through the project Logger before delegating, so
 * keyboard input reaching a table pane can be traced.
 */
package jp.dalridex.pivot.skin;

import java.awt.Color;
import java.awt.Graphics2D;

import jp.dalridex.log.Logger;

import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.Bounds;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.Dimensions;
import org.apache.pivot.wtk.Insets;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.TablePane;
import org.apache.pivot.wtk.skin.TablePaneSkin;

public class SSTablePaneSkin extends TablePaneSkin {

	/**
	 * Keep the super call, because the base install is what ties this skin to its TablePane and
	 * makes getComponent() work.
	 */
	@Override
	public void install(Component component) {
		super.install(component);
	}

	/**
	 * The argument is the height constraint. The width comes from the base skin measuring the
	 * columns and their cells.
	 */
	@Override
	public int getPreferredWidth(int height) {
		return super.getPreferredWidth(height);
	}

	@Override
	public int getPreferredHeight(int width) {
		return super.getPreferredHeight(width);
	}

	@Override
	public Dimensions getPreferredSize() {
		return super.getPreferredSize();
	}

	/**
	 * Forwards the baseline query to the base skin for the given size.
	 */
	@Override
	public int getBaseline(int width, int height) {
		return super.getBaseline(width, height);
	}

	/**
	 * Layout and paint depend on the padding, spacing, grid and highlight styles whose accessors
	 * follow.
	 */
	@Override
	public void layout() {
		super.layout();
	}

	@Override
	public void paint(Graphics2D graphics) {
		super.paint(graphics);
	}

	/**
	 * The style accessors below store and read values in the base skin, so any value set here is
	 * what layout and paint later use.
	 */
	@Override
	public Insets getPadding() {
		return super.getPadding();
	}

	@Override
	public void setPadding(Insets padding) {
		super.setPadding(padding);
	}

	@Override
	public int getHorizontalSpacing() {
		return super.getHorizontalSpacing();
	}

	@Override
	public void setHorizontalSpacing(int horizontalSpacing) {
		super.setHorizontalSpacing(horizontalSpacing);
	}

	@Override
	public int getVerticalSpacing() {
		return super.getVerticalSpacing();
	}

	@Override
	public void setVerticalSpacing(int verticalSpacing) {
		super.setVerticalSpacing(verticalSpacing);
	}

	/**
	 * Grid line flags and colors only affect drawing, in paint.
	 */
	@Override
	public boolean getShowHorizontalGridLines() {
		return super.getShowHorizontalGridLines();
	}

	@Override
	public void setShowHorizontalGridLines(boolean showHorizontalGridLines) {
		super.setShowHorizontalGridLines(showHorizontalGridLines);
	}

	@Override
	public boolean getShowVerticalGridLines() {
		return super.getShowVerticalGridLines();
	}

	@Override
	public void setShowVerticalGridLines(boolean showVerticalGridLines) {
		super.setShowVerticalGridLines(showVerticalGridLines);
	}

	@Override
	public Color getHorizontalGridColor() {
		return super.getHorizontalGridColor();
	}

	@Override
	public void setHorizontalGridColor(Color horizontalGridColor) {
		super.setHorizontalGridColor(horizontalGridColor);
	}

	@Override
	public Color getVerticalGridColor() {
		return super.getVerticalGridColor();
	}

	@Override
	public void setVerticalGridColor(Color verticalGridColor) {
		super.setVerticalGridColor(verticalGridColor);
	}

	@Override
	public Color getHighlightBackgroundColor() {
		return super.getHighlightBackgroundColor();
	}

	@Override
	public void setHighlightBackgroundColor(Color highlightBackgroundColor) {
		super.setHighlightBackgroundColor(highlightBackgroundColor);
	}

	/**
	 * Hit testing maps a coordinate in the pane to a row or column index through the base skin's
	 * current layout.
	 */
	@Override
	public int getRowAt(int y) {
		return super.getRowAt(y);
	}

	@Override
	public Bounds getRowBounds(int row) {
		return super.getRowBounds(row);
	}

	@Override
	public int getColumnAt(int x) {
		return super.getColumnAt(x);
	}

	@Override
	public Bounds getColumnBounds(int column) {
		return super.getColumnBounds(column);
	}

	/**
	 * The row, column, cell and span callbacks below come from the TablePane when its structure
	 * changes. Each passes its arguments, including the previous values and removed items, to the
	 * base skin.
	 */
	@Override
	public void rowInserted(TablePane tablePane, int index) {
		super.rowInserted(tablePane, index);
	}

	@Override
	public void rowsRemoved(TablePane tablePane, int index, Sequence<TablePane.Row> rows) {
		super.rowsRemoved(tablePane, index, rows);
	}

	@Override
	public void rowHeightChanged(TablePane.Row row, int previousHeight, boolean previousRelative) {
		super.rowHeightChanged(row, previousHeight, previousRelative);
	}

	@Override
	public void rowHighlightedChanged(TablePane.Row row) {
		super.rowHighlightedChanged(row);
	}

	@Override
	public void columnInserted(TablePane tablePane, int index) {
		super.columnInserted(tablePane, index);
	}

	@Override
	public void columnsRemoved(TablePane tablePane, int index, Sequence<TablePane.Column> columns) {
		super.columnsRemoved(tablePane, index, columns);
	}

	@Override
	public void columnWidthChanged(TablePane.Column column, int previousWidth, boolean previousRelative) {
		super.columnWidthChanged(column, previousWidth, previousRelative);
	}

	@Override
	public void columnHighlightedChanged(TablePane.Column column) {
		super.columnHighlightedChanged(column);
	}

	/**
	 * Cell changes are forwarded with the affected row and column index.
	 */
	@Override
	public void cellInserted(TablePane.Row row, int column) {
		super.cellInserted(row, column);
	}

	@Override
	public void cellsRemoved(TablePane.Row row, int column, Sequence<Component> removed) {
		super.cellsRemoved(row, column, removed);
	}

	@Override
	public void cellUpdated(TablePane.Row row, int column, Component previousComponent) {
		super.cellUpdated(row, column, previousComponent);
	}

	/**
	 * Span changes carry the previous span so the base skin can compare it with the new one.
	 */
	@Override
	public void rowSpanChanged(TablePane tablePane, Component component, int previousRowSpan) {
		super.rowSpanChanged(tablePane, component, previousRowSpan);
	}

	@Override
	public void columnSpanChanged(TablePane tablePane, Component component, int previousColumnSpan) {
		super.columnSpanChanged(tablePane, component, previousColumnSpan);
	}

	/**
	 * Logs the character at info level, then returns the base result, which tells Pivot whether
	 * the key was consumed.
	 */
	@Override
	public boolean keyTyped(Component component, char character) {
		Logger.log.info("character: {}",character);
		return super.keyTyped(component, character);
	}

	/**
	 * Logs the key code before delegating; the key location is passed on untouched.
	 */
	@Override
	public boolean keyPressed(Component component, int keyCode, Keyboard.KeyLocation keyLocation) {
		Logger.log.info("keyCode: {}",keyCode);
		return super.keyPressed(component, keyCode, keyLocation);
	}

	/**
	 * Uses the same "keyCode" message as keyPressed, so a log line alone does not show whether it
	 * came from a press or a release.
	 */
	@Override
	public boolean keyReleased(Component component, int keyCode, Keyboard.KeyLocation keyLocation) {
		Logger.log.info("keyCode: {}",keyCode);
		return super.keyReleased(component, keyCode, keyLocation);
	}

}
