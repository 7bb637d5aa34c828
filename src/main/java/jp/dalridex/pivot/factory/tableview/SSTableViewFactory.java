/*
 * Builds the spreadsheet grid component and wires its keyboard and mouse handling.
 * createTableViewOfSpreadSheet creates the columns and attaches anonymous listeners. Those
 * listeners read and rewrite the table's packed selection state, a long holding anchor column,
 * anchor row, current column and current row in 16-bit fields, and then call refreshDecorator.
 * refreshDecorator turns that state, and any copy, cut or paste ranges, into pixel rectangles and
 * repaints. Editing goes through startEditColumn, which toggles a row editor on the anchor cell,
 * and drag selection goes through mouseMoveOnTableView. Because the listeners cast the table's
 * parent to SSScrollPane and redecorate its corner, column header and row header, the table must
 * sit inside such a pane with those parts set.
 */
package jp.dalridex.pivot.factory.tableview;

import java.io.File;

import jp.dalridex.config.Config;
import jp.dalridex.config.Location;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.content.SSTableViewTextAreaCellRenderer;
import jp.dalridex.pivot.editor.SSTableViewRowEditor;
import jp.dalridex.pivot.factory.SSCornerFactory;
import jp.dalridex.pivot.listener.tableview.SSTableViewColumnListener;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.model.SSFileData;
import jp.dalridex.pivot.model.SSGridData;
import jp.dalridex.pivot.ss.SSCorner;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.pivot.ss.tableview.SSTableView.CellRenderer;
import jp.dalridex.pivot.ss.tableview.SSTableView.Column;
import jp.dalridex.pivot.ss.tableview.SSTableView.HeaderDataRenderer;
import jp.dalridex.pivot.ss.tableview.SSTableView.RowEditor;
import jp.dalridex.pivot.ss.tableview.SSTableViewHeader;
import jp.dalridex.pivot.util.SSTableViewUtil;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.HashMap;
import org.apache.pivot.collections.List;
import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.Bounds;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentKeyListener;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.ComponentMouseListener;
import org.apache.pivot.wtk.ComponentMouseWheelListener;
import org.apache.pivot.wtk.DesktopApplicationContext;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.Keyboard.Modifier;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.Window;

/**
 * Holds only static helpers; the table view's own flags (select, mouse down, copied, cut out,
 * pasted) and its quartets carry all state between calls.
 */
public class SSTableViewFactory {

