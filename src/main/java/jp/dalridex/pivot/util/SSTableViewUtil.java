/*
 * Implements the grid's edit commands and visible-range lookups on an SSTableView. Copy and cut
 * share takeCellData, which writes the selection to the clipboard as tab-separated text and
 * records either copy or cut state on the view; paste reads clipboard text into the grid after
 * clearing any pending cut range, and delete clears cells in place. Ranges travel as a long
 * quartet of four 16-bit fields (start column, start row, end column, end row), and cells are
 * keyed per row by the column letters from fromNumber2Alphabet, with column index 0 as "A".
 */
package jp.dalridex.pivot.util;

import java.io.IOException;

import jp.dalridex.config.Config;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.ss.tableview.SSTableView;

import org.apache.commons.lang.StringUtils;
import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.HashMap;
import org.apache.pivot.collections.List;
import org.apache.pivot.wtk.Clipboard;
import org.apache.pivot.wtk.LocalManifest;
import org.apache.pivot.wtk.Manifest;

/**
 * SSTableViewに対する操作を行う。
 *
 */
public class SSTableViewUtil {

	/**
	 * Chooses which state takeCellData records on the view: Copy sets the copy quartet and range,
	 * Cut sets the cut ones and the cut-out flag.
	 */
	private enum TakeType {
		Copy,
		Cut,
	}

	/**
	 * SSTabPane上の任意のGridDataに対して、任意のデータを範囲選択しコピー
	 * する。
	 *
	 * 選択された範囲のセルの中身をコピーし、SSTableViewのcopyRangeにセットする。
	 * 選択範囲はトグルリングするが、前回の選択範囲で罫線表示されている部分
	 * をクリアする場合は'repaint()'でredrawする。
	 */
	public static void copy(SSTableView tableView) {
		takeCellData(tableView, TakeType.Copy);
	}

	/**
	 * SSTabPane上の任意のGridDataに対して、任意のデータを範囲選択しカット
	 * する。
	 *
	 * 選択されたセルの中身をコピーし、SSTableViewのcutRangeにセットする。
	 * 選択範囲はトグルリングするが、前回の選択範囲で罫線表示されている部分
	 * をクリアする場合は'repaint()'でredrawする。
	 */
	public static void cut(SSTableView tableView) {
		takeCellData(tableView, TakeType.Cut);
	}


	/**
	 * SSTabPane上の任意のGridDataに対して、任意のデータを範囲選択し削除す
	 * る。
	 *
	 * 全選択時は表データを空の行で作り直す。
	 * それ以外は選択された範囲のセルの中身を削除し'repaint()'でredrawする。
	 */
	public static void delete(SSTableView tableView) {
		long selectIndexQuartet = tableView.getSelectIndexQuartet();

		// Select-all rebuilds the table instead of clearing cells; the loop starts at 1, so it
		// makes Config.MAX_ROW_NUMBER - 1 empty rows.
		if (selectIndexQuartet == Config.SELECT_ALL_INDEX) {
			List<HashMap<String, SSElementalData>> tableData = new ArrayList<HashMap<String, SSElementalData>>();
			for (int i = 1, n = Config.MAX_ROW_NUMBER; i < n; i++) {
				tableData.add(new HashMap<String, SSElementalData>());
			}
			tableView.setTableData(tableData);
			return;
		}

		// Fields are unpacked from the top down; a quartet of 0x0001000200030004L gives columns 1
		// to 3 and rows 2 to 4, both ends inclusive.
		int selectColIndexFr = (int) ((0xffff & (selectIndexQuartet >> 48)));
		int selectRowIndexFr = (int) ((0xffff & (selectIndexQuartet >> 32)));
		int selectColIndexTo = (int) ((0xffff & (selectIndexQuartet >> 16)));
		int selectRowIndexTo = (int) ((0xffff & (selectIndexQuartet)));

		List<?> tableData = tableView.getTableData();

		for (int rowIndex = selectRowIndexFr; rowIndex <= selectRowIndexTo; rowIndex++) {
			@SuppressWarnings("unchecked")
			HashMap<String, SSElementalData> rowData = (HashMap<String, SSElementalData>) tableData.get(rowIndex);
			for (int columnIndex = selectColIndexFr; columnIndex <= selectColIndexTo; columnIndex++) {
				// Cells are replaced with a fresh empty element rather than removed, and the
				// 0-based column index is shifted by one because fromNumber2Alphabet is 1-based.
				rowData.put(fromNumber2Alphabet(columnIndex + 1), new SSElementalData());
			}
		}

		tableView.repaint();
	}

