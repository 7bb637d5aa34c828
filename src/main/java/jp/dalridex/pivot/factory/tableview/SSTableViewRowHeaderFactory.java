/*
 * Builds the one-column table of row numbers that sits beside a spreadsheet-style table view in a
 * scroll pane, and wires its key, mouse-move and mouse-button listeners. Each handler reaches the
 * main table through the row header's parent scroll pane. It reads and rewrites the main table's
 * selection quartet, four 16-bit fields packed into a long. It then refreshes the column header,
 * main table and row header decorators. Pressing a row number selects whole rows, dragging extends
 * them, and keys move the selection and scroll it into view. refreshDecorator turns the row part
 * of the quartet into the highlight rectangle the row header paints.
 */
package jp.dalridex.pivot.factory.tableview;

import jp.dalridex.config.Config;
import jp.dalridex.config.Location;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.content.SSTableViewCellRenderer;
import jp.dalridex.pivot.factory.SSCornerFactory;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.ss.SSCorner;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.pivot.ss.tableview.SSTableViewHeader;
import jp.dalridex.pivot.util.SSTableViewUtil;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.HashMap;
import org.apache.pivot.collections.List;
import org.apache.pivot.wtk.Bounds;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentKeyListener;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.ComponentMouseListener;
import org.apache.pivot.wtk.HorizontalAlignment;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.Window;

public class SSTableViewRowHeaderFactory {