    /**
     * Returns a wired spreadsheet table view; callers still have to place it in an SSScrollPane
     * that has a corner, a column header and a row header, because the key and mouse listeners
     * cast the parent and use those parts.
     */
    public static SSTableView createTableViewOfSpreadSheet() {

        SSTableView tableView = new SSTableView(SSTableView.Type.SpreadSheet);

        // Binding an application style.
        JsonUtil.setStyles(tableView, Location.TABLE_VIEW);

        tableView.setSelectMode(SSTableView.SelectMode.MULTI); // 選択可能なセルを設定

        // add (MAX_COL_NUMBER - 1) columns to SSTableView.
        for (int i = 1; i < Config.MAX_COL_NUMBER; i++) {
            // The loop starts at 1 and stops before MAX_COL_NUMBER, so MAX_COL_NUMBER - 1 columns
            // are added. Column index i - 1 gets the name made from i, which is why later code
            // adds 1 to a column index to get its key and uses MAX_COL_NUMBER - 2 as the last
            // column index.
            Column col = createColumn(SSTableViewUtil.fromNumber2Alphabet(i),
                    Config.COLUMN_WIDTH);
            tableView.getColumns().add(col);
        }

        // Typed letters and digits start an edit; pressed keys move or act on the selection;
        // released keys are only logged.
        tableView.getComponentKeyListeners().add(new ComponentKeyListener() {

            @Override
            public boolean keyTyped(Component component, char character) {
                SSTableView tableView = (SSTableView) component;

                // Only letters and digits open the editor; punctuation, spaces and control
                // characters are ignored here. If an edit is already running, startEditColumn ends
                // it instead of opening a new one.
                if (Character.isLetterOrDigit(character)) {
                    Logger.log.debug("character: {}", character);
                    SSTableViewFactory.startEditColumn(tableView, character);
                    // セレクトモードで文字が入力されたら編集時の初期表示として入力された文字を入れて編集モードに移行する。
                }

                // Returning false leaves the event unconsumed.
                return false;
            }

            @Override
            public boolean keyPressed(Component component, int keyCode,
                    Keyboard.KeyLocation keyLocation) {
                Logger.log.info("keyCode: {}", keyCode);
                SSTableView tableView = (SSTableView) component;

                // selected, current column index and row index.
                long seColRwIndexPair = tableView.getSelectCurrentIndexQuartet();
                // The quartet packs four 16-bit indices: anchor column in bits 48-63, anchor row
                // in 32-47, current column in 16-31 and current row in 0-15. For anchor (2, 5) and
                // current (4, 7) the value is 2<<48 | 5<<32 | 4<<16 | 7, and each shift with a
                // 0xFFFF mask recovers one field. The anchor is the fixed corner of the selection;
                // the current cell is the corner that Shift moves.
                int selColIndex = (int) ((seColRwIndexPair >> 48) & 0xFFFF);
                int selRowIndex = (int) ((seColRwIndexPair >> 32) & 0xFFFF);
                int curColIndex = (int) ((seColRwIndexPair >> 16) & 0xFFFF);
                int curRowIndex = (int) (seColRwIndexPair & 0xFFFF);

                // TableViewがセレクトモードであれば以下の処理を実施。
                if (tableView.isSelect()) {
                    // In select mode, every key branch returns early except the movement keys
                    // (Down, Enter, Left, Right, Tab, Up), which fall through to the scroll and
                    // redecorate code after this block. Outside select mode the whole block is
                    // skipped, and any key still runs that scroll and redecorate code.
                    if (keyCode == java.awt.event.KeyEvent.VK_BACK_SPACE) {
                        @SuppressWarnings("unchecked")
                        List<HashMap<String, Object>> tableData =
                                (List<HashMap<String, Object>>) tableView.getTableData();

                        // The anchor row indexes the table data list directly, so that row must
                        // exist in the list.
                        HashMap<String, Object> rowData = tableData.get(selRowIndex);
                        // Row maps are keyed by column name. Column index 0 was created with the
                        // name fromNumber2Alphabet(1), so the key is index + 1. Only the anchor
                        // cell is cleared, not the whole selected range, and the early return
                        // skips scrolling.
                        rowData.put(SSTableViewUtil.fromNumber2Alphabet(selColIndex + 1), "");
                        // A repaint is enough here because the selection quartet and rectangles
                        // stay the same.
                        tableView.repaint();

                        return false;
                    } if (keyCode == java.awt.event.KeyEvent.VK_C
                            && Keyboard.isPressed(Modifier.CTRL)) { // copy
                        // Copy, cut, paste and Delete act through SSTableViewUtil and return
                        // without scrolling or rebuilding the quartet.
                        SSTableViewUtil.copy(tableView);
                        return false;
                    } else if (keyCode == java.awt.event.KeyEvent.VK_X
                            && Keyboard.isPressed(Modifier.CTRL)) { // cut
                        SSTableViewUtil.cut(tableView);
                        return false;
                    } else if (keyCode == java.awt.event.KeyEvent.VK_D
                            && Keyboard.isPressed(Modifier.CTRL)) {
                        // save and exit.
                        Window window = tableView.getWindow();
                        // Ctrl+D saves and then exits. The application's SSData is held on the
                        // window as an attribute. The selected file and that file's selected sheet
                        // locate the sheet entry that will record where the cell data was written.
                        SSData data = (SSData) window.getAttribute(SSData.DEFAULT_TYPE);
                        int selectFileIndex = data.getSelectFileIndex();
                        List<SSFileData> fileDataList = data.getFileDataList();
                        SSFileData fileData = fileDataList.get(selectFileIndex);
                        int selectSheetIndex = fileData.getSelectSheetIndex();

                        // set cellData pointer into sheetData.
                        Object sheetData = fileData.getSheetDataList().get(selectSheetIndex);

                        // set Input cellData into sheetData and setDigest to cellData pointer.
                        SSGridData gridData = null;
                        // A sheet entry may be a map or an SSGridData; any other type raises
                        // RuntimeException here, before anything is written.
                        if (sheetData instanceof HashMap<?, ?>) {
                            gridData = SSGridData.convertMapToObject((HashMap) sheetData);
                        } else if (sheetData instanceof SSGridData) {
                            gridData = (SSGridData) sheetData;
                        } else {
                            // 例外
                            throw new RuntimeException();
                        }

                        // set the string digest of cellData into specified sheetData.
                        @SuppressWarnings("unchecked")
                        ArrayList<HashMap<String, SSElementalData>> cellDataList =
                                (ArrayList<HashMap<String, SSElementalData>>) tableView.getTableData();
                        // The cell file name is the digest of the whole cell data list, computed
                        // with the configured algorithm. Identical contents therefore map to the
                        // same file name, and changed contents give a different name.
                        String digest = JsonUtil.getDigest(cellDataList, Config.DIGEST_ARGORITHM);

                        // create path for by cellData String.
                        StringBuilder cellDataFilePath = new StringBuilder();
                        // The path is APP_CELL_DATA_DIR, the platform separator and the digest,
                        // with no extension.
                        cellDataFilePath.append(Config.APP_CELL_DATA_DIR).append(File.separator)
                                .append(digest);

                        // write cellData about sheet into file.
                        JsonUtil.writeSheetData(cellDataList, cellDataFilePath.toString());

                        // The digest is stored on the sheet entry in whichever form it has: the
                        // cellDataDigest map key or the SSGridData setter. This happens before the
                        // whole SSData is written, so the saved data refers to the cell file just
                        // written.
                        if (sheetData instanceof HashMap) {
                            ((HashMap) sheetData).put("cellDataDigest", digest);
                        } else if (sheetData instanceof SSGridData) {
                            ((SSGridData) sheetData).setCellDataDigest(digest);
                        }

                        // write sheetData about grandData into file.
                        JsonUtil.writeGrandData(data, Config.APP_DATA_FILE_PATH);

                        // Exit happens only after both files have been written.
                        DesktopApplicationContext.exit();
                        return false;
                    } else if (keyCode == java.awt.event.KeyEvent.VK_DELETE) {
                        SSTableViewUtil.delete(tableView);
                        return false;
                    } else if (keyCode == java.awt.event.KeyEvent.VK_DOWN) {
                        // if move into under cell.
                        int maxRowNumber = Config.MAX_ROW_NUMBER - 2;
                        // Down does nothing when either the current row or the anchor row already
                        // sits on the last allowed row, MAX_ROW_NUMBER - 2. Otherwise Shift moves
                        // the current row to grow the range, Ctrl jumps the anchor to the last
                        // row, and a plain press moves the anchor one row. Without Shift, the
                        // quartet rebuild below collapses the current cell onto the anchor. Up
                        // mirrors this with row 0 as the edge.
                        if (curRowIndex == maxRowNumber
                                || selRowIndex == maxRowNumber) {
                            // TODO 下セルへの移動範囲が最大下セルを超える場合の処理。id指定でウィンドウが移動されることを感知して、TableViewの範囲を動的に
                            // 生成するようにする。
                        } else if (Keyboard.isPressed(Modifier.SHIFT)) {
                            // begin to current move into under cell each.
                            curRowIndex++;
                        } else if (Keyboard.isPressed(Modifier.CTRL)) {
                            // begin to end move under cell.
                            selRowIndex = maxRowNumber;
                        } else {
                            // begin to next move into under cell each.
                            selRowIndex++;
                        }
                    } else if (keyCode == java.awt.event.KeyEvent.VK_ENTER) {
                        // Enter first commits any running edit and drops the editor, so the grid
                        // is back in selection mode before the anchor moves down one row. Shift
                        // moves the current row instead, capped at the last row by Math.min.
                        int maxRowNumber = Config.MAX_ROW_NUMBER - 2;
                        // Enterキーが押されたら編集モードを解除する。
                        SSTableView.RowEditor rowEditor = tableView.getRowEditor();
                        if (rowEditor != null) {
                            if (rowEditor.isEditing()) {
                                rowEditor.endEdit(true);
                            }
                        }
                        tableView.setRowEditor(null);

                        if (selRowIndex == maxRowNumber) {
                            // TODO 下セルへの移動範囲が最大下セルを超える場合の処理。id指定でウィンドウが移動されることを感知して、TableViewの範囲を動的に
                            // 生成するようにする。
                        } else if (Keyboard.isPressed(Modifier.SHIFT)) {
                            // begin to current move into under cell each.
                            curRowIndex = Math.min(curRowIndex + 1, maxRowNumber);
                        } else {
                            // begin to next move into under cell each.
                            selRowIndex++;
                        }
                    } else if (keyCode == java.awt.event.KeyEvent.VK_F2) {
                        // 選択中のカラムの編集開始
                        SSTableViewFactory.startEditColumn(tableView);
                        // F2 toggles the editor on the anchor cell with no initial character and
                        // skips scrolling.
                        return false;
                    } else if (keyCode == java.awt.event.KeyEvent.VK_LEFT) {
                        // if move into left cell.
                        if (curColIndex == 0 || selColIndex == 0) {
                            // if selectColumnIndex you can not move
                            // anywhere, so not move here.
                        } else if (Keyboard.isPressed(Modifier.SHIFT)) {
                            // begin to current move into left cell each.
                            curColIndex--;
                        } else if (Keyboard.isPressed(Modifier.CTRL)) {
                            // begin to end move left cell.
                            selColIndex = 0;
                        } else {
                            // begin to next move into left cell each.
                            selColIndex--;
                        }
                    } else if (keyCode == java.awt.event.KeyEvent.VK_RIGHT) {
                        // if move into right cell.
                        int maxColNumber = Config.MAX_COL_NUMBER - 2;
                        // Right mirrors Left, which stops at column 0. The last column index is
                        // MAX_COL_NUMBER - 2 because MAX_COL_NUMBER - 1 columns were created; for
                        // example, with MAX_COL_NUMBER 27 there are columns 0-25, so Right from
                        // column 25 does nothing. As with Down, Shift moves the current column,
                        // Ctrl jumps the anchor to the edge and a plain press moves the anchor one
                        // column.
                        if (curColIndex == maxColNumber
                                || selColIndex == maxColNumber) {
                            // if selectColumnIndex you can not move
                            // anywhere, so not move here.
                        } else if (Keyboard.isPressed(Modifier.SHIFT)) {
                            // begin to current move into right cell each.
                            curColIndex++;
                        } else if (Keyboard.isPressed(Modifier.CTRL)) {
                            // begin to end move right cell.
                            selColIndex = maxColNumber;
                        } else {
                            // begin to next move into right cell each.
                            selColIndex++;
                        }
                    } else if (keyCode == java.awt.event.KeyEvent.VK_S
                            && Keyboard.isPressed(Modifier.CTRL)) { // save
                        // Ctrl+Sで保存する。
                        Window window = tableView.getWindow();

                        // Ctrl+S repeats the Ctrl+D save steps but leaves the application running.
                        // Here a sheet entry that is neither a map nor an SSGridData raises
                        // nothing and simply gets no digest, while both files are still written.
                        SSData data = (SSData) window.getAttribute(SSData.DEFAULT_TYPE);
                        int selectFileIndex = data.getSelectFileIndex();
                        List<SSFileData> fileDataList = data.getFileDataList();
                        SSFileData fileData = fileDataList.get(selectFileIndex);
                        int selectSheetIndex = fileData.getSelectSheetIndex();

                        // set cellData pointer into sheetData.
                        Object sheetData = fileData.getSheetDataList().get(selectSheetIndex);
                        // set Input cellData into sheetData and setDigest
                        // to
                        // cellData pointer.
                        SSGridData gridData = null;
                        if (sheetData instanceof HashMap<?, ?>) {
                            gridData = SSGridData.convertMapToObject((HashMap) sheetData);
                        } else if (sheetData instanceof SSGridData) {
                            gridData = (SSGridData) sheetData;
                        }

                        // set the string digest of cellData into specified
                        // sheetData.
                        @SuppressWarnings("unchecked")
                        ArrayList<HashMap<String, SSElementalData>> cellDataList =
                            (ArrayList<HashMap<String, SSElementalData>>) tableView.getTableData();
                        String digest = JsonUtil.getDigest(cellDataList, Config.DIGEST_ARGORITHM);

                        // create path for by cellData String.
                        StringBuilder cellDataFilePath = new StringBuilder();
                        cellDataFilePath.append(Config.APP_CELL_DATA_DIR).append(File.separator)
                                .append(digest);

                        // write cellData about sheet into file.
                        JsonUtil.writeSheetData(cellDataList, cellDataFilePath.toString());

                        if (sheetData instanceof HashMap) {
                            ((HashMap) sheetData).put("cellDataDigest", digest);
                        } else if (sheetData instanceof SSGridData) {
                            ((SSGridData) sheetData).setCellDataDigest(digest);
                        }

                        // write sheetData about grandData into file.
                        JsonUtil.writeGrandData(data, Config.APP_DATA_FILE_PATH);

                        // Saving does not move the selection, so scrolling and redecorating are
                        // skipped.
                        return false;
                    } else if (keyCode == java.awt.event.KeyEvent.VK_TAB) {
                        // Tab moves the anchor right and Shift+Tab moves it left, using the same
                        // edge checks as Right and Left but with no range growth or Ctrl jump. The
                        // special case in the quartet rebuild below collapses the selection even
                        // though Shift is held.
                        if (Keyboard.isPressed(Modifier.SHIFT)) {
                            // if move into left cell.
                            if (curColIndex == 0 || selColIndex == 0) {
                                // if selectColumnIndex you can not move
                                // anywhere, so not move here.
                            } else {
                                // begin to next move into left cell each.
                                selColIndex--;
                            }
                        } else {
                            // if move into right cell.
                            int maxColNumber = Config.MAX_COL_NUMBER - 2;
                            if (curColIndex == maxColNumber
                                    || selColIndex == maxColNumber) {
                                // if selectColumnIndex you can not move
                                // anywhere, so not move here.
                            } else {
                                // begin to next move into right cell each.
                                selColIndex++;
                            }
                        }
                        tableView.requestFocus();
                    } else if (keyCode == java.awt.event.KeyEvent.VK_UP) {
                        // if move into upside cell.
                        if (curRowIndex == 0 || selRowIndex == 0) {
                            // if selectColumnIndex you can not move
                            // anywhere, so not move here.
                        } else if (Keyboard.isPressed(Modifier.SHIFT)) {
                            // begin to current move into upside cell
                            // each.
                            curRowIndex--;
                        } else if (Keyboard.isPressed(Modifier.CTRL)) {
                            // begin to end up upside cell.
                            selRowIndex = 0;
                        } else {
                            // begin to next move into upside cell
                            // each.
                            selRowIndex--;
                        }
                    } else if (keyCode == java.awt.event.KeyEvent.VK_V
                            && Keyboard.isPressed(Modifier.CTRL)) { // paste
                        SSTableViewUtil.paste(tableView);
                        return false;
                    } else {
                        // Any other key in select mode does nothing and skips scrolling.
                        return false;
                    }
                }
                // view scroll to selected cell.
                SSScrollPane scrollPane = (SSScrollPane) tableView.getParent();

                // Scrolling keeps the anchor cell in view. getVisibleRange returns the visible
                // cells packed in the same 16-bit layout as the selection quartet, and the lines
                // below decode it as begin and end column and row.
                Bounds visibleArea = tableView.getVisibleArea();

                // 可視領域内のColumnIndex
                long visibleColRwIndexPair =
                    SSTableViewUtil.getVisibleRange(tableView, visibleArea.x, visibleArea.y,
                                              visibleArea.width, visibleArea.height);
                int colIndexBegin = (int) ((visibleColRwIndexPair >> 48) & 0xFFFF);
                int rowIndexBegin = (int) ((visibleColRwIndexPair >> 32) & 0xFFFF);
                int colIndexEnd = (int) ((visibleColRwIndexPair >> 16) & 0xFFFF);
                int rowIndexEnd = (int) (visibleColRwIndexPair & 0xFFFF);

                // if moving to outside of right in table.
                if (colIndexEnd < selColIndex + 1) {
                    // This case runs when the anchor column is at or past the last visible column.
                    // topLeftX is the scroll position that puts the anchor column's right edge on
                    // the viewport's right edge. For example, a viewport width of 300 and a column
                    // at x 900 with width 100 give 900 + 100 - 300 = 700. The column range visible
                    // from there is read, the index in its upper 16 bits is taken, and the view
                    // scrolls to the left edge of the column after that index, landing on a column
                    // boundary.
                    Bounds columnBounds = tableView.getColumnBounds(selColIndex);
                    int topLeftX = columnBounds.x + columnBounds.width - visibleArea.width;
                    int columnsRange = SSTableViewUtil.getVisibleColumnRange(tableView, topLeftX,
                                                                       visibleArea.width);
                    int columnIndex = 0xFFFF & (columnsRange >> 16);
                    columnBounds = tableView.getColumnBounds(columnIndex + 1);
                    scrollPane.setScrollLeft(columnBounds.x);
                } else if (selColIndex < colIndexBegin) {
                    // An anchor left of the first visible column is scrolled to its own left edge.
                    Bounds columnBounds = tableView.getColumnBounds(selColIndex);
                    scrollPane.setScrollLeft(columnBounds.x);
                }

                // Rows use the same two cases. rowBounds.y + height - visibleArea.height puts the
                // anchor row's bottom on the viewport's bottom, and the view then snaps to the top
                // of the row after the index held in the upper 16 bits of the range visible from
                // there.
                if (rowIndexEnd < selRowIndex + 1) {
                    Bounds rowBounds = tableView.getRowBounds(selRowIndex);
                    int topLeftY = rowBounds.y + rowBounds.height - visibleArea.height;
                    int rowsRange = SSTableViewUtil.getVisibleRowRange(tableView, topLeftY,
                                                                 visibleArea.height);
                    int rowIndex = 0xFFFF & (rowsRange >> 16);
                    rowBounds = tableView.getRowBounds(rowIndex + 1);
                    scrollPane.setScrollTop(rowBounds.y);
                } else if (selRowIndex < rowIndexBegin) {
                    Bounds rowBounds = tableView.getRowBounds(selRowIndex);
                    scrollPane.setScrollTop(rowBounds.y);
                }

                // TODO refactoring or deleting if.
                if (keyCode == java.awt.event.KeyEvent.VK_TAB
                        && Keyboard.isPressed(Modifier.SHIFT)) {
                    // Shift+Tab must not keep a range even though Shift is down, so it collapses
                    // like a plain move: the current cell is set to the anchor.
                    seColRwIndexPair = (long) selColIndex << 48 | (long) selRowIndex << 32
                            | (long) selColIndex << 16 | selRowIndex;
                } else if (Keyboard.isPressed(Modifier.SHIFT)) {
                    // Other Shift moves keep the anchor and the moved current cell apart, so the
                    // selection spans both. Example: from anchor (1, 1), pressing Shift+Down twice
                    // gives current (1, 3) and selects rows 1 to 3.
                    seColRwIndexPair = (long) selColIndex << 48 | (long) selRowIndex << 32
                            | (long) curColIndex << 16 | curRowIndex;
                } else {
                    // Without Shift the selection becomes the single anchor cell. Example: an
                    // anchor moved to column 4, row 2 gives 4<<48 | 2<<32 | 4<<16 | 2.
                    seColRwIndexPair = (long) selColIndex << 48 | (long) selRowIndex << 32
                            | (long) selColIndex << 16 | selRowIndex;
                }
                tableView.setSelectCurrentIndexQuartet(seColRwIndexPair);

                // The corner skin is reset and both headers are redecorated before the table
                // itself, so all four parts follow the new quartet.
                SSCorner corner = (SSCorner) scrollPane.getCorner();
                SSTableViewHeader tableViewColumnHeader =
                    (SSTableViewHeader) scrollPane.getColumnHeader();
                SSTableView tableViewRowHeader = (SSTableView) scrollPane.getRowHeader();

                SSCornerFactory.setDefaultSkin(corner);
                SSTableViewColumnHeaderFactory.refreshDecorator(tableViewColumnHeader);

                SSTableViewRowHeaderFactory.refreshDecorator(tableViewRowHeader);

                SSTableViewFactory.refreshDecorator(tableView);

                // Clearing the mouse-down flag ends any drag that a key press interrupts, so a
                // later mouseMove does not keep extending the range.
                tableView.setMouseDown(false);

                return false;
            }

            @Override
            public boolean keyReleased(Component component, int keyCode,
                    Keyboard.KeyLocation keyLocation) {
                Logger.log.info("keyCode: {}", keyCode);
                return false;
            }
        });

        // テーブルのカラムが更新された際に呼ばれるリスナ
        tableView.getTableViewColumnListeners().add(new SSTableViewColumnListener() {
            // Every column callback is empty, so column inserts, removals, renames and width
            // changes cause no extra work here.
            @Override
            public void columnInserted(SSTableView table, int index) {
            }

            @Override
            public void columnsRemoved(SSTableView table, int index, Sequence<Column> removed) {
            }

            @Override
            public void columnNameChanged(Column column, String previousName) {
            }

            @Override
            public void columnHeaderDataChanged(Column column, Object previousHeaderData) {
            }

            @Override
            public void columnHeaderDataRendererChanged(Column column,
                    HeaderDataRenderer previousHeaderDataRenderer) {
            }

            @Override
            public void columnWidthChanged(Column column, int previousWidth, boolean previousRelative) {
            }

            @Override
            public void columnWidthLimitsChanged(Column column, int previousMinimumWidth,
                    int previousMaximumWidth) {
            }

            @Override
            public void columnFilterChanged(Column column, Object previousFilter) {
            }

            @Override
            public void columnCellRendererChanged(Column column, CellRenderer previousCellRenderer) {
            }

        });

        // this listener changes selected cell index quartet.
        tableView.getComponentMouseButtonListeners().add(new ComponentMouseButtonListener() {

            // A press sets the quartet and starts a drag, a release ends the drag, and a double
            // click on the same cell opens the editor.
            @Override
            public boolean mouseDown(Component component, Mouse.Button button, int x, int y) {
                Logger.log.info("button:{}", button);
                SSTableView tableView = (SSTableView) component;

                // セレクトモードでなければ右クリックのイベントをキャンセルする
                if (!tableView.isSelect() && button == Mouse.Button.RIGHT) {
                    return false;
                }

                // Nothing happens while the mouse-down flag is still set from an earlier press.
                if (!tableView.isMouseDown()) {
                    // selected, current column index and row index.
                    long seColRwIndexPair = tableView.getSelectCurrentIndexQuartet();
                    int selColIndex = (int) ((seColRwIndexPair >> 48) & 0xFFFF);
                    int selRowIndex = (int) ((seColRwIndexPair >> 32) & 0xFFFF);
                    int curColIndex = (int) ((seColRwIndexPair >> 16) & 0xFFFF);
                    int curRowIndex = (int) (seColRwIndexPair & 0xFFFF);

                    // Only the left button moves the selection. Other buttons that get this far
                    // still switch the table and both headers into select mode and redecorate
                    // them.
                    if (button == Mouse.Button.LEFT) {
                        int columnIndex = tableView.getColumnAt(x);
                        int rowIndex = tableView.getRowAt(y);

                        if (Keyboard.isPressed(Modifier.SHIFT)) {
                            // Shift+click keeps the anchor and makes the clicked cell the current
                            // cell. Example: anchor (1, 1) and a click on column 3, row 4 select
                            // columns 1-3 and rows 1-4.
                            seColRwIndexPair = (long) selColIndex << 48 | (long) selRowIndex << 32
                                    | (long) columnIndex << 16 | rowIndex;
                            // セル選択を矩形で拡張する

                        } else {
                            seColRwIndexPair = (long) columnIndex << 48 | (long) rowIndex << 32
                                    | (long) columnIndex << 16 | rowIndex;
                            // マウスクリックされた位置が記録される
                        }
                        tableView.setSelectCurrentIndexQuartet(seColRwIndexPair);
                        // The current cell from before this press is saved as an int pair, col <<
                        // 16 | row. mouseClick compares it with the new current cell to tell a
                        // double click on one cell from one that moved the selection.
                        tableView.setPreCellIndexPair(curColIndex << 16 | curRowIndex);
                        // The flag marks a drag in progress: mouseMove extends the selection while
                        // it is set, and mouseUp clears it.
                        tableView.setMouseDown(true);
                    }

                    tableView.setSelect(true);

                    SSTableViewFactory.refreshDecorator(tableView);

                    SSScrollPane scrollPane = (SSScrollPane) tableView.getParent();

                    SSTableViewHeader tableViewColumnHeader =
                        (SSTableViewHeader) scrollPane.getColumnHeader();
                    // Both headers get select mode with their pressed flags cleared, so
                    // mouseMoveOnTableView updates both the current row and the current column
                    // while a drag that started in a cell goes on.
                    tableViewColumnHeader.setSelect(true);
                    tableViewColumnHeader.setHeaderPressed(false);
                    SSTableViewColumnHeaderFactory.refreshDecorator(tableViewColumnHeader);

                    SSTableView tableViewRowHeader = (SSTableView) scrollPane.getRowHeader();
                    tableViewRowHeader.setSelect(true);
                    tableViewRowHeader.setHeaderPressed(false);
                    SSTableViewRowHeaderFactory.refreshDecorator(tableViewRowHeader);

                    SSCorner corner = (SSCorner) scrollPane.getCorner();
                    SSCornerFactory.setDefaultSkin(corner);


                }

                return false;
            }

            @Override
            public boolean mouseUp(Component component, Mouse.Button button, int x, int y) {
                Logger.log.debug("x:{}, y:{}", x, y);

                SSTableView tableView = (SSTableView) component;

                // A release acts only in select mode. It redecorates the headers and the table,
                // clears both header-pressed flags, sets column resizing on in the column header's
                // styles and ends the drag.
                if (tableView.isSelect()) {
                    SSScrollPane scrollPane = (SSScrollPane) tableView.getParent();

                    SSTableViewHeader tableViewColumnHeader =
                        (SSTableViewHeader) scrollPane.getColumnHeader();
                    SSTableView tableViewRowHeader = (SSTableView) scrollPane.getRowHeader();

                    SSTableViewColumnHeaderFactory.refreshDecorator(tableViewColumnHeader);
                    SSTableViewRowHeaderFactory.refreshDecorator(tableViewRowHeader);
                    SSTableViewFactory.refreshDecorator(tableView);

                    tableViewRowHeader.setHeaderPressed(false);
                    tableViewColumnHeader.setHeaderPressed(false);
                    tableViewColumnHeader.getStyles().put("columnsResizable", true);
                    tableView.setMouseDown(false);
                }

                return false;
            }

            @Override
            public boolean mouseClick(Component component, Mouse.Button button, int x, int y,
                    int count) {
                Logger.log.info("button:{}", button.toString());
                SSTableView tableView = (SSTableView) component;

                // セルのプレス中にクリックみたいなイベントが発生すれば無視する。
                if (!tableView.isMouseDown()) {
                    // The click is handled only once the drag flag is clear, which mouseUp does in
                    // select mode.
                    if (button == Mouse.Button.LEFT) {

                        // selected, current column index and row index.
                        long seColRwIndexPair = tableView.getSelectCurrentIndexQuartet();
                        int curColIndex = (int) ((seColRwIndexPair >> 16) & 0xFFFF);
                        int curRowIndex = (int) (seColRwIndexPair & 0xFFFF);

                        if (!Keyboard.isPressed(Modifier.SHIFT)) {
                        }

                        // 同じセルでダブルクリックが発生したら編集を開始する
                        if (tableView.isSelect()
                                && count == 2
                                && ((curColIndex << 16) | curRowIndex) == tableView.getPreCellIndexPair()) {
                            // By the second press, mouseDown has already set the current cell to
                            // the clicked cell and saved the previous current cell, so the two
                            // match only when both presses hit the same cell. Example: clicking
                            // (2, 3) twice saves pair 2<<16 | 3 on the second press while the
                            // current cell is still (2, 3), so the editor opens. If an edit is
                            // already running, this call ends it instead.
                            SSTableViewFactory.startEditColumn(tableView);
                        }
                    }
                }

                return false;
            }
        });

        // While the mouse-down flag is set, a pointer move commits and removes any open editor and
        // then extends the selection to the cell under the pointer.
        tableView.getComponentMouseListeners().add(new ComponentMouseListener() {

            @Override
            public boolean mouseMove(Component component, int x, int y) {
                SSTableView tableView = (SSTableView) component;

                if (tableView.isMouseDown()) {
                    // 編集モードが開始されていたら編集を終了する。
                    RowEditor tableViewRowEditor = tableView.getRowEditor();
                    if (tableViewRowEditor != null) {
                        if (tableViewRowEditor.isEditing()) {
                            tableViewRowEditor.endEdit(true);
                        }
                    }
                    tableView.setRowEditor(null);

                    int colIndex = tableView.getColumnAt(x);
                    int rowIndex = tableView.getRowAt(y);

                    SSTableViewFactory.mouseMoveOnTableView(tableView, colIndex, rowIndex);

                }

                // Hovering in select mode with no button down only redecorates the headers and the
                // table; the quartet does not change.
                if (!tableView.isMouseDown()) {
                    if (tableView.isSelect()) {
                        SSScrollPane scrollPane = (SSScrollPane) tableView.getParent();

                        SSTableViewHeader tableViewColumnHeader =
                            (SSTableViewHeader) scrollPane.getColumnHeader();
                        SSTableView tableViewRowHeader = (SSTableView) scrollPane.getRowHeader();

                        SSTableViewColumnHeaderFactory.refreshDecorator(tableViewColumnHeader);
                        SSTableViewRowHeaderFactory.refreshDecorator(tableViewRowHeader);
                        SSTableViewFactory.refreshDecorator(tableView);
                    }

                }

                return false;
            }

            // Pointer entry and exit need no handling.
            @Override
            public void mouseOver(Component component) {
            }

            @Override
            public void mouseOut(Component component) {
            }

        });

        // The wheel listener returns false without acting, so the event is not consumed here.
        tableView.getComponentMouseWheelListeners().add(new ComponentMouseWheelListener() {

            @Override
            public boolean mouseWheel(Component component, Mouse.ScrollType scrollType,
                    int scrollAmount, int wheelRotation, int x, int y) {

                return false;
            }

        });

        return tableView;
    }

