/*
 * Deprecated Pivot desktop application that builds an SSTablePane, makes it the content of a
 * maximized window, opens that window at startup and logs the time since launch. main stores the
 * start time and hands the class to DesktopApplicationContext, which creates an instance and calls
 * startup. The constructor maps each custom component class to its skin on the global Theme,
 * before any of those components exist.
 */
package jp.dalridex.deprecated;

import java.awt.Color;

import jp.dalridex.pivot.skin.SSCornerSkin;
import jp.dalridex.pivot.skin.SSTablePaneSkin;
import jp.dalridex.pivot.skin.SSTextAreaSkin;
import jp.dalridex.pivot.skin.ScrollPaneSkin;
import jp.dalridex.pivot.ss.SSCorner;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTextArea;
import jp.dalridex.pivot.ss.tablepane.SSTablePane;
import jp.dalridex.pivot.util.SSTableViewUtil;

import org.apache.pivot.collections.Map;
import org.apache.pivot.wtk.Application;
import org.apache.pivot.wtk.DesktopApplicationContext;
import org.apache.pivot.wtk.Display;
import org.apache.pivot.wtk.HorizontalAlignment;
import org.apache.pivot.wtk.ImageView;
import org.apache.pivot.wtk.Label;
import org.apache.pivot.wtk.TablePane;
import org.apache.pivot.wtk.TextArea;
import org.apache.pivot.wtk.Theme;
import org.apache.pivot.wtk.VerticalAlignment;
import org.apache.pivot.wtk.Window;
import org.apache.pivot.wtk.media.Drawing;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated public class SpreadSheet2 implements Application {

	private Logger log = LoggerFactory.getLogger(SpreadSheet2.class);

	/** 処理の実行開始時間 */
	private static long startTime, endTime;

	/**
	 * These sizes are fixed here and are not read from Config. Column 0 holds the row labels, so
	 * the header loops name columns 1 to 30 of the 31.
	 */
	public static final int MAX_COL_NUM		= 31;
	public static final int MAX_ROW_NUM		= 257;
	public static final int COL_WIDTH		= 71;
	public static final int COL_MAX_WIDTH	= 255;
	public static final int COL_MIN_WIDTH	= 16;
	public static final int HEADER_COL_WIDTH = 35;

	/** スプレッドシートの親コンテナとなるウィンドウ */
	private Window window = null;
	/** セルのキャンバス */
	private Drawing drawing = null;
	/** セルを描画する */
	private ImageView imageView = new ImageView();
	/** スプレッドシート */
	private SSTablePane ssTablePane = null;
	/** スプレッドシート */
	private SSTablePane ssTablePaneH = null;
	/** スプレッドシート */
	private SSTablePane ssTablePaneV = null;
	private TextArea textArea       = new TextArea();

	public SpreadSheet2() {
		Theme.getTheme().set(SSCorner.class, SSCornerSkin.class);
		Theme.getTheme().set(SSScrollPane.class, ScrollPaneSkin.class);
		Theme.getTheme().set(SSTablePane.class, SSTablePaneSkin.class);
		Theme.getTheme().set(SSTextArea.class, SSTextAreaSkin.class);
	}

	/**
	 * スプレッドシートを生成する
	 */
	private void createSpreadSheet() {

		if (log.isDebugEnabled()) log.debug("createSpreadSheet");

		ssTablePane = new SSTablePane();
		ssTablePane.getColumns();
		for (int col = 0; col < MAX_COL_NUM; col++) {
		}

		/* 列ヘッダに値を設定 */
		ssTablePane.getRows();
		// Row 0 makes one label per column from fromNumber2Alphabet. Each later row makes a label
		// from its number through SpreadSheetTool, plus a Filler wherever the row or the column is
		// 1. For example, row 1 gets 30 fillers and row 2 gets one.
		for (int header_row = 0; header_row < MAX_ROW_NUM; header_row++) {
			if (header_row == 0) {
				for (int header_col = 1; header_col < MAX_COL_NUM; header_col++) {
					String colName = SSTableViewUtil.fromNumber2Alphabet(header_col);
					getLabel(colName);
				}
			} else {
				SpreadSheetTool.getLabel(header_row);
				for (int header_col = 1; header_col < MAX_COL_NUM; header_col++) {
					if (header_row == 1 || header_col == 1) {
						new TablePane.Filler();
					}
				}
			}
		}

		// window is assigned only here, so startup must call createSpreadSheet before window.open;
		// otherwise that call would hit null.
		window = SpreadSheetTool.getWindow();
		window.setContent(ssTablePane);
	}

	/**
	 *	@see Application#startup(Display, Map)
	 */
	@Override public void startup(Display display, Map<String, String> properties) throws Exception {
		createSpreadSheet();
		window.open(display);
		// startTime is set in main, so this measures launch to window open. For example, 1500 ms is
		// logged as 1.5 s.
		endTime = System.currentTimeMillis();
		log.debug("execution time: {} s", (double)(endTime - startTime) / 1000);
	}

	/**
	 * @see Application#shutdown(boolean)
	 */
	@Override public boolean shutdown(boolean optional) {
		// window is still null if shutdown comes before createSpreadSheet has run. Returning false
		// tells Pivot not to cancel the shutdown.
		if (window != null) {
			window.close();
		}

		return false;
	}

	@Override public void suspend() {
	}

	@Override public void resume() {
	}

	public static void main(String[] args) {
		// startTime is static so that the instance DesktopApplicationContext creates later can
		// read it in startup.
		startTime = System.currentTimeMillis();
		DesktopApplicationContext.main(SpreadSheet2.class, args);
	}

	/**
	 * ラベルを取得する.
	 *
	 * @param colName
	 * @return
	 */
	public Label getLabel(String colName) {
		// This gives the same styling as SpreadSheetTool.getLabel(String): dark gray text centered
		// both ways.
		Label label = new Label();
		label.setText(colName);
		label.getStyles().put("color", Color.DARK_GRAY);
		label.getStyles().put("horizontalAlignment", HorizontalAlignment.CENTER);
		label.getStyles().put("verticalAlignment", VerticalAlignment.CENTER);
		return label;
	}


}
