/*
 * Builds the column header of a spreadsheet-style table and connects its mouse events to column
 * selection. A left press on a header picks one column, or extends from the kept anchor column
 * when Shift is held; dragging moves the selection's end column by column, and releasing ends the
 * drag. The handlers share state through the table's packed selection long and its select and
 * mouse-down flags. Each handler reaches the table, row header and corner through casts of the
 * header's parent, so the header must sit in an SSScrollPane whose view and row header are
 * SSTableView instances. After each change the row header, table and column header decorators are
 * refreshed so the highlighted range is repainted.
 */
package jp.dalridex.pivot.factory.tableview;

import jp.dalridex.config.Config;
import jp.dalridex.config.Location;
import jp.dalridex.pivot.factory.SSCornerFactory;
import jp.dalridex.pivot.ss.SSCorner;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.pivot.ss.tableview.SSTableViewHeader;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.wtk.Bounds;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.ComponentMouseListener;
import org.apache.pivot.wtk.Cursor;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.Mouse;

public class SSTableViewColumnHeaderFactory {

	/**
	 * 创建SSTableViewColumnHeader
	 * @param tableView SSTableView
	 * @return 创建SSTableViewColumnHeader
	 */
	public static SSTableViewHeader createTableViewColumnHeader(final SSTableView tableView) {

		SSTableViewHeader tableViewColumnHeader = new SSTableViewHeader();
		
		JsonUtil.setStyles(tableViewColumnHeader, Location.TABLE_VIEW_COL_HEADER);

		// 设置SSTableView
		tableViewColumnHeader.setTableView(tableView);

		// 鼠标按钮事件
		tableViewColumnHeader.getComponentMouseButtonListeners().add(new ComponentMouseButtonListener() {

			@Override
			public boolean mouseClick(Component component, Mouse.Button button, int x, int y, int count) {
				return false;
			}

			@Override
			public boolean mouseDown(Component component, Mouse.Button button, int x, int y) {

				SSTableViewHeader tableViewColumnHeader = (SSTableViewHeader) component;

				SSScrollPane scrollPane = (SSScrollPane) tableViewColumnHeader.getParent();
				SSTableView tableView = (SSTableView) scrollPane.getView();

				if (button == Mouse.Button.LEFT) {

					Cursor cursor = tableViewColumnHeader.getCursor();
					// A press while the cursor shows the east-resize arrow starts a column resize,
					// so the selection is left as it is and only the mouse-down flag is set.
					if (cursor != Cursor.RESIZE_EAST) {
						
						// 更新选择索引
						long selectCurrentIndexQuartet = tableView.getSelectCurrentIndexQuartet();

						// The packed long holds four 16-bit indices: anchor column in bits 48-63,
						// anchor row in 32-47, current column in 16-31 and current row in 0-15.
						// Only the old anchor column is read here.
						int selectColumnIndex = (int) ((selectCurrentIndexQuartet >> 48) & 0xFFFF);

						int columnIndex = tableViewColumnHeader.getHeaderAt(x);
						// With Shift held the previous anchor column is kept, so anchor 2 and a
						// click on column 5 select columns 2 to 5. Without Shift both ends become
						// the clicked column.
						if (!Keyboard.isPressed(Keyboard.Modifier.SHIFT)) {
							selectColumnIndex = columnIndex;
						}

						// The long is rebuilt with anchor row 0 and current row
						// Config.MAX_ROW_NUMBER - 2, so a header click covers the whole height of
						// the column.
						selectCurrentIndexQuartet = 0l;
						selectCurrentIndexQuartet |= (((long) selectColumnIndex) << 48);
						selectCurrentIndexQuartet |= 0l;
						selectCurrentIndexQuartet |= (((long) columnIndex) << 16);
						selectCurrentIndexQuartet |= (Config.MAX_ROW_NUMBER - 2L);
						tableView.setSelectCurrentIndexQuartet(selectCurrentIndexQuartet);

						// Select
						tableViewColumnHeader.setSelect(true);

						tableViewColumnHeader.setHeaderPressed(true);
						
						// Column resizing is switched off during the drag, so moving across header
						// borders extends the selection instead of resizing. mouseUp switches it
						// back on.
						tableViewColumnHeader.getStyles().put("columnsResizable", false);

						tableView.setSelect(true);

						SSTableView tableViewRowHeader = (SSTableView) scrollPane.getRowHeader();
						tableViewRowHeader.setSelect(true);

						// Decorator刷新
						SSTableViewRowHeaderFactory.refreshDecorator(tableViewRowHeader);
						SSTableViewFactory.refreshDecorator(tableView);
						refreshDecorator(tableViewColumnHeader);
						
						// SSCorner刷新
						SSCorner corner = (SSCorner)scrollPane.getCorner();
						SSCornerFactory.setDefaultSkin(corner);
					}
					
					// 鼠标按下状态
					tableView.setMouseDown(true);
				}

				// Returning false leaves the event unconsumed.
				return false;
			}

			@Override
			public boolean mouseUp(Component component, Mouse.Button button, int x, int y) {

				SSTableViewHeader tableViewColumnHeader = (SSTableViewHeader) component;

				SSScrollPane scrollPane = (SSScrollPane) tableViewColumnHeader.getParent();
				SSTableView tableView = (SSTableView) scrollPane.getView();

				// Acts only while a selection is active. It clears the pressed flags of both
				// headers and the mouse-down flag that mouseMove checks.
				if (tableView.isSelect()) {

					SSTableView tableViewRowHeader = (SSTableView) scrollPane.getRowHeader();

					// Decorator刷新
					SSTableViewRowHeaderFactory.refreshDecorator(tableViewRowHeader);
					SSTableViewFactory.refreshDecorator(tableView);
					refreshDecorator(tableViewColumnHeader);
					
					tableViewColumnHeader.setHeaderPressed(false);
					
					tableViewColumnHeader.getStyles().put("columnsResizable", true);

					tableViewRowHeader.setHeaderPressed(false);

					// 鼠标按下状态
					tableView.setMouseDown(false);
				}

				return false;
			}
		});

		// 鼠标事件
		tableViewColumnHeader.getComponentMouseListeners().add(new ComponentMouseListener() {

			@Override
			public void mouseOver(Component component) {
			}

			@Override
			public void mouseOut(Component component) {
			}

			@Override
			public boolean mouseMove(Component component, int x, int y) {

				SSTableViewHeader tableViewColumnHeader = (SSTableViewHeader) component;

				SSScrollPane scrollPane = (SSScrollPane) tableViewColumnHeader.getParent();
				SSTableView tableView = (SSTableView) scrollPane.getView();
				SSTableView tableViewRowHeader = (SSTableView) scrollPane.getRowHeader();

				if (tableView.isMouseDown()) {

					Cursor cursor = tableViewColumnHeader.getCursor();
					// During a resize drag the selection indices do not change, so only the
					// decorators are redrawn.
					if  (cursor == Cursor.RESIZE_EAST) {

						// Decorator刷新
						SSTableViewRowHeaderFactory.refreshDecorator(tableViewRowHeader);
						SSTableViewFactory.refreshDecorator(tableView);
						refreshDecorator(tableViewColumnHeader);
					}
					else {

						// 鼠标在TableViewColumnHeader上移动
						int columnIndex = tableViewColumnHeader.getHeaderAt(x);

						SSTableViewColumnHeaderFactory.mouseMoveOnTableViewColumnHeader(tableViewColumnHeader, columnIndex);
					}
				}

				// Without a pressed button, an existing selection is still redrawn on every move.
				if (!tableView.isMouseDown()) {

					if (tableView.isSelect()) {

						// Decorator刷新
						SSTableViewRowHeaderFactory.refreshDecorator(tableViewRowHeader);
						SSTableViewFactory.refreshDecorator(tableView);
						refreshDecorator(tableViewColumnHeader);
					}
				}

				return false;
			}
		});

		return tableViewColumnHeader;
	}


