/*
 * Creates scroll panes and builds the two kinds of sheet tab: a spreadsheet grid with row header,
 * column header and corner, or a text area. Each construct method loads the sheet's content from a
 * file named by its stored digest, or starts from empty content when there is no digest. It then
 * places the scroll pane inside a styled SSBorder and appends that border as a new tab of the
 * given tab pane. The scroll pane is returned, while the border becomes the tab.
 */
package jp.dalridex.pivot.factory;

import java.io.File;
import java.util.Date;

import jp.dalridex.config.Config;
import jp.dalridex.config.Location;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.factory.tableview.SSTableViewColumnHeaderFactory;
import jp.dalridex.pivot.factory.tableview.SSTableViewFactory;
import jp.dalridex.pivot.factory.tableview.SSTableViewRowHeaderFactory;
import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.model.SSGridData;
import jp.dalridex.pivot.model.SSTextData;
import jp.dalridex.pivot.skin.SSTabPaneSkin;
import jp.dalridex.pivot.ss.SSBorder;
import jp.dalridex.pivot.ss.SSCorner;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTextArea;
import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.pivot.ss.tableview.SSTableViewHeader;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.HashMap;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentKeyListener;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.ComponentMouseListener;
import org.apache.pivot.wtk.ComponentMouseWheelListener;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.ScrollPane;
import org.apache.pivot.wtk.Viewport;
import org.apache.pivot.wtk.ViewportListener;
import org.apache.pivot.wtk.content.ButtonData;

/**
 * Implementing Config brings its constants, such as TEXT_AREA_WIDTH, into scope without
 * qualification.
 */
public class ScrollPaneFactory implements Config {
	
	/**
	 * The listeners attached below at most log mouse presses, releases, key presses, horizontal
	 * scrolls and view changes. Every one that returns a value returns false, so no event is
	 * consumed and the pane's default scrolling and key handling still apply.
	 */
	public static SSScrollPane createScrollPane(ScrollPane.ScrollBarPolicy horizontalScrollBarPolicy, ScrollPane.ScrollBarPolicy verticalScrollBarPolicy) {

		// 引数付きのコンストラクタで生成する
		SSScrollPane scrollPane = new SSScrollPane(horizontalScrollBarPolicy, verticalScrollBarPolicy);

		scrollPane.getComponentMouseListeners().add(new ComponentMouseListener() {

			@Override
			public boolean mouseMove(Component component, int x, int y) {
				return false;
			}

			@Override
			public void mouseOver(Component component) {
			}

			@Override
			public void mouseOut(Component component) {
			}
		});

		scrollPane.getComponentKeyListeners().add(new ComponentKeyListener() {
			
			@Override
			public boolean keyTyped(Component component, char character) {
				switch(character) {
					
				}
				return false;
			}
			
			@Override
			public boolean keyReleased(Component component, int keyCode,
					Keyboard.KeyLocation keyLocation) {
				return false;
			}
			
			@Override
			public boolean keyPressed(Component component, int keyCode,
					Keyboard.KeyLocation keyLocation) {
				Logger.log.debug("");
				return false;
			}
		});

		scrollPane.getComponentMouseWheelListeners().add(new ComponentMouseWheelListener() {

			@Override
			public boolean mouseWheel(Component component, Mouse.ScrollType scrollType,
					int scrollAmount, int wheelRotation, int x, int y) {
				return false;
			}
		});

		scrollPane.getComponentMouseButtonListeners().add(new ComponentMouseButtonListener() {

			@Override
			public boolean mouseDown(Component component, Mouse.Button button, int x,
					int y) {
				Logger.log.debug("x:{}, y:{}", x, y);
				return false;
			}

			@Override
			public boolean mouseUp(Component component, Mouse.Button button, int x,
					int y) {
				Logger.log.debug("x:{}, y:{}", x, y);
				return false;
			}

			@Override
			public boolean mouseClick(Component component, Mouse.Button button, int x,
					int y, int count) {
				return false;
			}
		});

		scrollPane.getViewportListeners().add(new ViewportListener() {

			@Override
			public void scrollTopChanged(Viewport scrollPane, int previousScrollTop) {
			}

			@Override
			public void scrollLeftChanged(Viewport scrollPane, int previousScrollLeft) {
				Logger.log.debug("");
			}

			@Override
			public void viewChanged(Viewport scrollPane, Component previousView) {
				Logger.log.debug("");
			}
		});
		
		return scrollPane;
	}
	
