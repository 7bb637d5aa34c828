/*
 * Paints only the cells inside the clip. The visible range comes packed in one long, and each
 * cell's four flags come from testing its column and row against the table's packed quartets. Grid
 * lines follow Terra's rules. Mouse and key handling are cut down so that the factories' listeners
 * drive selection, and public helpers expose the column and row edges to other code.
 */
package jp.dalridex.pivot.skin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.pivot.util.SSTableViewUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.List;
import org.apache.pivot.wtk.Bounds;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.GraphicsUtilities;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.Orientation;
import org.apache.pivot.wtk.TableView;
import org.apache.pivot.wtk.skin.terra.TerraTableViewSkin;

/**
 * Paints each cell through SSTableView.CellRenderer with the cell's select, copy, cut and paste
 * state, which the table keeps as packed indexes. Pivot's row selection is not used: selecting and
 * moving are done by the factories' listeners.
 */
public class SSTableViewSkin extends TerraTableViewSkin {

	/**
	 * Colours for the select, copy, cut and paste states; every setter below repaints the table
	 * after storing one.
	 */
	private Color selectColor = Color.BLUE.darker();
	private Color copyColor = new Color(0x00, 0x80, 0x00);
	private Color cutColor = Color.GRAY;
	private Color pasteColor = new Color(0x80, 0x00, 0x80);

	@Override
	@SuppressWarnings("unchecked")
	public void paint(Graphics2D graphics) {
		SSTableView tableView = (SSTableView) getComponent();
		List<Object> tableData = (List<Object>) tableView.getTableData();
		TableView.ColumnSequence columns = tableView.getColumns();

		int width = getWidth();
		int height = getHeight();

		if (getBackgroundColor() != null) {
			graphics.setPaint(getBackgroundColor());
			graphics.fillRect(0, 0, width, height);
		}

		int rowCount = tableData.getLength();
		int columnCount = columns.getLength();
		// An empty table gets only the background.
		if (rowCount == 0 || columnCount == 0) {
			return;
		}

		// Only the cells inside the clip are painted; a clip that holds none paints nothing.
		Rectangle clipBounds = new Rectangle(0, 0, width, height);
		if (graphics.getClipBounds() != null) {
			// Limiting the clip to the component's own area keeps rows and columns past its edge
			// out of the range.
			clipBounds = clipBounds.intersection(graphics.getClipBounds());
		}
		if (clipBounds.isEmpty()) {
			return;
		}
		long visibleRange = SSTableViewUtil.getVisibleRange(tableView, clipBounds.x, clipBounds.y,
				clipBounds.width, clipBounds.height);
		// Each field is sixteen bits, from the top: first column, first row, last column, last
		// row. For columns 2 to 5 and rows 10 to 30, the long is (2 << 48) | (10 << 32) | (5 <<
		// 16) | 30.
		int columnStart = (int) (0xFFFF & (visibleRange >> 48));
		int rowStart = (int) (0xFFFF & (visibleRange >> 32));
		int columnEnd = (int) (0xFFFF & (visibleRange >> 16));
		int rowEnd = (int) (0xFFFF & visibleRange);

		// The end indexes are inclusive and are also capped by the real row and column counts.
		for (int rowIndex = rowStart; rowIndex <= rowEnd && rowIndex < rowCount; rowIndex++) {
			Object rowData = tableData.get(rowIndex);
			Bounds rowBounds = getRowBounds(rowIndex);
			boolean rowDisabled = tableView.isRowDisabled(rowIndex);

			for (int columnIndex = columnStart; columnIndex <= columnEnd && columnIndex < columnCount; columnIndex++) {
				TableView.Column column = columns.get(columnIndex);
				Bounds columnBounds = getColumnBounds(columnIndex);

				// Each quartet is read only while the table reports that state as active.
				boolean isSelect = tableView.isSelect()
						&& contains(tableView.getSelectIndexQuartet(), columnIndex, rowIndex);
				boolean isCopied = tableView.isCopied()
						&& contains(tableView.getCopyIndexQuartet(), columnIndex, rowIndex);
				boolean isCutOut = tableView.isCutOut()
						&& contains(tableView.getCutIndexQuartet(), columnIndex, rowIndex);
				boolean isPasted = tableView.isPasted()
						&& contains(tableView.getPasteIndexQuartet(), columnIndex, rowIndex);

				// The renderer graphics is a copy with its origin at the cell and clipped to it,
				// so a renderer paints from 0, 0.
				Graphics2D rendererGraphics = (Graphics2D) graphics.create(columnBounds.x, rowBounds.y,
						columnBounds.width, rowBounds.height);

				SSTableView.CellRenderer cellRenderer = (SSTableView.CellRenderer) column.getCellRenderer();
				// Highlighting is always false here, and the row's disabled state is passed for
				// every cell in that row.
				cellRenderer.render(rowData, rowIndex, columnIndex, tableView, column.getName(),
						isSelect, isCopied, isCutOut, isPasted, false, rowDisabled);
				cellRenderer.setSize(columnBounds.width, rowBounds.height);
				cellRenderer.paint(rendererGraphics);

				rendererGraphics.dispose();
			}
		}

		// Grid lines right of each column and below each row, as the Terra skin draws them.
		if (getShowVerticalGridLines()) {
			graphics.setPaint(getVerticalGridColor());
			for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
				// Vertical lines are drawn for every column, not just the visible ones; the last
				// line is drawn only when the trailing line is included.
				if (columnIndex < columnCount - 1 || getIncludeTrailingVerticalGridLine()) {
					GraphicsUtilities.drawLine(graphics, getColumnBoundary(columnIndex), 0, height,
							Orientation.VERTICAL);
				}
			}
		}