    /**
     * Adds one column keyed "_" and MAX_ROW_NUMBER-1 rows labelled from 1, so row index r shows
     * r+1; with MAX_ROW_NUMBER 5 the labels are 1 to 4 and the last index is 3. The listeners cast
     * getParent() to SSScrollPane and its view to SSTableView, so the returned header must be
     * placed as the row header of such a scroll pane before any event reaches it.
     */
    public static SSTableView createTableViewOfRowHeader() {
        SSTableView tableViewRowHeader = new SSTableView(SSTableView.Type.RowHeader);
        JsonUtil.setStyles(tableViewRowHeader, Location.TABLE_VIEW_ROW_HEADER);

        // 1 column
        tableViewRowHeader.getColumns().add(createColumn("_", Config.HEADER_COL_WIDTH));

        // one row per row number, starting at 1
        List<Object> tableRowHeaderData = (List<Object>)tableViewRowHeader.getTableData();
        for (int i = 1; i < Config.MAX_ROW_NUMBER; i++) {
            HashMap<String, Object> headerRow = new HashMap<String, Object>();
            // The key matches the column name "_", which is how the column's cell renderer finds
            // the number for each row.
            headerRow.put("_", i);
            tableRowHeaderData.add(headerRow);
        }

        // Every handler here returns false, so key events are never marked as consumed.
        tableViewRowHeader.getComponentKeyListeners().add(new ComponentKeyListener() {

            @Override
            public boolean keyTyped(Component component, char character) {
                return false;
            }

            @Override
            public boolean keyPressed(Component component, int keyCode, Keyboard.KeyLocation location) {
                Logger.log.info("keyCode: {}", keyCode);
                SSTableView tableViewRowHeader = (SSTableView)component;
                SSScrollPane scrollPane = (SSScrollPane)tableViewRowHeader.getParent();
                SSTableView tableView = (SSTableView)scrollPane.getView();

                // packed as 16-bit fields: selected col, selected row, current col, current row
                long selectCurrentIndexQuartet = tableView.getSelectCurrentIndexQuartet();
                // Example: a quartet of 0x0002000500030007 decodes to selected column 2, selected
                // row 5, current column 3 and current row 7.
                int selColIndex = (int)(0xFFFF & (selectCurrentIndexQuartet >> 48));
                int selRowIndex = (int)(0xFFFF & (selectCurrentIndexQuartet >> 32));
                int curColIndex = (int)(0xFFFF & (selectCurrentIndexQuartet >> 16));
                int curRowIndex = (int)(0xFFFF & selectCurrentIndexQuartet);

                // Keys only act while a selection exists; without one, no branch runs and the code
                // below just scrolls and re-packs the unchanged indices.
                if (tableView.isSelect()) {
                    if (keyCode == Keyboard.KeyCode.DELETE) {
                        // Delete, Backspace, copy, cut, paste and unlisted keys all return early,
                        // skipping the scrolling and decorator refresh below.
                        SSTableViewUtil.delete(tableView);
                        return false;
                    }
                    else if (keyCode == Keyboard.KeyCode.BACKSPACE) {
                        return false;
                    }
                    else if (keyCode == Keyboard.KeyCode.DOWN) {
                        // Rows run from index 0 to MAX_ROW_NUMBER-2, so this is the last row
                        // index.
                        int maxRowNumber = Config.MAX_ROW_NUMBER - 2;
                        // Nothing moves once either the anchor or the current row is on the last
                        // row. Shift grows the range by moving the current row. Ctrl jumps the
                        // anchor to the last row. A plain Down moves the anchor, and the packing
                        // below then collapses the current row onto it.
                        if (!(curRowIndex == maxRowNumber || selRowIndex == maxRowNumber)) {
                            if (Keyboard.isPressed(Keyboard.Modifier.SHIFT)) {
                                curRowIndex++;
                            }
                            else if (Keyboard.isPressed(Keyboard.Modifier.CTRL)) {
                                selRowIndex = maxRowNumber;
                            }
                            else {
                                selRowIndex++;
                            }
                        }
                    }
                    else if (keyCode == Keyboard.KeyCode.ENTER) {
                        int maxRowNumber = Config.MAX_ROW_NUMBER - 2;
                        if (selRowIndex != maxRowNumber) {
                            if (Keyboard.isPressed(Keyboard.Modifier.SHIFT)) {
                                // The current row is clamped so Shift+Enter cannot pass the last
                                // row.
                                curRowIndex = Math.min(curRowIndex + 1, maxRowNumber);
                            }
                            else {
                                selRowIndex++;
                            }
                        }
                    }
                    else if (keyCode == Keyboard.KeyCode.UP) {
                        // Mirrors Down: nothing moves when either row index is already 0, Ctrl
                        // jumps the anchor to row 0.
                        if (!(curRowIndex == 0 || selRowIndex == 0)) {
                            if (Keyboard.isPressed(Keyboard.Modifier.SHIFT)) {
                                curRowIndex--;
                            }
                            else if (Keyboard.isPressed(Keyboard.Modifier.CTRL)) {
                                selRowIndex = 0;
                            }
                            else {
                                selRowIndex--;
                            }
                        }
                    }
                    else if (keyCode == Keyboard.KeyCode.C && Keyboard.isPressed(Keyboard.Modifier.CTRL)){
                        SSTableViewUtil.copy(tableView);
                        return false;
                    }
                    else if (keyCode == Keyboard.KeyCode.X && Keyboard.isPressed(Keyboard.Modifier.CTRL)){
                        SSTableViewUtil.cut(tableView);
                        return false;
                    }
                    else if (keyCode == Keyboard.KeyCode.S && Keyboard.isPressed(Keyboard.Modifier.CTRL)) {
                        // Ctrl+S writes the window's SSData attribute to the data file and logs
                        // the time taken. It does not return, so scrolling and the refresh still
                        // follow.
                        long start = System.currentTimeMillis();
                        Window window = tableView.getWindow();
                        SSData data = (SSData)window.getAttribute(SSData.DEFAULT_TYPE);
                        JsonUtil.writeGrandData(data, Config.APP_DATA_FILE_PATH);
                        long end = System.currentTimeMillis();
                        Logger.log.info("It took {}ms to save.", end - start);
                    }
                    else if (keyCode == Keyboard.KeyCode.V && Keyboard.isPressed(Keyboard.Modifier.CTRL)) {
                        SSTableViewUtil.paste(tableView);
                        // After a paste only the main table's decorator is refreshed before
                        // returning.
                        SSTableViewFactory.refreshDecorator(tableView);
                        return false;
                    }
                    else {
                        return false;
                    }
                }

                Bounds visibleArea = tableView.getVisibleArea();
                long visibleRangeQuartet = SSTableViewUtil.getVisibleRange(tableView,
                        visibleArea.x, visibleArea.y, visibleArea.width, visibleArea.height);
                // The visible range packs the first visible row in bits 32-47 and the last in the
                // low 16 bits.
                int rowBgn = (int)(0xFFFF & (visibleRangeQuartet >> 32));
                int rowEnd = (int)(0xFFFF & visibleRangeQuartet);
                // When the anchor row lies below the last visible row, newY is the scroll offset
                // that puts the anchor row's bottom at the viewport's bottom. The first row
                // visible from there is read from the upper 16 bits of the row range. The pane
                // then scrolls to the top of the row after it, so the view starts on a row
                // boundary.
                if (rowEnd < selRowIndex + 1) {
                    Bounds rowBounds = tableView.getRowBounds(selRowIndex);
                    int newY = rowBounds.y + rowBounds.height - visibleArea.height;
                    int newRowRange = SSTableViewUtil.getVisibleRowRange(tableView, newY, visibleArea.height);
                    int newRowStart = 0xFFFF & (newRowRange >> 16);
                    Bounds newRowBounds = tableView.getRowBounds(newRowStart+1);
                    scrollPane.setScrollTop(newRowBounds.y);
                }
                else if (selRowIndex < rowBgn) {
                    // When the anchor row lies above the first visible row, scroll so it becomes
                    // the top row.
                    Bounds newRowBounds = tableView.getRowBounds(selRowIndex);
                    scrollPane.setScrollTop(newRowBounds.y);
                }

                // Without Shift, or on Shift+Tab, the current cell collapses onto the anchor.
                // Otherwise the current cell keeps its moved position and the range stays
                // extended.
                if ((keyCode == Keyboard.KeyCode.TAB && Keyboard.isPressed(Keyboard.Modifier.SHIFT))
                        || !Keyboard.isPressed(Keyboard.Modifier.SHIFT)) {
                    // Example: anchor column 2, row 5 gives 0x0002000500020005, a one-cell
                    // selection.
                    selectCurrentIndexQuartet = ((long)selColIndex << 48) | ((long)selRowIndex << 32)
                            | ((long)selColIndex << 16) | selRowIndex;
                }
                else {
                    selectCurrentIndexQuartet = ((long)selColIndex << 48) | ((long)selRowIndex << 32)
                            | ((long)curColIndex << 16) | curRowIndex;
                }
                tableView.setSelectCurrentIndexQuartet(selectCurrentIndexQuartet);

                // refresh decorator
            	SSCorner corner = (SSCorner)scrollPane.getCorner();
            	SSTableViewHeader tableViewColumnHeader = (SSTableViewHeader)scrollPane.getColumnHeader();
            	// The corner is reset to its default skin and all three decorators are redrawn
            	// from the new quartet.
            	SSCornerFactory.setDefaultSkin(corner);
                SSTableViewColumnHeaderFactory.refreshDecorator(tableViewColumnHeader);
                refreshDecorator(tableViewRowHeader);
                SSTableViewFactory.refreshDecorator(tableView);

                // Clearing the mouse-down flag stops a later mouse move from extending the
                // selection as if dragging.
                tableView.setMouseDown(false);
                return false;
            }

            @Override
            public boolean keyReleased(Component component, int keyCode, Keyboard.KeyLocation location) {
                return false;
            }
        });

        tableViewRowHeader.getComponentMouseListeners().add( new ComponentMouseListener(){
            @Override
            public void mouseOver(Component component){
                Logger.log.debug("");
            }

            @Override
            public void mouseOut(Component component){
                Logger.log.debug("");
            }

            @Override
            public boolean mouseMove(Component component, int x, int y) {
                SSTableView tableViewRowHeader = (SSTableView)component;
                SSScrollPane scrollPane = (SSScrollPane)tableViewRowHeader.getParent();
                SSTableView tableView = (SSTableView)scrollPane.getView();

                // While the button is held after a row-header press, moving the pointer extends
                // the selection to the row under it.
                if (tableView.isMouseDown()) {
                    int rowIndex = tableViewRowHeader.getRowAt(y);
                    mouseMoveOnTableViewRowHeader(tableViewRowHeader, rowIndex);
                }

                // Hovering with a selection and no button held only redraws the decorators.
                if (!tableView.isMouseDown() && tableView.isSelect()) {
                    SSTableViewHeader tableViewColumnHeader = (SSTableViewHeader)scrollPane.getColumnHeader();
                    SSTableViewColumnHeaderFactory.refreshDecorator(tableViewColumnHeader);
                    SSTableViewFactory.refreshDecorator(tableView);
                    refreshDecorator(tableViewRowHeader);
                }
                return false;
            }
        });

        tableViewRowHeader.getComponentMouseButtonListeners().add( new ComponentMouseButtonListener(){
            @Override
            public boolean mouseDown(Component component, Mouse.Button button, int x, int y) {
                SSTableView tableViewRowHeader = (SSTableView)component;
                SSScrollPane scrollPane = (SSScrollPane)tableViewRowHeader.getParent();
                SSTableView tableView = (SSTableView)scrollPane.getView();

                if (button == Mouse.Button.LEFT) {
                    long selectCurIndexQuartet = tableView.getSelectCurrentIndexQuartet();
                    int selectRowIndex = (int)(0xFFFF & (selectCurIndexQuartet >> 32));
                    int rowIndex = tableViewRowHeader.getRowAt(y);
                    // Shift keeps the existing anchor row so the click extends a range; otherwise
                    // the clicked row becomes the anchor.
                    selectRowIndex = Keyboard.isPressed(Keyboard.Modifier.SHIFT) ? selectRowIndex : rowIndex;
                    // The anchor column is 0 and the current column is MAX_COL_NUMBER-2, so the
                    // selection spans every column of the chosen rows. Example with MAX_COL_NUMBER
                    // 30: a Shift-click on row 9 with anchor row 4 gives anchor (0,4) and current
                    // (28,9).
                    selectCurIndexQuartet = (0L << 48) | ((long)selectRowIndex << 32)
                            | ((long)(Config.MAX_COL_NUMBER - 2) << 16) | rowIndex;
                    tableView.setSelectCurrentIndexQuartet(selectCurIndexQuartet);
                    // set select
                    SSTableViewHeader tableViewColumnHeader = (SSTableViewHeader)scrollPane.getColumnHeader();
                    tableViewColumnHeader.setSelect(true);
                    // The pressed flag goes on the row header. mouseMoveOnTableViewRowHeader
                    // checks the column header's pressed flag, so row drags can move the current
                    // row.
                    tableViewRowHeader.setHeaderPressed(true);
                    tableViewRowHeader.setSelect(true);
                    // The mouse-down flag on the main table is what mouseMove checks before
                    // extending the selection.
                    tableView.setMouseDown(true);
                    tableView.setSelect(true);

                    // refresh decorator
                    SSTableViewColumnHeaderFactory.refreshDecorator(tableViewColumnHeader);
                    SSTableViewFactory.refreshDecorator(tableView);
                    refreshDecorator(tableViewRowHeader);
                	SSCorner corner = (SSCorner)scrollPane.getCorner();
                	SSCornerFactory.setDefaultSkin(corner);
                }
                return false;
            }

            @Override
            public boolean mouseUp(Component component, Mouse.Button button, int x, int y) {
                SSTableView tableViewRowHeader = (SSTableView)component;
                SSScrollPane scrollPane = (SSScrollPane)tableViewRowHeader.getParent();
                SSTableView tableView = (SSTableView)scrollPane.getView();
                if (tableView.isSelect()) {
                    // refresh decorator
                    SSTableViewHeader tableViewColumnHeader = (SSTableViewHeader)scrollPane.getColumnHeader();
                    // The decorators are redrawn before the pressed and mouse-down flags are
                    // cleared.
                    SSTableViewColumnHeaderFactory.refreshDecorator(tableViewColumnHeader);
                    SSTableViewFactory.refreshDecorator(tableView);
                    refreshDecorator(tableViewRowHeader);

                    tableViewColumnHeader.setHeaderPressed(false);
                    // Column resizing is switched back on for the column header when the button is
                    // released.
                    tableViewColumnHeader.getStyles().put("columnsResizable", true);
                    tableView.setMouseDown(false);
                }
                return false;
            }

            @Override
            public boolean mouseClick(Component component, Mouse.Button button, int x, int y, int count) {
                return false;
            }
        });

        return tableViewRowHeader;
    }