	/**
	 * 刷新Decorator
	 * @param tableViewColumnHeader SSTableViewHeader
	 */
	public static void refreshDecorator(SSTableViewHeader tableViewColumnHeader) {

		SSScrollPane scrollPane = (SSScrollPane)tableViewColumnHeader.getParent();
		SSTableView tableView = (SSTableView)scrollPane.getView();

		// Select索引
		long selectCurrentIndexQuartet = tableView.getSelectCurrentIndexQuartet();
		// Only the two column fields are read, because the header highlights columns only.
		int selColumnIndex = (int)((selectCurrentIndexQuartet >> 48) & 0xFFFF);
		int curColumnIndex = (int)((selectCurrentIndexQuartet >> 16) & 0xFFFF);

		// Select色を戻す
		long selectIndexQuartet = 0;
		// Holds x, y, width and height. If nothing is selected it stays all -1 and the index stays
		// 0, and the header is given these cleared values.
		int[] selectRange = {-1, -1, -1, -1};  // 设置Select范围

		if (tableView.isSelect()) {

			// 获取当前列的束缚
			Bounds cellBoundsBgn = tableViewColumnHeader.getHeaderBounds(selColumnIndex);
			Bounds cellBoundsEnd = tableViewColumnHeader.getHeaderBounds(curColumnIndex);

			selectRange[1] = 0;
			// y is always 0, and the height comes from the anchor column's header bounds minus
			// one.
			selectRange[3] = cellBoundsBgn.height - 1;

			// The lower column goes into the high field and the range starts at its left edge. For
			// example, columns at x=100 and x=250, each 50 wide, give x 100 and width 250+50-100 =
			// 200, whichever end is the anchor.
			if (curColumnIndex > selColumnIndex) {
				
				selectIndexQuartet |= (((long) selColumnIndex) << 48);
				selectIndexQuartet |= (((long) curColumnIndex) << 16);
				selectRange[0] = cellBoundsBgn.x;
				selectRange[2] = cellBoundsEnd.x + cellBoundsEnd.width - cellBoundsBgn.x;
			}
			else {
				
				selectIndexQuartet |= (((long) curColumnIndex) << 48);
				selectIndexQuartet |= (((long) selColumnIndex) << 16);
				selectRange[0] = cellBoundsEnd.x;
				selectRange[2] = cellBoundsBgn.x + cellBoundsBgn.width - cellBoundsEnd.x;
			}
		}

		tableViewColumnHeader.setSelectIndex(selectIndexQuartet);
		tableViewColumnHeader.setSelectRange(selectRange);

		tableViewColumnHeader.repaint();
	}


