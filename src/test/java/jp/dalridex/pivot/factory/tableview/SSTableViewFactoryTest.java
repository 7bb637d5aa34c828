/*
 * Opens a grid sheet in its own window on a shared display and drives it through the mouse, key
 * and paint paths its listeners provide. It checks the packed selection, the drawn selection
 * rectangle, cell text and saved files. Mouse events go straight to the listener lists and keys to
 * keyPressed, with Keyboard's modifier state set by reflection around each key. Each test keeps
 * its window in a field so the @After step can close it. The helpers take a column then a row,
 * while getCellBounds takes the row first.
 */
package jp.dalridex.pivot.factory.tableview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;

import jp.dalridex.config.Config;
import jp.dalridex.main.Main;
import jp.dalridex.pivot.editor.SSTableViewRowEditor;
import jp.dalridex.pivot.factory.ScrollPaneFactory;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.model.SSFileData;
import jp.dalridex.pivot.model.SSGridData;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.pivot.ss.tableview.SSTableViewHeader;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.HashMap;
import org.apache.pivot.wtk.ApplicationContext;
import org.apache.pivot.wtk.Bounds;
import org.apache.pivot.wtk.Clipboard;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentKeyListener;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.ComponentMouseListener;
import org.apache.pivot.wtk.Display;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.LocalManifest;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.TextInput;
import org.apache.pivot.wtk.Window;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives a grid sheet, built as ScrollPaneFactory builds it, through the listeners that the
 * factories register.
 */
public class SSTableViewFactoryTest {

	/**
	 * These are the last column and row indices that whole-row, whole-column and select-all
	 * selections reach, as the assertions below show.
	 */
	private static final int MAX_COL = Config.MAX_COL_NUMBER - 2;
	private static final int MAX_ROW = Config.MAX_ROW_NUMBER - 2;

	private static Display display;

	private Window window;

	@BeforeClass
	public static void registerSkins() {
		new Main();
		// A DisplayHost gives a display without a desktop start; its size leaves room for the 800
		// by 600 window.
		display = new ApplicationContext.DisplayHost().getDisplay();
		display.setSize(1000, 800);
	}

	@After
	public void closeWindow() {
		// Every test opens a window through openSheet; a test that reopens closes its first window
		// itself, so only the latest is closed here.
		window.close();
	}

	@Test
	public void dragUpAndLeftSelectsTheRangeBetweenBothCells() {
		SSTableView sheet = openSheet(SSData.createGridSheet("One"));

		press(sheet, 3, 4);
		move(sheet, 1, 2);
		release(sheet, 1, 2);

		// from-column 1, from-row 2, to-column 3, to-row 4
		assertEquals(0x0001000200030004L, sheet.getSelectIndexQuartet());
		Bounds from = sheet.getCellBounds(2, 1);
		Bounds to = sheet.getCellBounds(4, 3);
		// The range is x, y, width and height, from the top-left of the from-cell to the
		// bottom-right of the to-cell.
		assertArrayEquals(new int[] {from.x, from.y, to.x + to.width - from.x, to.y + to.height - from.y},
				sheet.getSelectRange());
		// The row header keeps only the rows: column 0, rows 2 to 4.
		assertEquals(0x0000000200000004L, rowHeader(sheet).getSelectIndexQuartet());
	}

	@Test
	public void headersAndCornerSelectWholeColumnsRowsAndTheSheet() {
		SSTableView sheet = openSheet(SSData.createGridSheet("One"));
		SSScrollPane scrollPane = (SSScrollPane) sheet.getParent();
		SSTableViewHeader columnHeader = (SSTableViewHeader) scrollPane.getColumnHeader();

		Bounds header = columnHeader.getHeaderBounds(2);
		pressAt(columnHeader, header.x + 2, header.y + 2);
		releaseAt(columnHeader, header.x + 2, header.y + 2);
		// Each index takes 16 bits: from-column at bit 48, from-row at 32, to-column at 16 and
		// to-row at 0. So a click on column 2's header gives column 2 from row 0 to MAX_ROW.
		assertEquals((2L << 48) | (2L << 16) | MAX_ROW, sheet.getSelectIndexQuartet());

		Bounds row = rowHeader(sheet).getCellBounds(5, 0);
		pressAt(rowHeader(sheet), 2, row.y + 2);
		releaseAt(rowHeader(sheet), 2, row.y + 2);
		// A click on row 5's header gives row 5 from column 0 to MAX_COL.
		assertEquals((5L << 32) | ((long) MAX_COL << 16) | 5, sheet.getSelectIndexQuartet());

		pressAt(scrollPane.getCorner(), 1, 1);
		releaseAt(scrollPane.getCorner(), 1, 1);
		assertEquals(Config.SELECT_ALL_INDEX, sheet.getSelectIndexQuartet());
		// Config.SELECT_ALL_INDEX equals the packed range from (0, 0) to (MAX_COL, MAX_ROW).
		assertEquals(((long) MAX_COL << 16) | MAX_ROW, sheet.getSelectIndexQuartet());
	}

