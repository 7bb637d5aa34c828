/*
 * Creates the corner cell where the spreadsheet's row and column headers meet, and makes a left
 * press on it toggle selection of the whole table. The press handlers reach the column header, row
 * header and table view through the corner's parent SSScrollPane, so the corner only works once it
 * is placed in that pane. setDefaultSkin and setSelectSkin keep the corner's pressed flag and its
 * styles in step, and that flag is the toggle state read on the next press.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.config.Config;
import jp.dalridex.config.Location;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.factory.tableview.SSTableViewColumnHeaderFactory;
import jp.dalridex.pivot.factory.tableview.SSTableViewFactory;
import jp.dalridex.pivot.factory.tableview.SSTableViewRowHeaderFactory;
import jp.dalridex.pivot.ss.SSCorner;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.pivot.ss.tableview.SSTableViewHeader;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.ComponentMouseListener;
import org.apache.pivot.wtk.Mouse;

/**
 * SpreadSheetの行ヘッダーと列ヘッダーの接合部分にある四角の部分(＝「角」の部分)の生成クラス
 * 
 * 
 */
public class SSCornerFactory {
	/**
	 * 角のインスタンスを生成する.
	 * 
	 * @return 角のインスタンス
	 */
	public static SSCorner createCorner() {
		SSCorner corner = new SSCorner();
		JsonUtil.setStyles(corner, Location.CORNER);
		corner.getComponentMouseButtonListeners().add(new ComponentMouseButtonListener() {

			@Override
			public boolean mouseClick(Component component, Mouse.Button button, int x, int y, int count) {
				return false;
			}

			@Override
			public boolean mouseDown(Component component, Mouse.Button button, int x, int y) {
				// The casts assume the parent is an SSScrollPane whose column header is an
				// SSTableViewHeader and whose row header and view are SSTableViews; any other
				// layout throws ClassCastException.
				SSCorner corner = (SSCorner) component;
				SSScrollPane scrollPane = (SSScrollPane) corner.getParent();
				SSTableViewHeader tableViewColumnHeader = (SSTableViewHeader) scrollPane.getColumnHeader();
				SSTableView tableViewRowHeader = (SSTableView) scrollPane.getRowHeader();
				SSTableView tableView = (SSTableView) scrollPane.getView();

				tableView.setSelect(true);

				// 二重に選択しない為の判定
				if ((tableView.isMouseDown() == false) && (button == Mouse.Button.LEFT)) {
					// A press on an already pressed corner clears the selection with index quartet
					// 0 and restores the default skin. Otherwise Config.SELECT_ALL_INDEX selects
					// everything and the selected skin is applied.
					if (corner.isPressed() == true) {
						tableView.setSelectCurrentIndexQuartet(0L);
						setDefaultSkin(corner);
					} else {
						tableView.setSelectCurrentIndexQuartet(Config.SELECT_ALL_INDEX);
						setSelectSkin(corner);
					}

					tableViewRowHeader.setSelect(true);

					tableViewColumnHeader.setHeaderPressed(true);
					tableViewColumnHeader.setSelect(true);
					// Column resizing is turned off while the press lasts and is turned back on in
					// mouseUp, together with clearing the pressed and mouse-down flags.
					tableViewColumnHeader.getStyles().put("columnsResizable", Boolean.valueOf(false));

					// Setting mouse-down here makes the check above skip any further press until
					// mouseUp clears it.
					tableView.setMouseDown(true);

					SSTableViewColumnHeaderFactory.refreshDecorator(tableViewColumnHeader);
					SSTableViewRowHeaderFactory.refreshDecorator(tableViewRowHeader);
					SSTableViewFactory.refreshDecorator(tableView);
				}

				return false;
			}

			@Override
			public boolean mouseUp(Component component, Mouse.Button button, int x, int y) {
				SSCorner corner = (SSCorner) component;
				SSScrollPane scrollPane = (SSScrollPane) corner.getParent();
				SSTableViewHeader tableViewColumnHeader = (SSTableViewHeader) scrollPane.getColumnHeader();
				SSTableView tableViewRowHeader = (SSTableView) scrollPane.getRowHeader();
				SSTableView tableView = (SSTableView) scrollPane.getView();

				// mouseDown sets the select flag on every press, so the release that follows a
				// corner press takes this branch and undoes the press state.
				if (tableView.isSelect() == true) {
					SSTableViewColumnHeaderFactory.refreshDecorator(tableViewColumnHeader);
					SSTableViewRowHeaderFactory.refreshDecorator(tableViewRowHeader);
					SSTableViewFactory.refreshDecorator(tableView);

					tableViewColumnHeader.setHeaderPressed(false);
					tableViewColumnHeader.getStyles().put("columnsResizable", Boolean.valueOf(true));

					tableViewRowHeader.setHeaderPressed(false);

					tableView.setMouseDown(false);
				}
				return false;
			}

		});

		corner.getComponentMouseListeners().add(new ComponentMouseListener() {

			@Override
			public boolean mouseMove(Component component, int x, int y) {
				return false;
			}

			@Override
			public void mouseOut(Component component) {
				Logger.log.debug("");
			}

			@Override
			public void mouseOver(Component component) {
				Logger.log.debug("");
			}

		});

		return corner;
	}

	/**
	 * 角のスキンをデフォルトに戻す.
	 * 
	 * @param corner
	 *            角のインスタンス
	 */
	public static void setDefaultSkin(SSCorner corner) {
		corner.setPressed(false);
		JsonUtil.setStyles(corner, Location.CORNER);
	}

	/**
	 * 角のスキンを選択状態に変更する.
	 * 
	 * @param corner
	 *            角のインスタンス
	 */
	public static void setSelectSkin(SSCorner corner) {
		corner.setPressed(true);
		JsonUtil.setStyles(corner, Location.CORNER_SELECTED);
	}

}