		if (getShowHorizontalGridLines()) {
			graphics.setPaint(getHorizontalGridColor());
			// Horizontal lines are limited to the painted rows, each at the bottom edge of its
			// row.
			for (int rowIndex = rowStart; rowIndex <= rowEnd && rowIndex < rowCount; rowIndex++) {
				if (rowIndex < rowCount - 1 || getIncludeTrailingHorizontalGridLine()) {
					Bounds rowBounds = getRowBounds(rowIndex);
					GraphicsUtilities.drawLine(graphics, 0, rowBounds.y + rowBounds.height, width,
							Orientation.HORIZONTAL);
				}
			}
		}
	}

	/**
	 * Whether the cell lies in a normalised quartet: from-column, from-row, to-column, to-row.
	 */
	private static boolean contains(long indexQuartet, int columnIndex, int rowIndex) {
		// Uses the same layout as the visible range and is inclusive at both ends. For a quartet
		// of columns 1 to 3 and rows 4 to 6, the cell at column 2, row 6 is inside, and a cell in
		// column 4 is not.
		return (0xFFFF & (indexQuartet >> 48)) <= columnIndex && columnIndex <= (0xFFFF & (indexQuartet >> 16))
				&& (0xFFFF & (indexQuartet >> 32)) <= rowIndex && rowIndex <= (0xFFFF & indexQuartet);
	}

	/**
	 * Only takes the focus: cells are selected by the factories' listeners, and Pivot's row
	 * selection would also start its own row editor on a double click.
	 */
	@Override
	public boolean mouseDown(Component component, Mouse.Button button, int x, int y) {
		component.requestFocus();
		// Returning false leaves the press to the other mouse listeners.
		return false;
	}

	/**
	 * The factories' listeners move the selection; Pivot's row moves and Tab focus transfer are
	 * left out. The arrows are consumed so that the scroll pane does not scroll on them as well.
	 */
	@Override
	public boolean keyPressed(Component component, int keyCode, Keyboard.KeyLocation keyLocation) {
		// Every other key returns false and is left to other listeners.
		return keyCode == Keyboard.KeyCode.UP || keyCode == Keyboard.KeyCode.DOWN
				|| keyCode == Keyboard.KeyCode.LEFT || keyCode == Keyboard.KeyCode.RIGHT;
	}

	public int getColumnBoundary(int columnIndex) {
		// The right edge of the column, in table coordinates.
		Bounds columnBounds = getColumnBounds(columnIndex);
		return columnBounds.x + columnBounds.width;
	}

	public ArrayList<Integer> getRowBoundaries() {
		TableView tableView = (TableView) getComponent();
		ArrayList<Integer> rowBoundaries = new ArrayList<Integer>();
		// One entry per row, in row order: the y of that row's bottom edge.
		for (int i = 0, n = tableView.getTableData().getLength(); i < n; i++) {
			Bounds rowBounds = getRowBounds(i);
			rowBoundaries.add(rowBounds.y + rowBounds.height);
		}
		return rowBoundaries;
	}

	public int getFixedRowHeight() {
		return getRowBounds(0).height;
	}

	public Color getSelectColor() {
		return selectColor;
	}

	public void setSelectColor(Color selectColor) {
		this.selectColor = selectColor;
		repaintComponent();
	}

	public final void setSelectColor(String selectColor) {
		// Accepts any colour string that GraphicsUtilities.decodeColor can read, then goes through
		// the Color setter and its repaint.
		setSelectColor(GraphicsUtilities.decodeColor(selectColor));
	}

	public Color getCopyColor() {
		return copyColor;
	}

	public void setCopyColor(Color copyColor) {
		this.copyColor = copyColor;
		repaintComponent();
	}

	public final void setCopyColor(String copyColor) {
		setCopyColor(GraphicsUtilities.decodeColor(copyColor));
	}

	public Color getCutColor() {
		return cutColor;
	}

	public void setCutColor(Color cutColor) {
		this.cutColor = cutColor;
		repaintComponent();
	}

	public final void setCutColor(String cutColor) {
		setCutColor(GraphicsUtilities.decodeColor(cutColor));
	}

	public Color getPasteColor() {
		return pasteColor;
	}

	public void setPasteColor(Color pasteColor) {
		this.pasteColor = pasteColor;
		repaintComponent();
	}

	public final void setPasteColor(String pasteColor) {
		setPasteColor(GraphicsUtilities.decodeColor(pasteColor));
	}
}