	@Test
	public void pasteAndArrowInTheRowHeaderDrawTheSelectionOverTheSheetsCells() {
		SSTableView sheet = openSheet(SSData.createGridSheet("One"));
		Bounds row = rowHeader(sheet).getCellBounds(5, 0);
		pressAt(rowHeader(sheet), 2, row.y + 2);
		releaseAt(rowHeader(sheet), 2, row.y + 2);
		LocalManifest manifest = new LocalManifest();
		manifest.putText("x");
		Clipboard.setContent(manifest);

		key(rowHeader(sheet), Keyboard.KeyCode.V, Keyboard.Modifier.CTRL);

		// The last cell of row 5 gets the clipboard text, so the paste sent to the row header
		// reaches the far end of the selected row in the sheet.
		assertEquals("x", text(sheet, MAX_COL, 5));
		Bounds from = sheet.getCellBounds(5, 0);
		Bounds to = sheet.getCellBounds(5, MAX_COL);
		// The drawn range spans row 5 from the first to the last column and is one row high.
		assertArrayEquals(new int[] {from.x, from.y, to.x + to.width - from.x, from.height}, sheet.getSelectRange());

		key(rowHeader(sheet), Keyboard.KeyCode.DOWN);

		Bounds cell = sheet.getCellBounds(6, 0);
		// DOWN in the row header collapses the selection to the single cell at row 6, column 0.
		assertArrayEquals(new int[] {cell.x, cell.y, cell.width, cell.height}, sheet.getSelectRange());
	}

	@Test
	public void arrowsMoveShiftExtendsAndTabCollapsesTheSelection() {
		SSTableView sheet = openSheet(SSData.createGridSheet("One"));
		press(sheet, 1, 1);
		release(sheet, 1, 1);

		key(sheet, Keyboard.KeyCode.DOWN);
		// DOWN from (1, 1) moves the single cell to column 1, row 2.
		assertEquals(0x0001000200010002L, sheet.getSelectIndexQuartet());

		key(sheet, Keyboard.KeyCode.RIGHT, Keyboard.Modifier.SHIFT);
		// Shift-RIGHT keeps the from-cell and extends the to-column to 2.
		assertEquals(0x0001000200020002L, sheet.getSelectIndexQuartet());

		key(sheet, Keyboard.KeyCode.TAB);
		// Tab collapses the range to one cell, column 2 row 2.
		assertEquals(0x0002000200020002L, sheet.getSelectIndexQuartet());
	}

	@Test
	public void typingEditsTheCellAndEnterCommitsAndMovesDown() {
		SSTableView sheet = openSheet(SSData.createGridSheet("One"));
		press(sheet, 0, 0);
		release(sheet, 0, 0);

		((ComponentKeyListener) sheet.getComponentKeyListeners()).keyTyped(sheet, 'h');
		SSTableViewRowEditor editor = (SSTableViewRowEditor) sheet.getRowEditor();
		assertTrue(editor.isEditing());
		// Cell editors are keyed by column name; "A" is the one for column 0 here.
		TextInput cellInput = (TextInput) editor.getCellEditors().get("A");
		assertEquals("h", cellInput.getText());
		cellInput.setText("hi");

		editor.keyPressed(Keyboard.KeyCode.ENTER, Keyboard.KeyLocation.STANDARD);

		assertFalse(editor.isEditing());
		assertNull(sheet.getRowEditor());
		assertEquals("hi", text(sheet, 0, 0));
		// Enter commits and moves the selection down from (0, 0) to column 0, row 1.
		assertEquals(0x0000000100000001L, sheet.getSelectIndexQuartet());
	}

