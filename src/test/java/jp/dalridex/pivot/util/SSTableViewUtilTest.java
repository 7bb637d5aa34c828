/*
 * Covers copy, cut, paste and delete on a spreadsheet table. Cells are written by putting
 * SSElementalData under each column's key, and read back through that column's cell renderer.
 * Selections are passed as quartets packed into a long. Copy and paste share data through Pivot's
 * Clipboard, and the sheet's copied, cut and pasted flags record what happened last.
 */
package jp.dalridex.pivot.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.dalridex.config.Config;
import jp.dalridex.main.Main;
import jp.dalridex.pivot.factory.tableview.SSTableViewFactory;
import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.ss.tableview.SSTableView;

import org.apache.pivot.collections.HashMap;
import org.apache.pivot.wtk.Clipboard;
import org.apache.pivot.wtk.LocalManifest;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SSTableViewUtilTest {

	/**
	 * These are the last column and row indexes. The table holds MAX_ROW + 1 rows, which equals
	 * Config.MAX_ROW_NUMBER - 1.
	 */
	private static final int MAX_COL = Config.MAX_COL_NUMBER - 2;
	private static final int MAX_ROW = Config.MAX_ROW_NUMBER - 2;

	private SSTableView sheet;

	@BeforeClass
	public static void registerSkins() {
		new Main();
	}

	@Before
	public void createSheet() {
		sheet = SSTableViewFactory.createTableViewOfSpreadSheet();
		// Each test starts from a new, empty cell list.
		sheet.setTableData(SSElementalData.createCellDataList());
	}

	@Test
	public void copyPutsTabsBetweenColumnsAndCrLfAfterRowsAndPasteWritesThem() throws Exception {
		setText(0, 0, "a");
		setText(1, 0, "b");
		setText(0, 1, "c");
		sheet.setSelectIndexQuartet(quartet(0, 0, 1, 1));

		SSTableViewUtil.copy(sheet);

		// Columns are joined by a tab and every row ends with CR LF. The empty cell (1, 1) still
		// gives a trailing tab before the line end.
		assertEquals("a\tb\r\nc\t\r\n", Clipboard.getContent().getText());
		assertTrue(sheet.isCopied());
		assertEquals(quartet(0, 0, 1, 1), sheet.getCopyIndexQuartet());

		sheet.setSelectIndexQuartet(quartet(2, 3, 2, 3));
		// Pasting at (2, 3) fills the 2 by 2 block from (2, 3) to (3, 4). The paste quartet
		// records that block, and the copied flag is cleared.
		SSTableViewUtil.paste(sheet);

		assertEquals("a", text(2, 3));
		assertEquals("b", text(3, 3));
		assertEquals("c", text(2, 4));
		assertEquals("", text(3, 4));
		assertEquals(quartet(2, 3, 3, 4), sheet.getPasteIndexQuartet());
		assertTrue(sheet.isPasted());
		assertFalse(sheet.isCopied());
		// The source cells are left untouched by a copy and paste.
		assertEquals("a", text(0, 0));
	}

	@Test
	public void cutClearsItsCellsWhenPastedOnce() throws Exception {
		setText(0, 0, "moved");
		sheet.setSelectIndexQuartet(quartet(0, 0, 0, 0));
		SSTableViewUtil.cut(sheet);
		// Cut only marks the cells; the text stays until the first paste.
		assertEquals("moved", text(0, 0));
		assertTrue(sheet.isCutOut());

		sheet.setSelectIndexQuartet(quartet(1, 1, 1, 1));
		SSTableViewUtil.paste(sheet);
		// The first paste after a cut clears the source cell and turns the cut flag off.
		assertEquals("", text(0, 0));
		assertEquals("moved", text(1, 1));
		assertFalse(sheet.isCutOut());

		// Because the cut flag is now off, a second paste writes the cell again but leaves the
		// source cell alone.
		setText(0, 0, "kept");
		sheet.setSelectIndexQuartet(quartet(2, 2, 2, 2));
		SSTableViewUtil.paste(sheet);
		assertEquals("kept", text(0, 0));
		assertEquals("moved", text(2, 2));
	}

	@Test
	public void pastePastTheLastColumnAndRowIsCutAtTheSheetEdge() throws Exception {
		// LF-only line ends are read as rows as well.
		putOnClipboard("1\t2\n3\t4\n");
		// Pasting 2 by 2 data at the last cell keeps only "1". The paste quartet stays on that
		// single cell and no rows are added.
		sheet.setSelectIndexQuartet(quartet(MAX_COL, MAX_ROW, MAX_COL, MAX_ROW));

		SSTableViewUtil.paste(sheet);

		assertEquals("1", text(MAX_COL, MAX_ROW));
		assertEquals(quartet(MAX_COL, MAX_ROW, MAX_COL, MAX_ROW), sheet.getPasteIndexQuartet());
		assertEquals(MAX_ROW + 1, sheet.getTableData().getLength());
	}

	@Test
	public void smallerDataRepeatsOverTheSelection() throws Exception {
		putOnClipboard("x\n");
		// One cell of data over a selection 2 columns wide and 3 rows high is repeated into all
		// six cells. Cells outside the selection stay empty.
		sheet.setSelectIndexQuartet(quartet(0, 0, 1, 2));

		SSTableViewUtil.paste(sheet);

		for (int row = 0; row <= 2; row++) {
			assertEquals("x", text(0, row));
			assertEquals("x", text(1, row));
		}
		assertEquals("", text(2, 0));
		assertEquals("", text(0, 3));
	}

	@Test
	public void deletingTheWholeSheetRebuildsEmptyRows() {
		setText(0, 0, "gone");
		// Config.SELECT_ALL_INDEX selects the whole sheet, so delete rebuilds the full set of
		// empty rows.
		sheet.setSelectIndexQuartet(Config.SELECT_ALL_INDEX);

		SSTableViewUtil.delete(sheet);

		assertEquals(Config.MAX_ROW_NUMBER - 1, sheet.getTableData().getLength());
		assertEquals("", text(0, 0));
		assertEquals("", text(MAX_COL, MAX_ROW));
	}

	/**
	 * from-column, from-row, to-column and to-row, 16 bits each from the top.
	 */
	private static long quartet(int columnFrom, int rowFrom, int columnTo, int rowTo) {
		// Each value needs 16 bits, 0 to 65535, or it spills into the field next to it. For
		// example, quartet(2, 3, 3, 4) is 2<<48 | 3<<32 | 3<<16 | 4.
		return ((long) columnFrom << 48) | ((long) rowFrom << 32) | ((long) columnTo << 16) | rowTo;
	}

	private static void putOnClipboard(String text) {
		LocalManifest manifest = new LocalManifest();
		manifest.putText(text);
		Clipboard.setContent(manifest);
	}

	@SuppressWarnings("unchecked")
	private void setText(int columnIndex, int rowIndex, final String text) {
		((HashMap<String, Object>) sheet.getTableData().get(rowIndex)).put(SSTableViewUtil.fromNumber2Alphabet(columnIndex + 1),
				new SSElementalData() {
					{
						// An instance initializer of an anonymous subclass sets the text as the
						// cell object is created.
						setText(text);
					}
				});
	}

	private String text(int columnIndex, int rowIndex) {
		SSTableView.Column column = (SSTableView.Column) sheet.getColumns().get(columnIndex);
		// The renderer gives the text shown for the row and column. A null result is turned into
		// "" so empty cells compare equal to "".
		String text = column.getCellRenderer().toString(sheet.getTableData().get(rowIndex), column.getName());
		return text == null ? "" : text;
	}
}