    /**
     * start editing column method.
     *
     * @param tableView
     *
     * @return always false
     */
    public static Boolean startEditColumn(SSTableView tableView) {
        // Starts or ends editing of the anchor cell with no initial character; the Boolean result
        // is always false.
        startEditColumn(tableView, null);
        return false;
    }

    /**
     * start editing the selected cell with an optional initial character.
     *
     * @param tableView
     * @param charactor
     *
     * @return always false
     */
    public static Boolean startEditColumn(SSTableView tableView, Character charactor) {
        // A new editor is created on every call but is installed only when no edit is running.
        SSTableViewRowEditor tableViewRowEditor = new SSTableViewRowEditor();
        tableViewRowEditor.setEnabled(true);

        // 編集モードが開始されていたら終了する。
        if (tableView.getRowEditor() != null && tableView.getRowEditor().isEditing()) {
            // A call during an edit commits that edit with endEdit(true) and stops without
            // reopening the editor, so F2, a double click and a typed letter or digit all act as a
            // toggle.
            tableView.getRowEditor().endEdit(true);

        } else {
            // selected, current column index and row index.
            long seColRwIndexPair = tableView.getSelectCurrentIndexQuartet();
            // Only the anchor cell is edited, even when a range is selected; the current-cell
            // fields of the quartet are not read.
            int selectColIndex = (int) ((seColRwIndexPair >> 48) & 0xFFFF);
            int selectRowIndex = (int) ((seColRwIndexPair >> 32) & 0xFFFF);

            // The editor is installed on the table first, so later key and mouse handlers can find
            // it through getRowEditor and end it.
            tableView.setRowEditor(tableViewRowEditor);

            // Editor開始
            tableViewRowEditor.beginEdit(tableView, selectColIndex, selectRowIndex, charactor);
        }

        return false;
    }