	@Test
	public void escapeKeepsTheCellAndBackspaceAndDeleteClear() {
		SSTableView sheet = openSheet(SSData.createGridSheet("One"));
		// Text is put straight into the table data, without the editor.
		setText(sheet, 0, 0, "a");
		setText(sheet, 1, 0, "b");
		setText(sheet, 1, 1, "c");
		press(sheet, 0, 0);
		release(sheet, 0, 0);

		// F2 opens the editor with the cell's current text.
		key(sheet, Keyboard.KeyCode.F2);
		SSTableViewRowEditor editor = (SSTableViewRowEditor) sheet.getRowEditor();
		TextInput cellInput = (TextInput) editor.getCellEditors().get("A");
		assertEquals("a", cellInput.getText());
		cellInput.setText("changed");
		editor.keyPressed(Keyboard.KeyCode.ESCAPE, Keyboard.KeyLocation.STANDARD);
		assertFalse(editor.isEditing());
		assertEquals("a", text(sheet, 0, 0));

		key(sheet, Keyboard.KeyCode.BACKSPACE);
		assertEquals("", text(sheet, 0, 0));

		press(sheet, 1, 0);
		move(sheet, 1, 1);
		release(sheet, 1, 1);
		// Delete clears every cell of the dragged range, (1, 0) to (1, 1).
		key(sheet, Keyboard.KeyCode.DELETE);
		assertEquals("", text(sheet, 1, 0));
		assertEquals("", text(sheet, 1, 1));
	}

	@Test
	public void ctrlSWritesTheCellFileAndTheSheetReloadsFromIt() {
		SSData data = SSData.initializeData();
		SSFileData fileData = SSData.createSheetFile("Book", new String[] {"One"}, 0);
		data.getFileDataList().add(fileData);
		SSGridData gridData = (SSGridData) fileData.getSheetDataList().get(0);
		// The directory is created first so the save has somewhere to put the cell file.
		new File(Config.APP_CELL_DATA_DIR).mkdirs();
		SSTableView sheet = openSheet(gridData);
		window.setAttribute(SSData.DEFAULT_TYPE, data);
		setText(sheet, 2, 3, "saved");
		press(sheet, 2, 3);
		release(sheet, 2, 3);

		key(sheet, Keyboard.KeyCode.S, Keyboard.Modifier.CTRL);

		// The cell file is named by the digest of the sheet's table data. That digest is also
		// stored in the grid data and in the data file.
		String digest = JsonUtil.getDigest(sheet.getTableData(), Config.DIGEST_ARGORITHM);
		assertEquals(digest, gridData.getCellDataDigest());
		assertTrue(new File(Config.APP_CELL_DATA_DIR, digest).isFile());
		assertTrue(JsonUtil.readGrandData(Config.APP_DATA_FILE_PATH).toString().contains(digest));

		window.close();
		// A fresh sheet from the same grid data shows the saved text again, so it is loaded
		// through the stored digest.
		SSTableView reloaded = openSheet(gridData);
		assertEquals("saved", text(reloaded, 2, 3));
	}

	@Test
	public void columnWidthsStayWithinTheConfigLimitsAndRowsAreNumbered() {
		SSTableView sheet = openSheet(SSData.createGridSheet("One"));

		sheet.getColumns().get(0).setWidth(Config.COLUMN_MAX_WIDTH + 100, false);
		sheet.getColumns().get(1).setWidth(1, false);
		// Widths outside the limits are clamped during validation, for the sheet and its column
		// header alike.
		window.validate();

		assertEquals(Config.COLUMN_MAX_WIDTH, sheet.getColumnBounds(0).width);
		assertEquals(Config.COLUMN_MIN_WIDTH, sheet.getColumnBounds(1).width);
		SSTableViewHeader columnHeader = (SSTableViewHeader) ((SSScrollPane) sheet.getParent()).getColumnHeader();
		assertEquals(Config.COLUMN_MAX_WIDTH, columnHeader.getHeaderBounds(0).width);
		SSTableView rowHeader = rowHeader(sheet);
		// Config.MAX_ROW_NUMBER - 1 rows means indices 0 to MAX_ROW, the same rows as the sheet.
		assertEquals(Config.MAX_ROW_NUMBER - 1, rowHeader.getTableData().getLength());
		// Rows are numbered from 1: row 0 renders as "1".
		assertEquals("1", rowHeader.getColumns().get(0).getCellRenderer().toString(rowHeader.getTableData().get(0), "_"));
		// Header and sheet rows line up, down to the last one.
		assertEquals(sheet.getRowBounds(MAX_ROW).y, rowHeader.getRowBounds(MAX_ROW).y);
	}