    /**
     * The name serves as both header text and the key looked up in each row map. The width is
     * bounded by the configured minimum and maximum, and header and cells are centred.
     */
    public static SSTableView.Column createColumn(String name, int width) {
        SSTableView.Column column = new SSTableView.Column();
        column.setName(name);
        column.setHeaderData(name);
        column.setWidth(width);
        column.setMaximumWidth(Config.COLUMN_MAX_WIDTH);
        column.setMinimumWidth(Config.COLUMN_MIN_WIDTH);
        column.setCellRenderer(new SSTableViewCellRenderer());
        column.getHeaderDataRenderer().getStyles().put("horizontalAlignment", HorizontalAlignment.CENTER);
        column.getCellRenderer().getStyles().put("horizontalAlignment", HorizontalAlignment.CENTER);
        return column;
    }

    /**
     * Moves only the current row of the selection to rowIndex, keeping the anchor and both column
     * indices, so the range stretches from the anchor to the pointed row.
     */
    public static void mouseMoveOnTableViewRowHeader(SSTableView tableViewRowHeader, int rowIndex) {
        SSScrollPane scrollPane = (SSScrollPane)tableViewRowHeader.getParent();
        SSTableView tableView = (SSTableView)scrollPane.getView();
        long selectCurIndexQuartet = tableView.getSelectCurrentIndexQuartet();
        int selColIndex = (int)(0xFFFF & (selectCurIndexQuartet >> 48));
        int selRowIndex = (int)(0xFFFF & (selectCurIndexQuartet >> 32));
        int curColIndex = (int)(0xFFFF & (selectCurIndexQuartet >> 16));
        int curRowIndex = (int)(0xFFFF & selectCurIndexQuartet);

        // Repeated moves within the same row change nothing and skip the redraw.
        if (curRowIndex == rowIndex) {
            return;
        }

        if (tableView.isSelect()) {
            SSTableViewHeader tableViewColumnHeader = (SSTableViewHeader)scrollPane.getColumnHeader();

            // only move the current row while the column header is not pressed
            if (!tableViewColumnHeader.isHeaderPressed()) {
                selectCurIndexQuartet = ((long)selColIndex << 48) | ((long)selRowIndex << 32)
                        | ((long)curColIndex << 16) | rowIndex;
                tableView.setSelectCurrentIndexQuartet(selectCurIndexQuartet);
            }

            // refresh
            SSTableViewColumnHeaderFactory.refreshDecorator(tableViewColumnHeader);
            SSTableViewFactory.refreshDecorator(tableView);
            refreshDecorator(tableViewRowHeader);
        }
    }