    /**
     *
     * @param id column name
     * @param width column width
     * @return
     */
    public static Column createColumn(String id, int width) {
        // Each column uses the same string as its name and its header text, and that name is also
        // the cell key in the row maps, as the Backspace handler shows. Width limits come from
        // Config, and each call creates a new text-area cell renderer for its column.
        Column column = new Column();
        column.setName(id);
        column.setHeaderData(id);
        column.setWidth(width);
        column.setMaximumWidth(Config.COLUMN_MAX_WIDTH);
        column.setMinimumWidth(Config.COLUMN_MIN_WIDTH);
        column.setCellRenderer(new SSTableViewTextAreaCellRenderer());
        return column;
    }

    /**
     * Mouse move on tableView.
     *
     * @param tableView
     * @param columnIndex
     * @param rowIndex
     */
    public static void mouseMoveOnTableView(SSTableView tableView, int columnIndex, int rowIndex) {
        // マウスが任意のセルの上を移動すれば状態[選択(Select)]の範囲を動的に変更する。
        // selected, current column index and row index.
        long seColRwIndexPair = tableView.getSelectCurrentIndexQuartet();
        // Called during a drag with the cell under the pointer; only the current cell changes
        // here, never the anchor.
        int selectColIndex = (int) ((seColRwIndexPair >> 48) & 0xFFFF);
        int selectRowIndex = (int) ((seColRwIndexPair >> 32) & 0xFFFF);
        int currentColIndex = (int) ((seColRwIndexPair >> 16) & 0xFFFF);
        int currentRowIndex = (int) (seColRwIndexPair & 0xFFFF);

        // Outside select mode a drag changes nothing.
        if (tableView.isSelect()) {

            // 現在のセルと異なるセルに移動したら再描画する。
            if (currentColIndex != columnIndex
                    || currentRowIndex != rowIndex) {

                SSScrollPane scrollPane = (SSScrollPane) tableView.getParent();

                SSTableViewHeader tableViewColumnHeader =
                    (SSTableViewHeader) scrollPane.getColumnHeader();
                SSTableView tableViewRowHeader = (SSTableView) scrollPane.getRowHeader();

                if (tableViewColumnHeader.isHeaderPressed()
                        && tableViewRowHeader.isHeaderPressed()) {
                    // 両ヘッダが押下中なら選択範囲を更新しない

                } else {

                    // A pressed column header means whole columns are being dragged, so only the
                    // column follows the pointer; a pressed row header keeps the column and moves
                    // only the row. Example: during a column-header drag, moving onto column 5,
                    // row 9 changes the current column to 5 and leaves the current row as it was.
                    if (!tableViewColumnHeader.isHeaderPressed()) {
                        // 列ヘッダが押下されていなければ現在の行を更新する。
                        currentRowIndex = rowIndex;
                    }

                    if (!tableViewRowHeader.isHeaderPressed()) {
                        // 行ヘッダが押下されていなければ現在の列を更新する。
                        currentColIndex = columnIndex;
                    }
                    seColRwIndexPair = (long) selectColIndex << 48 | (long) selectRowIndex << 32
                            | (long) currentColIndex << 16 | currentRowIndex;
                    tableView.setSelectCurrentIndexQuartet(seColRwIndexPair);

                }

                // Headers and the table are redecorated even when both headers were pressed and
                // the quartet was left alone.
                SSTableViewColumnHeaderFactory.refreshDecorator(tableViewColumnHeader);
                SSTableViewRowHeaderFactory.refreshDecorator(tableViewRowHeader);
                SSTableViewFactory.refreshDecorator(tableView);
            }
        }

        return;
    }