	/**
	 * TableViewを構築する
	 * @param tabPane
	 * @param gridData
	 * @return
	 */
	public static SSScrollPane constructGridScrollPane(SSTabPane tabPane, SSGridData gridData) {
		SSScrollPane scrollPane = null;
		String sheetName = gridData.getSheetName();
		long createTime = gridData.getCreateTime();
		gridData.getSelectCurrentIndexQuartet();
		String cellDataDigest = gridData.getCellDataDigest();
		
		SSTableView tableView = SSTableViewFactory.createTableViewOfSpreadSheet();
		
		// テーブルデータを設定する
		ArrayList<HashMap<String, SSElementalData>> cellDataList = null;
		// With no digest, a fresh list from SSElementalData.createCellDataList is used. Otherwise
		// the cells are read from the file in APP_CELL_DATA_DIR named by the digest.
		if (cellDataDigest == null) {
			cellDataList = SSElementalData.createCellDataList();
		} else {
			String filePath = new StringBuilder(Config.APP_CELL_DATA_DIR).append(File.separator).append(cellDataDigest).toString();
			cellDataList = JsonUtil.readCellDataList(filePath);
		}
		tableView.setTableData(cellDataList);
		
		// 行ヘッダを生成する
		SSTableView tableViewRowHeader = SSTableViewRowHeaderFactory.createTableViewOfRowHeader();
		
		// 列ヘッダを生成する
		SSTableViewHeader tableViewColumnHeader = SSTableViewColumnHeaderFactory.createTableViewColumnHeader(tableView);

		// 角オブジェクトを生成する
		SSCorner corner = SSCornerFactory.createCorner();
		
		// The column header is built from the main table view, while the row header and corner are
		// created on their own; the scroll pane keeps the headers aligned with the view as it
		// scrolls.
		scrollPane = ScrollPaneFactory.createScrollPane(ScrollPane.ScrollBarPolicy.AUTO, ScrollPane.ScrollBarPolicy.AUTO);
		scrollPane.setView(tableView);
		scrollPane.setColumnHeader(tableViewColumnHeader);
		scrollPane.setRowHeader(tableViewRowHeader);
		scrollPane.setCorner(corner);
		
		// Borderオブジェクトを作成し、そのContentにScrollPaneをセットする
		SSBorder border = new SSBorder();
		JsonUtil.setStyles(border, Location.BORDER);
		// The tab pane holds the border, not the scroll pane, so tab data and tooltip are set on
		// the border.
		border.setContent(scrollPane);
		
		// TabPaneに設定する
		SSTabPane.setTabData(border, new ButtonData(sheetName){{
			// The tab's user data marks it as a sheet tab for SSTabPaneSkin.
			setUserData(SSTabPaneSkin.Type.Sheet);
		}});
		// The tooltip shows the sheet's creation time read as milliseconds since the epoch; for
		// example, 0 gives the start of 1970 in the local time zone through Date.toString.
		SSTabPane.setTooltipText(border, new Date(createTime).toString());
		tabPane.getTabs().add(border);
		
		return scrollPane;
	}

	/**
	 * TextAreaを構築する
	 * @param tabPane
	 * @param textData
	 * @return
	 */
	public static SSScrollPane constructTextScrollPane(SSTabPane tabPane, SSTextData textData) {
		SSScrollPane scrollPane = null;
		
		SSTextArea textArea = SSTextAreaFactory.createTextArea(SSTextArea.TextAreaType.Sheet);
		
		textArea.setEnabled(true);
		textArea.setEditable(true);
		// Caps the area's width at Config's TEXT_AREA_WIDTH.
		textArea.setMaximumWidth(TEXT_AREA_WIDTH);

		{
			StringBuilder textDataFilePath = new StringBuilder(Config.APP_TEXT_DATA_DIR).append(File.separator);

			String digest = textData.getTextDataDigest();
			
			Logger.log.debug("digest:{}", digest);
			
			// Without a digest, an empty SSElementalData is written to a file named by its digest,
			// and that digest is stored on textData, so the next call for the same textData takes
			// the read path. The area keeps its initial text.
			if (digest == null) {
				SSElementalData elementalData = new SSElementalData();
				digest = JsonUtil.getDigest(elementalData, Config.DIGEST_ARGORITHM);

				textDataFilePath.append(digest);
				JsonUtil.writeSheetData(elementalData, textDataFilePath.toString());

				textData.setTextDataDigest(digest);
			} else {
				// ファイルから読み込める場合
				textDataFilePath.append(digest);
				SSElementalData elementalData = JsonUtil.readTextData(textDataFilePath.toString());
				
				// A stored record with no text shows as an empty area instead of passing null to
				// setText.
				if (elementalData.getText() == null) {
					textArea.setText("");
				} else {
					textArea.setText(elementalData.getText());
				}
			}
		}
		
		String sheetName = textData.getSheetName();
		long sheetCreateTime = textData.getCreateTime();
		
		// Uses the same AUTO scroll bar policies as grid sheets, but a text sheet gets no headers
		// or corner.
		scrollPane = ScrollPaneFactory.createScrollPane(ScrollPane.ScrollBarPolicy.AUTO, ScrollPane.ScrollBarPolicy.AUTO);
		scrollPane.setView(textArea);
		
		// Borderオブジェクトを作成し、そのContentにScrollPaneをセットする
		SSBorder border = new SSBorder();
		JsonUtil.setStyles(border, Location.BORDER);
		border.setContent(scrollPane);
		
		// TabPaneに設定する
		SSTabPane.setTabData(border, new ButtonData(sheetName){{
			setUserData(SSTabPaneSkin.Type.Sheet);
		}});
		SSTabPane.setTooltipText(border, new Date(sheetCreateTime).toString());
		tabPane.getTabs().add(border);
		
		return scrollPane;
	}
	
}
