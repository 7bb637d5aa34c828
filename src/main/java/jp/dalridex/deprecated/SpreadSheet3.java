/*
 * Deprecated Pivot desktop application that builds a grid from JSON resources. Dimensions, header
 * sizes and colors come from /json/SSTableMetadata.json, TablePane styles from
 * Location.TABLE_PANE, and column-header label styles from /json/SSHeaderColLabelPane.json.
 * startup calls initialize, which fills a TablePane with columns and rows, puts it in a ScrollPane
 * inside a Border inside a Window and opens that window; startup then logs the seconds since main
 * set startTime. Each loader prints read or parse errors and returns its object without the styles
 * it could not load.
 */
package jp.dalridex.deprecated;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

import jp.dalridex.config.Location;
import jp.dalridex.pivot.util.SSTableViewUtil;

import org.apache.pivot.collections.HashMap;
import org.apache.pivot.collections.Map;
import org.apache.pivot.json.JSONSerializer;
import org.apache.pivot.serialization.SerializationException;
import org.apache.pivot.wtk.Application;
import org.apache.pivot.wtk.Border;
import org.apache.pivot.wtk.DesktopApplicationContext;
import org.apache.pivot.wtk.Display;
import org.apache.pivot.wtk.Label;
import org.apache.pivot.wtk.ScrollPane;
import org.apache.pivot.wtk.TablePane;
import org.apache.pivot.wtk.TablePane.Column;
import org.apache.pivot.wtk.TablePane.ColumnSequence;
import org.apache.pivot.wtk.TablePane.Filler;
import org.apache.pivot.wtk.TablePane.Row;
import org.apache.pivot.wtk.TablePane.RowSequence;
import org.apache.pivot.wtk.Window;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated public class SpreadSheet3 implements Application {

	private Logger log = LoggerFactory.getLogger(SpreadSheet3.class);

	/** 処理の実行開始時間 */
	private static long startTime, endTime;

	@Override public void startup(Display display, Map<String, String> properties) throws Exception {
		initialize(display);
		endTime = System.currentTimeMillis();
		log.debug("execution time: {} s", (double)(endTime - startTime) / 1000);
	}

	public void initialize(Display display) {
		HashMap<String, ?> metadataMap = getTableMetadata();
		// Every (int) cast unboxes an Integer, so each of these keys must be present. If the
		// metadata could not be read, getTableMetadata returns an empty map and the first cast
		// throws NullPointerException.
		int rowNumber  = (int) metadataMap.get("rowNumber");
		int colNumber  = (int) metadataMap.get("colNumber");
		int headerRowHeight = (int) metadataMap.get("headerRowHeight");
		int headerRowWidth  = (int) metadataMap.get("headerRowWidth");
		int headerColWidth  = (int) metadataMap.get("headerColWidth");
		String cellBackgroundColor         =      (String) metadataMap.get("cellBackgroundColor");
		String cellBackgroundColorSelected =     (String) metadataMap.get("cellBackgroundColorSelected");
		String cellBorderColor             =     (String) metadataMap.get("cellBorderColor");
		String cellBorderColorSelected     =      (String) metadataMap.get("cellBorderColorSelected");
		TablePane tp = createTablePane();

		// 列を追加する。1列目は行ヘッダの幅にする。
		ColumnSequence cols = tp.getColumns();
		// Example: colNumber 3 gives column widths headerRowWidth, headerColWidth, headerColWidth.
		for(int colCount = 0; colCount < colNumber; colCount++) {
			Column col = new Column();
			if(colCount == 0) {
				col.setWidth(headerRowWidth);
			}
			else {
				col.setWidth(headerColWidth);
			}
			cols.add(col);
		}

		// 行を追加する。
		RowSequence rows = tp.getRows();
		// Row 0 gets a Filler followed by colNumber - 1 labels, so it has one cell per column.
		// Each later row gets only colNumber - 1 fillers; for example, colNumber 4 gives 4 cells
		// in row 0 and 3 in each other row.
		for(int rowCount = 0; rowCount < rowNumber; rowCount++) {
			Row row = new Row();
			if(rowCount == 0) { // 最初の行ならば、

				// 左端の列ならば、フィラーを出す。
				Filler f = new Filler();
				row.add(f);

				for(int colCount = 1; colCount < colNumber; colCount++) {
					String headerColName = SSTableViewUtil.fromNumber2Alphabet(colCount);
					// Each label is a new instance that parses the JSON again, because a Pivot
					// component can belong to only one container at a time.
					Label headerColLabel = getHeaderColLabelMetadata();
					headerColLabel.setText(headerColName);
					row.add(headerColLabel);
				}
			}
			else { // 最初以降の行ならば、
				for(int colCount = 1; colCount < colNumber; colCount++) {
					Filler f = new Filler();
					row.add(f);
				}
			}
			// Every row gets the same height, the header row included.
			row.setHeight(headerRowHeight);
			rows.add(row);
		}

		ScrollPane sp = new ScrollPane();
		sp.setView(tp);

		Border b = new Border();
		b.setContent(sp);

		Window w = new Window();
		w.setContent(b);
		w.open(display);
	}

	@Override public boolean shutdown(boolean optional) throws Exception {
		return false;
	}

	@Override public void suspend() throws Exception {
	}

	@Override public void resume() throws Exception {
	}

	public static void main(String[] args) {
		startTime = System.currentTimeMillis();
		DesktopApplicationContext.main(SpreadSheet3.class, args);
	}

	/**
	 * ヘッダ列ラベルペインを取得する.
	 *
	 * @return ラベルペイン
	 */
	private Label getHeaderColLabelMetadata() {
		return getLabelMetadata("/json/SSHeaderColLabelPane.json");
	}

	/**
	 * ヘッダ行ラベルペインを取得する.
	 *
	 * @return ラベルペイン
	 */
	private Label getHeaderRowLabelMetadata() {
		return getLabelMetadata("/json/SSHeaderRowLabelPane.json");
	}

	/**
	 *	ラベルペインを取得する.
	 *
	 *	@param resourcePath
	 *	@return ラベルペイン
	 */
	private Label getLabelMetadata(String resourcePath) {
		Label label = new Label();
		try {
			// getResource returns null for a missing resource, and openStream then throws
			// NullPointerException. None of the catch blocks below handle that exception.
			URL jsonLocation = this.getClass().getResource(resourcePath);
			try (InputStream inputStream = jsonLocation.openStream()) {
				JSONSerializer serializer = new JSONSerializer();
				try {
					// readObject returns Object, so this cast needs the JSON root to be an object.
					// The copy loop then puts each top-level key into the Label's styles under the
					// same name.
					Map<String, ?> properties = (Map<String, ?>)serializer.readObject(inputStream);
					Iterator<String> iterator = properties.iterator();
					while(iterator.hasNext()) {
						String key = iterator.next();
						label.getStyles().put(key, properties.get(key));
					}
				} catch (SerializationException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return label;
	}

	/**
	 * テーブルのメタデータを取得する.
	 *
	 * @return テーブルのメタデータ
	 */
	private HashMap<String, ?> getTableMetadata() {
		HashMap<String, ?> metadataMap = new HashMap<String, Object>();
		try {
			URL jsonLocation = this.getClass().getResource("/json/SSTableMetadata.json");
			try (InputStream inputStream = jsonLocation.openStream()) {
				JSONSerializer serializer = new JSONSerializer();
				try {
					// The cast needs the serializer to return a Pivot HashMap; any other type
					// throws ClassCastException, which is not caught. On a read or parse error the
					// empty default map is returned.
					metadataMap = (HashMap<String, ?>)serializer.readObject(inputStream);
				} catch (SerializationException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return metadataMap;
	}

	/**
	 * テーブルペインを作成します。
	 *
	 * @return テーブルペイン
	 */
	private TablePane createTablePane() {
		TablePane tp = new TablePane();
		try {
			URL jsonLocation = this.getClass().getResource(Location.TABLE_PANE);
			try (InputStream inputStream = jsonLocation.openStream()) {
				JSONSerializer serializer = new JSONSerializer();
				try {
					Map<String, ?> properties = (Map<String, ?>)serializer.readObject(inputStream);
					Iterator<String> iterator = properties.iterator();
					while(iterator.hasNext()) {
						String key = iterator.next();
						// This uses the same key-by-key copy as getLabelMetadata, here into the
						// TablePane's styles.
						tp.getStyles().put(key, properties.get(key));
					}
				} catch (SerializationException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return tp;
	}

}