	/**
	 * 選択された範囲にクリップボードの文字列データをペーストする。
	 * <ul>
	 * <li>カット中であれば、先にカット範囲のセルの中身を削除する</li>
	 * <li>ペーストすべき範囲が既定の範囲を超える場合は丸める</li>
	 * </ul>
	 *
	 * 選択範囲がクリップボードのデータより広い場合は、繰り返しペーストする。
	 * ペースト範囲は'repaint()'でredrawする。
	 *
	 */
	public static void paste(SSTableView tableView) {

		// A pending cut is completed here: its source cells are emptied before the paste, and the
		// flag is cleared so a later paste only writes.
		if (tableView.isCutOut()) {
			long cutIdxQuartet = tableView.getCutIndexQuartet();
			int cutColIdxFr = (int) ((0xffff & (cutIdxQuartet >> 48)));
			int cutRowIdxFr = (int) ((0xffff & (cutIdxQuartet >> 32)));
			int cutColIdxTo = (int) ((0xffff & (cutIdxQuartet >> 16)));
			int cutRowIdxTo = (int) ((0xffff & (cutIdxQuartet)));

			List<?> tableData = tableView.getTableData();

			for (int rowIndex = cutRowIdxFr; rowIndex <= cutRowIdxTo; rowIndex++) {
				@SuppressWarnings("unchecked")
				HashMap<String, SSElementalData> rowData = (HashMap<String, SSElementalData>) tableData.get(rowIndex);
				for (int columnIndex = cutColIdxFr; columnIndex <= cutColIdxTo; columnIndex++) {
					rowData.put(fromNumber2Alphabet(columnIndex + 1), new SSElementalData());
				}
			}
			tableView.setCutOut(false);
		}

		long selectIndexQuartet = tableView.getSelectIndexQuartet();
		int selColIdxFr = (int) ((0xffff & (selectIndexQuartet >> 48)));
		int selRowIdxFr = (int) ((0xffff & (selectIndexQuartet >> 32)));
		int selColIdxTo = (int) ((0xffff & (selectIndexQuartet >> 16)));
		int selRowIdxTo = (int) ((0xffff & (selectIndexQuartet)));

		// Clamping limits as 0-based indexes, two below the configured counts.
		final int maxColNumber = Config.MAX_COL_NUMBER - 2;
		final int maxRowNumber = Config.MAX_ROW_NUMBER - 2;

		tableView.setPasted(true);
		tableView.setCopied(false);

		Manifest manifest = Clipboard.getContent();
		try {
			int rowIndex = selRowIdxFr;
			String pasteData = manifest.getText();
			if (pasteData == null) {
				Logger.log.warn("\"pasteData\" is null");
				return;
			} else {
				// String.split drops trailing empty strings, so the final newline from a copy adds
				// no extra row. The "\r" of a copy's "\r\n" goes with the newline.
				String rowPsteDataArr[] = pasteData.split("\r?\n");
				if (rowPsteDataArr == null) {
					Logger.log.warn("\"rowPsteDataArr\" is null.");
					return;
				} else {
					if (rowPsteDataArr.length == 0) {
						Logger.log.warn("\"rowPsteDataArr\" is 0.");
						return;
					}
					// The paste width comes from the first line only; splitPreserveAllTokens keeps
					// empty fields, so "a\t\tb" counts three columns, and an empty first line
					// counts as one.
					int psteColWidthWork = StringUtils.splitPreserveAllTokens(rowPsteDataArr[0], "\t").length;
					int psteColWidth = psteColWidthWork == 0 ? 1 : psteColWidthWork;
					int psteRowWidth = rowPsteDataArr.length;
					int workColIdxTo = selColIdxFr + psteColWidth - 1;
					int workRowIdxTo = selRowIdxFr + psteRowWidth - 1;
					int psteColIdxTo = workColIdxTo > maxColNumber ? maxColNumber : workColIdxTo;
					int psteRowIdxTo = workRowIdxTo > maxRowNumber ? maxRowNumber : workRowIdxTo;
					Logger.log.debug("pasteColWidth:{}, pasteRowWidth:{}", psteColWidth, psteRowWidth);
					// The recorded paste range covers one copy of the clipboard block from the
					// selection's top-left, clamped to the limits, not the repeated area.
					long pasteIndex = ((long) selColIdxFr << 48) | ((long) selRowIdxFr << 32) | ((long) psteColIdxTo << 16) | psteRowIdxTo;
					tableView.setPasteIndexQuartet(pasteIndex);

					int selctColWidth = selColIdxTo - selColIdxFr + 1;
					int selctRowWidth = selRowIdxTo - selRowIdxFr + 1;
					Logger.log.debug("selctColWidth:{}, selctRowWidth:{}", selctColWidth, selctRowWidth);
					// When the selection is taller than the block, the block repeats and the row
					// check below stops at the selection's last row; a 2-row block in a 5-row
					// selection loops 5 / 2 + 1 = 3 times and writes block rows 1, 2, 1, 2, 1.
					// Otherwise the block is written once, even past the selection, up to the row
					// limit.
					int maxRowLoop = psteRowWidth < selctRowWidth ? selctRowWidth / psteRowWidth + 1 : 1;
					for (int rowWidthIdx = 0; rowWidthIdx < maxRowLoop; rowWidthIdx++) {
						for (final String rowPasteData : rowPsteDataArr) {
							// This break leaves only the inner loop, but each later pass of the
							// outer loop hits it again at once, so no more rows are written.
							if (maxRowNumber < rowIndex || ( psteRowWidth < selctRowWidth && selRowIdxTo < rowIndex )) {
								break;
							}

							List<?> tableData = tableView.getTableData();
							@SuppressWarnings("unchecked")
							HashMap<String, SSElementalData> rowData = (HashMap<String, SSElementalData>) tableData.get(rowIndex);
							String cellDataArray[] = StringUtils.splitPreserveAllTokens(rowPasteData, "\t");
							// colIndex is 1-based to feed fromNumber2Alphabet, so colIndex - 1 is
							// the 0-based index compared with the bounds.
							int colIndex = selColIdxFr + 1;
							// Columns repeat the same way: a 2-cell line "x\ty" across a 5-column
							// selection loops three times and writes x, y, x, y, x. When the block
							// is no wider than the selection, cells past its right edge are
							// dropped, so a later line with more cells than the first is cut
							// there; a wider block is written in full up to the column limit.
							int maxColLoop = psteColWidth < selctColWidth ? selctColWidth / psteColWidth + 1 : 1;
							for (int colWidthIdx = 0; colWidthIdx < maxColLoop; colWidthIdx++) {
								for (final String cellData : cellDataArray) {
									if (maxColNumber < colIndex - 1 || ( psteColWidth <= selctColWidth && selColIdxTo < colIndex - 1)) {
										break;
									}
									// Each cell gets a new element whose text is set in an
									// instance initializer, replacing whatever the row held under
									// that key.
									rowData.put(fromNumber2Alphabet(colIndex), new SSElementalData() {
										{
											setText(cellData);
											Logger.log.debug("cellData:{}", cellData);
										}
									});
									colIndex++;
								}
							}
							rowIndex++;
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		tableView.repaint();
	}

	/**
	 * SSTableView上の選択範囲のデータをコピー及びカットする。
	 * <ul>
	 * <li>列の区切りに制御文字"\t"、行の末尾に"\r\n"を入れる</li>
	 * <li>選択範囲のインデックス値はSSTableView.selectIndexQuartetフィールド
	 *     からシフト演算で取り出す</li>
	 * </ul>
	 *
	 * 選択された範囲のセルの中身をクリップボードにコピーし、SSTableViewの
	 * cutRangeかcopyRangeにセットする。
	 * 選択範囲はトグルリングするが、前回の選択範囲で罫線表示されている部分
	 * をクリアする場合は'repaint()'でredrawする。
	 */
	private static void takeCellData(SSTableView tableView, TakeType takeType) {
		long selectIndexQuartet = tableView.getSelectIndexQuartet();

		int selectColIndexFr = (int) ((0xffff & (selectIndexQuartet >> 48)));
		int selectRowIndexFr = (int) ((0xffff & (selectIndexQuartet >> 32)));
		int selectColIndexTo = (int) ((0xffff & (selectIndexQuartet >> 16)));
		int selectRowIndexTo = (int) ((0xffff & (selectIndexQuartet)));

		List<?> tableData = tableView.getTableData();

		// 選択範囲のデータをコピー
		StringBuilder dataBuilder = new StringBuilder();

		// Cells are joined by "\t" with none after the last column, and every row ends with
		// "\r\n", the last one too, which paste's line split discards.
		for (int rowIndex = selectRowIndexFr; rowIndex <= selectRowIndexTo; rowIndex++) {
			@SuppressWarnings("unchecked")
			HashMap<String, ?> rowData = (HashMap<String, SSElementalData>) tableData.get(rowIndex);
			for (int columnIndex = selectColIndexFr; columnIndex <= selectColIndexTo; columnIndex++) {
				String colName = fromNumber2Alphabet(columnIndex + 1);
				Object object = rowData.get(colName);
				// A cell may hold an SSElementalData or a plain map with a "text" entry; both give
				// their text, while any other value or a missing cell gives an empty field, so
				// every line has the same column count.
				if (object instanceof SSElementalData) {
					SSElementalData tempData = (SSElementalData) rowData.get(colName);
					if (tempData == null) {
						dataBuilder.append("");
					} else {
						String text = tempData.getText();
						dataBuilder.append(text == null ? "" : text);
					}
					if (columnIndex != selectColIndexTo) {
						dataBuilder.append("\t");
					}
				} else if (object instanceof HashMap) {
					HashMap tempData = (HashMap) rowData.get(colName);
					if (tempData == null) {
						dataBuilder.append("");
					} else {
						String text = (String) tempData.get("text");
						dataBuilder.append(text == null ? "" : text);
					}
					if (columnIndex != selectColIndexTo) {
						dataBuilder.append("\t");
					}
				} else {
				    // その他の型は空文字とする
					dataBuilder.append("");
					if (columnIndex != selectColIndexTo) {
						dataBuilder.append("\t");
					}
				}
			}
			// 行末で改行する
			dataBuilder.append("\r\n");
		}

		String data = dataBuilder.toString();

		LocalManifest localManifest = new LocalManifest();
		localManifest.putText(data);
		Clipboard.setContent(localManifest);

		// Copy and cut are kept mutually exclusive: each sets its own quartet and range and turns
		// the other's flag off.
		switch (takeType) {
		case Copy:
			tableView.setCopyIndexQuartet(selectIndexQuartet);
			tableView.setCopyRange(tableView.getSelectRange());
			tableView.setCopied(true);
			tableView.setCutOut(false);
			break;
		case Cut:
			tableView.setCutIndexQuartet(selectIndexQuartet);
			tableView.setCutRange(tableView.getSelectRange());
			tableView.setCopied(false);
			tableView.setCutOut(true);
			break;
		default:
			throw new IllegalArgumentException();
		}

		tableView.setPasted(false);

		tableView.repaint();
	}

	/**
	 * 列番号を文字により表現する。
	 * @param number 列番号
	 * @return 列番号文字表現
	 */
	public static String fromNumber2Alphabet(int number) {
		// Converts a 1-based column number to letters: 1 gives "A", 26 "Z", 27 "AA", 702 "ZZ" and
		// 703 "AAA". Each higher letter subtracts one before dividing by 26, so there is no zero
		// digit; for 53, 52 / 26 - 1 = 1 gives "B" and 52 % 26 = 0 gives "A", so "BA". The result
		// has at most three letters, and number must be at least 1.
		StringBuilder column = new StringBuilder();

		if (number > 26 * 26 + 26) {
			column.append(String.valueOf((char) ((((number - 1) / 26 - 1) / 26 - 1) % 26 + 65)));
		}
		if (number > 26) {
			column.append(String.valueOf((char) (((number - 1) / 26 - 1) % 26 + 65)));
		}
		column.append(String.valueOf((char) ((number - 1) % 26 + 65)));

		return column.toString();
	}

	/**
	 * ウインドウ上の位置を指定すると可視範囲の列と行の番号を返す。
	 * @param x ウインドウ上の位置 X
	 * @param y ウインドウ上の位置 y
	 * @param width 幅
	 * @param height 高さ
	 * @return 列と行の先頭と末尾の番号
	 */
	public static long getVisibleRange(SSTableView tableView, int x, int y, int width, int height) {
		// Determine the start and end indexes of the visible columns and rows
		SSTableView.ColumnSequence columns = tableView.getColumns();
		@SuppressWarnings("unchecked")
		List<Object> tableData = (List<Object>)tableView.getTableData();
		// The result packs begin column, begin row, end column and end row into 16-bit fields in
		// the same order as the selection quartet.
		int colCount = columns.getLength();
		int rowCount = tableData.getLength();

		int rowBgn = 0;
		int colBgn = tableView.getColumnAt(x + 1);
		int colEnd = colCount - 1;
		int rowEnd = rowCount - 1;

		// A begin of -1 means x lies past the columns, so it falls back to the last column.
		if (colBgn == -1) {
			colBgn = colCount - 1;
		}

		if (colEnd != -1) {
			// The right clip edge is capped just inside the last column's boundary, so the end
			// column found there lies within the table.
			int clipRight = x + width - 1;
			clipRight = Math.min(clipRight, tableView.getColumnBoundary(colEnd) - 1);
			colEnd = tableView.getColumnAt(clipRight);
		}

		if (tableView.isVariableRowHeight()) {
			ArrayList<Integer> rowBoundaries = tableView.getRowBoundaries();

			rowBgn = tableView.getRowAt(y);

			if (rowBgn == -1) {
				rowBgn = rowCount - 1;
			}
			if (rowEnd != -1) {
				int clipBottom = y + height - 1;
				clipBottom = Math.min(clipBottom, rowBoundaries.get(rowEnd).intValue() - 1);
				rowEnd = tableView.getRowAt(clipBottom);
			}
		} else {
			// With fixed heights each row takes getFixedRowHeight() + 1 pixels here; for a row
			// height of 20, y 50 and height 100 this gives rows floor(50 / 21) = 2 to ceil(150 /
			// 21) - 1 = 7, then clamped to the table.
			rowBgn = Math.max(rowBgn, (int) Math.floor((double) y / (tableView.getFixedRowHeight() + 1)));
			rowEnd = Math.min(rowEnd, (int) Math.ceil((double) (y + height) / (tableView.getFixedRowHeight() + 1)) - 1);
		}
		return (((long) (colBgn) << 48) | ((long) (rowBgn) << 32) | ((long) (colEnd) << 16) | (long) (rowEnd));
	}

	/**
	 * ウインドウ上の位置を指定すると可視範囲の列番号を返す。
	 * @param x ウインドウ上の位置
	 * @param width 幅
	 * @return 先頭列、末尾列
	 */
	public static int getVisibleColumnRange(SSTableView tableView, int x, int width) {
		// Determine the start and end indexes of the visible columns
		SSTableView.ColumnSequence columns = tableView.getColumns();
		// Same column rules as getVisibleRange, but the result is an int with the begin column in
		// the upper 16 bits and the end column in the lower.
		int columnCount = columns.getLength();
		int columnBgn = 0;
		int columnEnd = columnCount - 1;

		columnBgn = tableView.getColumnAt(x + 1);
		if (columnBgn == -1) {
			columnBgn = columnCount - 1;
		}
		if (columnEnd != -1) {
			int clipRight = x + width - 1;
			clipRight = Math.min(clipRight, tableView.getColumnBoundary(columnEnd) - 1);
			columnEnd = tableView.getColumnAt(clipRight);
		}
		return ((columnBgn << 16) | columnEnd);
	}

	/**
	 * Same row rules as getVisibleRange, packed into an int with the begin row in the upper 16
	 * bits and the end row in the lower.
	 */
	public static int getVisibleRowRange(SSTableView tableView, int y, int height) {
		// Determine the start and end indexes of the visible rows
		@SuppressWarnings("unchecked")
		List<Object> tableData = (List<Object>) tableView.getTableData();
		int rowCount = tableData.getLength();

		int rowBgn = 0;
		int rowEnd = rowCount - 1;

		if (tableView.isVariableRowHeight()) {
			ArrayList<Integer> rowBoundaries = tableView.getRowBoundaries();
			rowBgn = tableView.getRowAt(y);
			if (rowBgn == -1) {
				rowBgn = rowCount - 1;
			}
			if (rowEnd != -1) {
				int clipBottom = y + height - 1;
				clipBottom = Math.min(clipBottom, rowBoundaries.get(rowEnd).intValue() - 1);
				rowEnd = tableView.getRowAt(clipBottom);
			}
		} else {
			rowBgn = Math.max(rowBgn, (int) Math.floor((double) y / (tableView.getFixedRowHeight() + 1)));
			rowEnd = Math.min(rowEnd, (int) Math.ceil((double) (y + height) / (tableView.getFixedRowHeight() + 1)) - 1);
		}
		return ((rowBgn << 16) | rowEnd);
	}

}
