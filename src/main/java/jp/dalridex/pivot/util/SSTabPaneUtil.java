/*
 * Deletes the selected sheet of the selected file from both the model and the tab pane, then moves
 * the selection one tab left. If the newly selected sheet has no digest yet, an empty data set is
 * built, saved to a file named by its digest, and the digest is stored on the sheet, so the sheet
 * has a backing file before it is shown.
 */
package jp.dalridex.pivot.util;

import java.io.File;

import jp.dalridex.config.Config;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.model.SSFileData;
import jp.dalridex.pivot.model.SSGridData;
import jp.dalridex.pivot.model.SSTextData;
import jp.dalridex.pivot.skin.SSTabPaneSkin;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.HashMap;
import org.apache.pivot.wtk.Window;

public class SSTabPaneUtil {

	public static void delete(SSTabPaneSkin.TabButton tabButton) {
		Logger.log.debug("tabButton:{}", tabButton.toString());

		// The cast relies on the button sitting three containers below its SSTabPane.
		SSTabPane tabPane = (SSTabPane) tabButton.getParent().getParent().getParent();
		Window window = tabPane.getWindow();
		if (window == null) {
			return;
		}
		// The whole model hangs off the window as an attribute, so a pane not yet in a window
		// returns early and nothing is removed.
		SSData data = (SSData) window.getAttribute(SSData.DEFAULT_TYPE);

		int selectFileIndex = data.getSelectFileIndex();
		SSFileData selectFileData = data.getFileDataList().get(selectFileIndex);

		int selectSheetIndex = selectFileData.getSelectSheetIndex();
		// The sheet list and the tab list are trimmed by separate indexes, so both must point at
		// the same sheet for the two lists to stay parallel.
		selectFileData.getSheetDataList().remove(selectSheetIndex, 1);

		int selectedTabIndex = tabPane.getSelectedIndex();
		tabPane.getTabs().remove(selectedTabIndex, 1);

		// Selection moves one tab left. Removing tab 3 selects tab 2, and removing tab 0 selects
		// the new tab 0, or nothing (-1) when no tab is left. The sheet index is set first, as the
		// selection listener reads it while the tab is being selected.
		int newSelectedTabIndex = selectedTabIndex == 0 ? Math.min(0, tabPane.getTabs().getLength() - 1) : selectedTabIndex - 1;
		selectFileData.setSelectSheetIndex(newSelectedTabIndex);
		tabPane.setSelectedIndex(newSelectedTabIndex);
		if (newSelectedTabIndex == -1) {
			return;
		}

		Object sheetData = selectFileData.getSheetDataList().get(newSelectedTabIndex);
		// A sheet still held as a raw map is left without a backing file.
		if (sheetData instanceof HashMap) {
			return;
		}

		if (sheetData instanceof SSGridData) {
			String cellDataDigest = ((SSGridData) sheetData).getCellDataDigest();
			ArrayList<HashMap<String, SSElementalData>> cellDataList = null;
			// Only a grid with no digest gets a file: an empty cell list is hashed with the
			// configured algorithm and written under the cell data directory with the digest as
			// its name.
			if (cellDataDigest == null) {
				cellDataList = SSElementalData.createCellDataList();
				String newDigest = JsonUtil.getDigest(cellDataList, Config.DIGEST_ARGORITHM);
				StringBuilder cellDataFilePath = new StringBuilder(Config.APP_CELL_DATA_DIR);
				cellDataFilePath.append(File.separator).append(newDigest);
				JsonUtil.writeSheetData(cellDataList, cellDataFilePath.toString());
				((SSGridData) sheetData).setCellDataDigest(newDigest);
			}
		} else if (sheetData instanceof SSTextData) {
			String textDataDigest = ((SSTextData) sheetData).getTextDataDigest();
			SSElementalData elementalData = null;
			// Same steps as the grid case, for a single empty element written under the text data
			// directory.
			if (textDataDigest == null) {
				elementalData = new SSElementalData();
				String newDigest = JsonUtil.getDigest(elementalData, Config.DIGEST_ARGORITHM);
				StringBuilder textDataFilePath = new StringBuilder(Config.APP_TEXT_DATA_DIR);
				textDataFilePath.append(File.separator).append(newDigest);
				JsonUtil.writeSheetData(elementalData, textDataFilePath.toString());
				((SSTextData) sheetData).setTextDataDigest(newDigest);
			}
		} else {
			throw new RuntimeException();
		}
	}
}
