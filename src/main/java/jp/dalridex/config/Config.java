/*
 * Holds application-wide settings as interface constants, most of them read from the JSON resource
 * at Location.CONFIG. The nested ConfJ class fills a Pivot HashMap through JsonUtil the first time
 * it is used, wraps it in an ImmutableMap, and each constant looks up its key in that map and
 * casts the value to its declared type. Directory and file paths are joined with File.separator
 * from the LOCALAPPDATA environment variable, the title and the version.
 */
package jp.dalridex.config;

import java.io.File;

import jp.dalridex.main.Main;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.HashMap;
import org.apache.pivot.collections.Map;
import org.apache.pivot.collections.immutable.ImmutableMap;

/**
 * アプリの共通設定を保持する
 *
 */
public interface Config {

	/**
	 * The cast needs the stored value to be a Double. A missing key gives null, and floatValue
	 * then throws NullPointerException while the interface is being initialized.
	 */
	float DEF_SPLIT_RATIO_LEFT = ((Double) ConfJ.getProperties().get("splitRatioLeft")).floatValue();
	float DEF_SPLIT_RATIO_RIGT = ((Double) ConfJ.getProperties().get("splitRatioRight")).floatValue();
	String VERSION = (String) ConfJ.getProperties().get("version");
	String TITLE   = (String) ConfJ.getProperties().get("title");
	/**
	 * Example: title T and version V give <LOCALAPPDATA>\T-V on Windows, and the data and
	 * repository directories sit below it. If the variable is unset, the text "null" takes its
	 * place.
	 */
	String APP_DIR = System.getenv("LOCALAPPDATA") + File.separator + TITLE + "-" + VERSION;
	String APP_DATA_DIR = APP_DIR + File.separator + "data";
	String APP_DATA_FILE_NAME = (String) ConfJ.getProperties().get("dataFileName");
	String APP_DATA_FILE_PATH = APP_DATA_DIR + File.separator + APP_DATA_FILE_NAME;
	String GIT_REP_DIR = APP_DIR + File.separator + "repository";
	String GIT_REP_DATA_DIR  = GIT_REP_DIR  + File.separator + "data";
	String APP_CELL_DATA_DIR = APP_DATA_DIR + File.separator + "cell";
	String APP_TEXT_DATA_DIR = APP_DATA_DIR + File.separator + "text";

	/**
	 * (int) on an Object casts to Integer and then unboxes, so each key must hold an Integer. A
	 * missing key throws NullPointerException.
	 */
	int    HEADER_COL_WIDTH = (int) ConfJ.getProperties().get("headerColumnWidth");
	int    COLUMN_MAX_WIDTH = (int) ConfJ.getProperties().get("columnMaxWidth");
	int    COLUMN_MIN_WIDTH = (int) ConfJ.getProperties().get("columnMinWidth");
	int    MAX_COL_NUMBER   = (int) ConfJ.getProperties().get("maxColumnNumber");
	int    MAX_ROW_NUMBER   = (int) ConfJ.getProperties().get("maxRowNumber");
	int    COLUMN_WIDTH     = (int) ConfJ.getProperties().get("columnWidth");
	int    TEXT_AREA_WIDTH  = (int) ConfJ.getProperties().get("textAreaWidth");
	int    PUSH_BUTTON_PREFERRED_WIDTH  = (int) ConfJ.getProperties().get("pushButtonPreferredWidth");
	int    PUSH_BUTTON_PREFERRED_HEIGHT = (int) ConfJ.getProperties().get("pushButtonPreferredHeight");
	int    FLOW_PANE_PREFERRED_WIDTH    = (int) ConfJ.getProperties().get("flowPanePreferredWidth");

	/** 上位16ビットに最終列、下位16ビットに最終行を詰めたインデックス */
	long   SELECT_ALL_INDEX = 0xFFFFFFFFL & ((MAX_COL_NUMBER - 2L) << 16 | MAX_ROW_NUMBER - 2L);

	@SuppressWarnings("rawtypes")
	Class  BASE_RESOURCE_CLASS = Main.class;

	String DIGEST_ARGORITHM     = (String) ConfJ.getProperties().get("digestAlgorithm");
	String GIT_CFG_DEF_USR_NM   = (String) ConfJ.getProperties().get("gitConfigDefaultUserName");
	String GIT_CFG_DEF_USR_ML   = (String) ConfJ.getProperties().get("gitConfigDefaultUserMail");

	/**
	 *	confファイルの内容をimmutableなMapに変換する.
	 */
	static class ConfJ {

		public static Map<Object, Object> properties = new HashMap<Object, Object>() {
			{
				JsonUtil.setProperties(this, Location.CONFIG);
			}
		};

		/**
		 * This must stay below properties, because static fields initialize in textual order.
		 * Moved above it, this line would wrap null.
		 */
		public static ImmutableMap<Object, Object> immutableProperties = new ImmutableMap<Object, Object>(properties);

		/**
		 *	properties getter
		 *
		 *	@return Map<Object, Object>
		 */
		public static Map<Object, Object> getProperties() {
			return immutableProperties;
		}
	}
}