	@Test
	public void aClipBesideTheSheetPaintsNothingAndAWholeClipPaintsTheCells() {
		SSTableView sheet = openSheet(SSData.createGridSheet("One"));
		BufferedImage image = new BufferedImage(sheet.getWidth(), sheet.getHeight(), BufferedImage.TYPE_INT_RGB);
		Bounds cell = sheet.getCellBounds(1, 1);

		// As a container clips to the sheet a repaint that touches only its decorator's edge.
		Graphics2D graphics = image.createGraphics();
		// The two clips don't overlap, x from -3 to -1 and then 0 to the width, so the clip is
		// empty.
		graphics.clipRect(-3, 0, 2, sheet.getHeight());
		graphics.clipRect(0, 0, sheet.getWidth(), sheet.getHeight());
		sheet.paint(graphics);
		// A new TYPE_INT_RGB image starts all black, so a black pixel inside cell (1, 1) shows
		// that nothing was painted.
		assertEquals(Color.BLACK.getRGB(), image.getRGB(cell.x + 2, cell.y + 2));

		sheet.paint(image.createGraphics());
		// An unclipped paint changes that pixel.
		assertFalse(Color.BLACK.getRGB() == image.getRGB(cell.x + 2, cell.y + 2));
	}

	/**
	 * The sheet as a grid tab of a file shows it.
	 */
	private SSTableView openSheet(SSGridData gridData) {
		SSTabPane tabPane = new SSTabPane();
		SSScrollPane scrollPane = ScrollPaneFactory.constructGridScrollPane(tabPane, gridData);
		window = new Window(tabPane);
		window.open(display);
		window.setSize(800, 600);
		// Validation lays the window out, so getCellBounds has real bounds to return.
		window.validate();
		return (SSTableView) scrollPane.getView();
	}

	private static SSTableView rowHeader(SSTableView sheet) {
		return (SSTableView) ((SSScrollPane) sheet.getParent()).getRowHeader();
	}

	private static void press(SSTableView sheet, int columnIndex, int rowIndex) {
		// getCellBounds takes the row first; the press lands at the cell's centre.
		Bounds cell = sheet.getCellBounds(rowIndex, columnIndex);
		pressAt(sheet, cell.x + cell.width / 2, cell.y + cell.height / 2);
	}

	private static void move(SSTableView sheet, int columnIndex, int rowIndex) {
		Bounds cell = sheet.getCellBounds(rowIndex, columnIndex);
		((ComponentMouseListener) sheet.getComponentMouseListeners()).mouseMove(sheet,
				cell.x + cell.width / 2, cell.y + cell.height / 2);
	}

	private static void release(SSTableView sheet, int columnIndex, int rowIndex) {
		Bounds cell = sheet.getCellBounds(rowIndex, columnIndex);
		releaseAt(sheet, cell.x + cell.width / 2, cell.y + cell.height / 2);
	}

	private static void pressAt(Component component, int x, int y) {
		((ComponentMouseButtonListener) component.getComponentMouseButtonListeners())
				.mouseDown(component, Mouse.Button.LEFT, x, y);
	}

	private static void releaseAt(Component component, int x, int y) {
		((ComponentMouseButtonListener) component.getComponentMouseButtonListeners())
				.mouseUp(component, Mouse.Button.LEFT, x, y);
	}

	/**
	 * Presses a key with the given modifiers held, as the display would hand it to the sheet.
	 */
	private static void key(SSTableView sheet, int keyCode, Keyboard.Modifier... modifiers) {
		int mask = 0;
		for (Keyboard.Modifier modifier : modifiers) {
			mask |= modifier.getMask();
		}
		// Keyboard's modifier state is what the key handlers see. The finally resets it to none,
		// so a failing key leaves no modifier held for later tests.
		setModifiers(mask);
		try {
			sheet.keyPressed(keyCode, Keyboard.KeyLocation.STANDARD);
		} finally {
			setModifiers(0);
		}
	}

	private static void setModifiers(int mask) {
		try {
			// Keyboard.setModifiers can't be called directly, so it is reached by reflection; any
			// failure is rethrown unchecked.
			Method setModifiers = Keyboard.class.getDeclaredMethod("setModifiers", int.class);
			setModifiers.setAccessible(true);
			setModifiers.invoke(null, mask);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static void setText(SSTableView sheet, int columnIndex, int rowIndex, final String text) {
		((HashMap<String, Object>) sheet.getTableData().get(rowIndex)).put(sheet.getColumns().get(columnIndex).getName(),
				new SSElementalData() {
					{
						// An instance initializer of an anonymous SSElementalData subclass sets
						// the text, and the object is stored under the column's name in the row's
						// map.
						setText(text);
					}
				});
	}

	private static String text(SSTableView sheet, int columnIndex, int rowIndex) {
		SSTableView.Column column = (SSTableView.Column) sheet.getColumns().get(columnIndex);
		String text = column.getCellRenderer().toString(sheet.getTableData().get(rowIndex), column.getName());
		// A cell with no text renders as null, which is returned as an empty string.
		return text == null ? "" : text;
	}
}