    /**
     * Derives the row header's highlight from the anchor and current rows of the main table's
     * quartet, whichever order they are in.
     */
    public static void refreshDecorator(SSTableView tableViewRowHeader) {
        SSScrollPane scrollPane = (SSScrollPane)tableViewRowHeader.getParent();
        SSTableView tableView = (SSTableView)scrollPane.getView();
        long selectCurIndexQuartet = tableView.getSelectCurrentIndexQuartet();
        int selRowIndex = (int)(0xFFFF & (selectCurIndexQuartet >> 32));
        int curRowIndex = (int)(0xFFFF & selectCurIndexQuartet);

        // The range holds x, y, width and height; x is 0 and the width is the header column width.
        int[] selectRange = new int[]{-1, -1, -1, -1};
        long selectIndexQuartet = 0L;
        if (selRowIndex != -1 || curRowIndex != -1 ) {
            Bounds cellBoundsBgn = tableViewRowHeader.getCellBounds(selRowIndex, 0);
            Bounds cellBoundsEnd = tableViewRowHeader.getCellBounds(curRowIndex, 0);
            selectRange[0] = 0;
            selectRange[2] = Config.HEADER_COL_WIDTH;
            // The smaller index becomes the top of the rectangle. Equal indices take the else
            // branch and give one row. Example with 20-pixel rows from y 0, anchor 7 and current
            // 3: y is 60, height is (140+20)-60 = 100, and the stored quartet is (3<<32)|7.
            if (curRowIndex > selRowIndex) {
                selectIndexQuartet |= ((long)selRowIndex << 32) | curRowIndex;
                selectRange[1] = cellBoundsBgn.y;
                selectRange[3] = (cellBoundsEnd.y + cellBoundsEnd.height) - cellBoundsBgn.y;
            }
            else {
                selectIndexQuartet |= ((long)curRowIndex << 32) | selRowIndex;
                selectRange[1] = cellBoundsEnd.y;
                selectRange[3] = (cellBoundsBgn.y + cellBoundsBgn.height) - cellBoundsEnd.y;
            }
        }
        // The ordered row pair and the rectangle are stored on the row header, which repaints
        // itself from them.
        tableViewRowHeader.setSelectIndexQuartet(selectIndexQuartet);
        tableViewRowHeader.setSelectRange(selectRange);
        tableViewRowHeader.repaint();
    }
}
