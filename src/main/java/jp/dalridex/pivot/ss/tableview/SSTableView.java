/*
 * Table view that keeps its own selection, copy, cut and paste state in place of Pivot's row
 * selection. Outside code writes this state through the setters. setSelectRange and
 * setSelectCellIndexPair also pass pixel bounds to the decorator built for the type: a border for
 * SpreadSheet, a header highlight for RowHeader, and none for Property. Geometry queries go to
 * SSTableViewSkin, which must be the installed skin.
 */
package jp.dalridex.pivot.ss.tableview;

import jp.dalridex.pivot.effects.SSBorderDecorator;
import jp.dalridex.pivot.effects.SSHeaderBorderDecorator;
import jp.dalridex.pivot.skin.SSTableViewSkin;
import jp.dalridex.pivot.ss.SSPalette;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.wtk.Bounds;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.TableView;

/**
 * TableView of a sheet, its row header or a property list. The selection is not Pivot's row
 * selection: it is kept here as packed cell indexes, together with the copied, cut and pasted
 * ranges, and drawn by SSTableViewSkin and the decorator of the type.
 */
public class SSTableView extends TableView {
	public enum Type {
		SpreadSheet, RowHeader, Property
	}

	/**
	 * Cell renderer that is told the select, copy, cut and paste state of its cell.
	 */
	public interface CellRenderer extends TableView.CellRenderer {
		public void render(Object row, int rowIndex, int columnIndex, SSTableView tableView, String columnName,
				boolean isSelect, boolean isCopied, boolean isCutOut, boolean isPasted, boolean highlighted, boolean disabled);

		/**
		 * The Terra skin measures rows and columns through this call; the cell then has no copy,
		 * cut or paste state.
		 */
		@Override
		public default void render(Object row, int rowIndex, int columnIndex, TableView tableView, String columnName,
				boolean selected, boolean highlighted, boolean disabled) {
			// The cast throws ClassCastException if this renderer is used on a plain TableView.
			render(row, rowIndex, columnIndex, (SSTableView) tableView, columnName,
					selected, false, false, false, highlighted, disabled);
		}
	}

	public static class Column extends TableView.Column {
	}

	public interface HeaderDataRenderer extends TableView.HeaderDataRenderer {
	}

	public interface RowEditor extends TableView.RowEditor {
		/**
		 * Edits one cell; a typed character, when given, replaces the cell text.
		 */
		public void beginEdit(SSTableView tableView, int columnIndex, int rowIndex, Character character);
	}

	public interface SelectRowBindMapping extends TableView.SelectedRowBindMapping {
	}

	private Type tableViewType;
	private SSPalette palette = null;

	/**
	 * Whether the sheet currently shows a selection; setSelectCellIndexPair reads this flag, so
	 * set it first.
	 */
	private boolean select = false;
	private boolean mouseDown = false;
	private boolean headerPressed = false;
	/**
	 * These flags only store their values; no setter here repaints or notifies listeners.
	 */
	private boolean copied = false;
	private boolean cutOut = false;
	private boolean pasted = false;

	// Each quartet packs four 16-bit indexes: from-column, from-row, to-column and to-row, from
	// the upper bits down. The select-current quartet holds the anchor cell and the moving end
	// instead, in any order; the others are normalised, from <= to.
	private long selectCurrentIndexQuartet = 0L;
	/**
	 * Example: columns 2 to 5 and rows 3 to 7 pack as (2L << 48) | (3L << 32) | (5L << 16) | 7.
	 */
	private long selectIndexQuartet = 0L;
	private long copyIndexQuartet = 0L;
	private long cutIndexQuartet = 0L;
	private long pasteIndexQuartet = 0L;

	// column << 16 | row
	private int selectCellIndexPair = 0;
	/**
	 * Pairs use the same layout; for example, column 2, row 5 is (2 << 16) | 5 = 131077, and zero
	 * decodes to column 0, row 0.
	 */
	private int preCellIndexPair = 0;

	// {x, y, width, height} in pixels, all -1 for none.
	private int[] selectRange = {-1, -1, -1, -1};
	/**
	 * Every range uses -1 in all four slots for none, and the decorators start with the same -1
	 * bounds.
	 */
	private int[] copyRange = {-1, -1, -1, -1};
	private int[] cutRange = {-1, -1, -1, -1};
	private int[] pasteRange = {-1, -1, -1, -1};

	private SSBorderDecorator borderDecorator = null;
	private SSHeaderBorderDecorator headerBorderDecorator = null;

	public SSTableView(Type tableViewType) {
		super();
		this.tableViewType = tableViewType;
		installSkin(SSTableView.class);

		// A sheet draws its selection with a border, a row header with a header highlight.
		switch (tableViewType) {
		case SpreadSheet:
			borderDecorator = new SSBorderDecorator();
			// The decorator starts with empty -1 bounds, matching the initial selectRange.
			borderDecorator.setSelectBounds(new Bounds(-1, -1, -1, -1));
			getDecorators().add(borderDecorator);
			break;
		case RowHeader:
			headerBorderDecorator = new SSHeaderBorderDecorator();
			headerBorderDecorator.setSelectBounds(new Bounds(-1, -1, -1, -1));
			getDecorators().add(headerBorderDecorator);
			break;
		// Property tables get no decorator, so setSelectRange and setSelectCellIndexPair only
		// store their values for them.
		default:
			break;
		}
	}

	public Type getTableViewType() {
		return tableViewType;
	}