	/**
	 * 鼠标在TableViewColumnHeader上移动
	 * @param tableViewColumnHeader SSTableViewHeader
	 * @param columnIndex 列索引
	 */
	public static void mouseMoveOnTableViewColumnHeader(SSTableViewHeader tableViewColumnHeader, int columnIndex) {

		SSScrollPane scrollPane = (SSScrollPane)tableViewColumnHeader.getParent();
		SSTableView tableView = (SSTableView)scrollPane.getView();

		// 选择的位置索引
		long selectCurrentIndexQuartet = tableView.getSelectCurrentIndexQuartet();
		int selColIndex = (int)((selectCurrentIndexQuartet >> 48) & 0xFFFF);
		int selRowIndex = (int)((selectCurrentIndexQuartet >> 32) & 0xFFFF);
		int curColIndex = (int)((selectCurrentIndexQuartet >> 16) & 0xFFFF);
		int curRowIndex = (int)((selectCurrentIndexQuartet >> 0) & 0xFFFF);

		// Nothing happens while the pointer stays in the current column, which avoids a redraw for
		// every pixel of movement.
		if (curColIndex != columnIndex) {

			if (tableView.isSelect()) {

				// 行标题
				SSTableView tableViewRowHeader = (SSTableView) scrollPane.getRowHeader();

				// While the row header reports itself pressed, the indices are left alone, but the
				// decorators below are still refreshed.
				if (!tableViewRowHeader.isHeaderPressed()) {

					// 更新选择索引
					selectCurrentIndexQuartet = 0l;
					// The anchor column and both row fields are kept. Only the current column is
					// replaced by the one under the pointer.
					selectCurrentIndexQuartet |= (((long) selColIndex) << 48);
					selectCurrentIndexQuartet |= (((long) selRowIndex) << 32);
					selectCurrentIndexQuartet |= (((long) columnIndex) << 16);
					selectCurrentIndexQuartet |= curRowIndex;
					tableView.setSelectCurrentIndexQuartet(selectCurrentIndexQuartet);
				}

				// Decorator刷新
				SSTableViewRowHeaderFactory.refreshDecorator(tableViewRowHeader);
				SSTableViewFactory.refreshDecorator(tableView);
				SSTableViewColumnHeaderFactory.refreshDecorator(tableViewColumnHeader);
			}
		}
	}

}
