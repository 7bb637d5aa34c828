/*
 * Holds one text value, which is null until set, and builds blank grid sheets made of these
 * elements.
 */
package jp.dalridex.pivot.model;

import jp.dalridex.config.Config;
import jp.dalridex.pivot.util.SSTableViewUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.HashMap;

/**
 * セル1つ分、またはテキストシート1枚分のテキストを保持するクラス
 */
public class SSElementalData {

	/**
	 * Builds an empty grid sheet: MAX_ROW_NUMBER - 1 rows, each holding an empty cell under every
	 * column key from fromNumber2Alphabet(1) to fromNumber2Alphabet(MAX_COL_NUMBER - 1).
	 */
	public static ArrayList<HashMap<String, SSElementalData>> createCellDataList() {

		ArrayList<HashMap<String, SSElementalData>> cellDataList = new ArrayList<HashMap<String, SSElementalData>>();
		// Starting at 1 with a strict bound gives MAX_ROW_NUMBER - 1 rows; a limit of 1 or less
		// gives an empty list.
		for (int row = 1; row < Config.MAX_ROW_NUMBER; row++) {
			HashMap<String, SSElementalData> rowData = new HashMap<String, SSElementalData>();
			for (int col = 1; col < Config.MAX_COL_NUMBER; col++) {
				// Each cell gets its own instance, so setting the text of one cell never changes
				// another.
				rowData.put(SSTableViewUtil.fromNumber2Alphabet(col), new SSElementalData());
			}
			cellDataList.add(rowData);
		}

		return cellDataList;
	}

	private String text = null;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