	public SSPalette getPalette() {
		return palette;
	}

	public void setPalette(SSPalette palette) {
		this.palette = palette;
	}

	@Override
	public RowEditor getRowEditor() {
		// Throws ClassCastException if the row editor set is not an SSTableView.RowEditor, and
		// returns null when none is set.
		return (RowEditor) super.getRowEditor();
	}

	/**
	 * Public so that the row editor can hand Enter to the sheet's key listeners, which commit the
	 * edit and move the selection down.
	 */
	@Override
	public boolean keyPressed(int keyCode, Keyboard.KeyLocation keyLocation) {
		// The override only widens access; the behaviour stays TableView's.
		return super.keyPressed(keyCode, keyLocation);
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public boolean isMouseDown() {
		return mouseDown;
	}

	public void setMouseDown(boolean mouseDown) {
		this.mouseDown = mouseDown;
	}

	public boolean isHeaderPressed() {
		return headerPressed;
	}

	public void setHeaderPressed(boolean headerPressed) {
		this.headerPressed = headerPressed;
	}

	public boolean isCopied() {
		return copied;
	}

	public void setCopied(boolean copied) {
		this.copied = copied;
	}

	public boolean isCutOut() {
		return cutOut;
	}

	public void setCutOut(boolean cutOut) {
		this.cutOut = cutOut;
	}

	public boolean isPasted() {
		return pasted;
	}

	public void setPasted(boolean pasted) {
		this.pasted = pasted;
	}

	public long getSelectCurrentIndexQuartet() {
		return selectCurrentIndexQuartet;
	}

	public void setSelectCurrentIndexQuartet(long selectCurrentIndexQuartet) {
		// The value is stored as given; nothing here normalises it, so callers must keep the
		// ordering rules above.
		this.selectCurrentIndexQuartet = selectCurrentIndexQuartet;
	}

	public long getSelectIndexQuartet() {
		return selectIndexQuartet;
	}

	public void setSelectIndexQuartet(long selectIndexQuartet) {
		this.selectIndexQuartet = selectIndexQuartet;
	}

	public long getCopyIndexQuartet() {
		return copyIndexQuartet;
	}

	public void setCopyIndexQuartet(long copyIndexQuartet) {
		this.copyIndexQuartet = copyIndexQuartet;
	}

	public long getCutIndexQuartet() {
		return cutIndexQuartet;
	}

	public void setCutIndexQuartet(long cutIndexQuartet) {
		this.cutIndexQuartet = cutIndexQuartet;
	}

	public long getPasteIndexQuartet() {
		return pasteIndexQuartet;
	}

	public void setPasteIndexQuartet(long pasteIndexQuartet) {
		this.pasteIndexQuartet = pasteIndexQuartet;
	}

	public int getPreCellIndexPair() {
		return preCellIndexPair;
	}

	public void setPreCellIndexPair(int preCellIndexPair) {
		this.preCellIndexPair = preCellIndexPair;
	}

	/**
	 * The anchor cell, filled by the border decorator while the sheet is selected.
	 */
	public void setSelectCellIndexPair(int selectCellIndexPair) {
		this.selectCellIndexPair = selectCellIndexPair;
		if (borderDecorator != null) {
			// The pair splits into row from the low 16 bits and column from the high 16 bits,
			// matching getCellBounds(row, column); for example, 131077 gives row 5, column 2. When
			// select is false, the anchor bounds are cleared to -1.
			borderDecorator.setSelectCellBounds(select
					? getCellBounds(0xFFFF & selectCellIndexPair, 0xFFFF & (selectCellIndexPair >> 16))
					: new Bounds(-1, -1, -1, -1));
		}
	}

	public int[] getSelectRange() {
		return selectRange;
	}

	public void setSelectRange(int[] selectRange) {
		this.selectRange = selectRange;
		// The array needs at least four entries and is kept, not copied. Later writes to it change
		// what getSelectRange returns, but the decorator sees them only when this method is called
		// again.
		Bounds selectBounds = new Bounds(selectRange[0], selectRange[1], selectRange[2], selectRange[3]);
		if (borderDecorator != null) {
			borderDecorator.setSelectBounds(selectBounds);
		}
		if (headerBorderDecorator != null) {
			headerBorderDecorator.setSelectBounds(selectBounds);
		}
	}

	public void setCopyRange(int[] copyRange) {
		// The value is only stored; unlike setSelectRange, this method passes nothing to a
		// decorator.
		this.copyRange = copyRange;
	}

	public void setCutRange(int[] cutRange) {
		this.cutRange = cutRange;
	}

	public void setPasteRange(int[] pasteRange) {
		this.pasteRange = pasteRange;
	}

	/**
	 * x just past the right edge of the column.
	 */
	public int getColumnBoundary(int columnIndex) {
		// Throws ClassCastException when the installed skin is not an SSTableViewSkin, and the
		// same holds for the three queries below.
		return ((SSTableViewSkin) getSkin()).getColumnBoundary(columnIndex);
	}

	/**
	 * y just past the bottom edge of each row.
	 */
	public ArrayList<Integer> getRowBoundaries() {
		return ((SSTableViewSkin) getSkin()).getRowBoundaries();
	}

	public int getFixedRowHeight() {
		return ((SSTableViewSkin) getSkin()).getFixedRowHeight();
	}

	public boolean isVariableRowHeight() {
		return ((SSTableViewSkin) getSkin()).isVariableRowHeight();
	}
}