    /**
     * 引数の{@link SSTableView}(tableView)の表示領域におけるセルのセレクト状態やコピー、カット、ペースト状態の
     * 描画範囲を更新して再描画する。
     *
     * @param tableView 対象{@link SSTableView}
     */
    public static void refreshDecorator(SSTableView tableView) {

        // selected, current column index and row index.
        long seColRwIndexPair = tableView.getSelectCurrentIndexQuartet();
        // Derives pixel rectangles, each stored as {x, y, width, height}, from the index quartets
        // and the table's flags. No indices change here, so every caller sets the quartet first
        // and then calls this.
        int selColIndex = (int) ((seColRwIndexPair >> 48) & 0xFFFF);
        int selRowIndex = (int) ((seColRwIndexPair >> 32) & 0xFFFF);
        int curColIndex = (int) ((seColRwIndexPair >> 16) & 0xFFFF);
        int curRowIndex = (int) (seColRwIndexPair & 0xFFFF);

        // A copy rectangle is rebuilt only while the copied flag is set; otherwise the table keeps
        // whatever copy rectangle it already had.
        if (tableView.isCopied()) {
            // copy index from and to quartet.
            long copyIndexQuartet = tableView.getCopyIndexQuartet();
            int copyColIndexFr = (int) ((copyIndexQuartet >> 48) & 0xFFFF);
            int copyRowIndexFr = (int) ((copyIndexQuartet >> 32) & 0xFFFF);
            int copyColIndexTo = (int) ((copyIndexQuartet >> 16) & 0xFFFF);
            int copyRowIndexTo = (int) (copyIndexQuartet & 0xFFFF);

            int[] copyRange = {-1, -1, -1, -1};
            // getCellBounds takes the row first, then the column. The rectangle runs from the
            // from-cell's top-left to the to-cell's bottom-right, so it assumes the from indices
            // are not greater than the to indices. Example: a from-cell at x 100 and a to-cell at
            // x 300 with width 80 give width 300 + 80 - 100 = 280.
            Bounds copyCellBoundsBgn = tableView.getCellBounds(copyRowIndexFr, copyColIndexFr);
            Bounds copyCellBoundsEnd = tableView.getCellBounds(copyRowIndexTo, copyColIndexTo);
            copyRange[0] = copyCellBoundsBgn.x;
            copyRange[1] = copyCellBoundsBgn.y;
            copyRange[2] = copyCellBoundsEnd.x + copyCellBoundsEnd.width - copyCellBoundsBgn.x;
            copyRange[3] = copyCellBoundsEnd.y + copyCellBoundsEnd.height - copyCellBoundsBgn.y;
            tableView.setCopyRange(copyRange);
        }

        // Cut and paste rectangles are built the same way, each from its own quartet and flag.
        if (tableView.isCutOut()) {
            // cut index from and to quartet.
            long cutIndexQuartet = tableView.getCutIndexQuartet();
            int cutColIndexFr = (int) ((cutIndexQuartet >> 48) & 0xFFFF);
            int cutRowIndexFr = (int) ((cutIndexQuartet >> 32) & 0xFFFF);
            int cutColIndexTo = (int) ((cutIndexQuartet >> 16) & 0xFFFF);
            int cutRowIndexTo = (int) (cutIndexQuartet & 0xFFFF);

            int[] cutRange = {-1, -1, -1, -1};
            Bounds cutCellBoundsBgn = tableView.getCellBounds(cutRowIndexFr, cutColIndexFr);
            Bounds cutCellBoundsEnd = tableView.getCellBounds(cutRowIndexTo, cutColIndexTo);
            cutRange[0] = cutCellBoundsBgn.x;
            cutRange[1] = cutCellBoundsBgn.y;
            cutRange[2] = cutCellBoundsEnd.x + cutCellBoundsEnd.width - cutCellBoundsBgn.x;
            cutRange[3] = cutCellBoundsEnd.y + cutCellBoundsEnd.height - cutCellBoundsBgn.y;
            tableView.setCutRange(cutRange);
        }

        // while stated "paste" clipBoard string.
        if (tableView.isPasted()) {
            // paste index from and to quartet.
            long pasteIndexQuartet = tableView.getPasteIndexQuartet();
            int pasteColIndexFr = (int) ((pasteIndexQuartet >> 48) & 0xFFFF);
            int pasteRowIndexFr = (int) ((pasteIndexQuartet >> 32) & 0xFFFF);
            int pasteColIndexTo = (int) ((pasteIndexQuartet >> 16) & 0xFFFF);
            int pasteRowIndexTo = (int) (pasteIndexQuartet & 0xFFFF);

            int[] pasteRange = {-1, -1, -1, -1};
            Bounds pasteCellBoundsBegin = tableView.getCellBounds(pasteRowIndexFr, pasteColIndexFr);
            Bounds pasteCellBoundsEnd = tableView.getCellBounds(pasteRowIndexTo, pasteColIndexTo);
            pasteRange[0] = pasteCellBoundsBegin.x;
            pasteRange[1] = pasteCellBoundsBegin.y;
            pasteRange[2] = pasteCellBoundsEnd.x + pasteCellBoundsEnd.width - pasteCellBoundsBegin.x;
            pasteRange[3] = pasteCellBoundsEnd.y + pasteCellBoundsEnd.height - pasteCellBoundsBegin.y;
            tableView.setPasteRange(pasteRange);
        }

        // selected range quartet.
        int[] selectRange = {-1, -1, -1, -1};
        // Outside select mode these defaults are passed to the table unchanged: anchor pair 0,
        // quartet 0 and a rectangle of -1 values.
        long selectIndexQuartet = 0;
        int selectCellIndexPair = 0;

        if (tableView.isSelect()) {
            Bounds cellBoundsBegin = tableView.getCellBounds(selRowIndex, selColIndex);
            Bounds cellBoundsEnd = tableView.getCellBounds(curRowIndex, curColIndex);

            // The anchor pair uses the int layout col << 16 | row, the same layout mouseDown uses
            // for the previous-cell pair.
            selectCellIndexPair = selColIndex << 16 | selRowIndex;
            // The stored select quartet is normalized, with the smaller column and row in the
            // upper fields and the larger in the lower fields, whichever way the user moved. The
            // rectangle takes its left edge from whichever cell lies further left. Example: anchor
            // column 4 and current column 2 give 2<<48 | 4<<16, x from the current cell and width
            // anchor.x + anchor.width - current.x.
            if (curColIndex > selColIndex) {
                selectIndexQuartet |= (long) selColIndex << 48 | (long) curColIndex << 16;
                selectRange[0] = cellBoundsBegin.x;
                selectRange[2] = cellBoundsEnd.x + cellBoundsEnd.width - cellBoundsBegin.x;
            } else {
                selectIndexQuartet |= (long) curColIndex << 48 | (long) selColIndex << 16;
                selectRange[0] = cellBoundsEnd.x;
                selectRange[2] = cellBoundsBegin.x + cellBoundsBegin.width - cellBoundsEnd.x;
            }

            // Rows follow the same rule, with the smaller row in bits 32-47 and the larger in bits
            // 0-15; equal indices take the else branch and give a height of one cell.
            if (curRowIndex > selRowIndex) {
                selectIndexQuartet |= (long) selRowIndex << 32 | curRowIndex;
                selectRange[1] = cellBoundsBegin.y;
                selectRange[3] = cellBoundsEnd.y + cellBoundsEnd.height - cellBoundsBegin.y;
            } else {
                selectIndexQuartet |= (long) curRowIndex << 32 | selRowIndex;
                selectRange[1] = cellBoundsEnd.y;
                selectRange[3] = cellBoundsBegin.y + cellBoundsBegin.height - cellBoundsEnd.y;
            }
        }

        // All three values are set on every call, in or out of select mode, before a single
        // repaint.
        tableView.setSelectCellIndexPair(selectCellIndexPair);
        tableView.setSelectIndexQuartet(selectIndexQuartet);
        tableView.setSelectRange(selectRange);

        tableView.repaint();


        return;
    }


}
