/*
 * Builds editable SSTextArea components and restyles them for selected or alternate states. For
 * areas of type Sheet, Ctrl+S saves the text to a file in the text data directory, records that
 * file's digest on the selected sheet and then writes the whole SSData to the application data
 * file. No handler consumes its event.
 */
package jp.dalridex.pivot.factory;

import java.awt.event.KeyEvent;
import java.io.File;

import jp.dalridex.config.Config;
import jp.dalridex.config.Location;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.model.SSFileData;
import jp.dalridex.pivot.model.SSTextData;
import jp.dalridex.pivot.ss.SSTextArea;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.HashMap;
import org.apache.pivot.wtk.BindType;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentKeyListener;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.Window;

public class SSTextAreaFactory {
	
	public static SSTextArea createTextArea(SSTextArea.TextAreaType textAreaType) {

		SSTextArea textArea = new SSTextArea();
		JsonUtil.setStyles(textArea, Location.TEXT_AREA);
		textArea.setTextAreaType(textAreaType);
		textArea.setEnabled(true);
		textArea.setEditable(true);
		
		// With LOAD binding, Pivot fills the text from a bound context on load but does not store
		// edits back to it.
		textArea.setTextBindType(BindType.LOAD);
		
		textArea.getComponentMouseButtonListeners().add(new ComponentMouseButtonListener() {
			
			@Override
			public boolean mouseDown(Component component, Mouse.Button button,
					int x, int y) {
				return false;
			}
			
			@Override
			public boolean mouseUp(Component component, Mouse.Button button,
					int x, int y) {
				return false;
			}
			
			@Override
			public boolean mouseClick(Component component, Mouse.Button button,
					int x, int y, int count) {
				Logger.log.debug("component:" + component.toString());
				return false;
			}
		});

		textArea.getComponentKeyListeners().add(new ComponentKeyListener() {
			
			@Override
			public boolean keyTyped(Component component, char character) {
				SSTextArea textArea = (SSTextArea)component;
				if(SSTextArea.TextAreaType.Sheet.equals(textArea.getTextAreaType())) {
				}
				return false;
			}
			
			@Override
			public boolean keyPressed(Component component, int keyCode,
					Keyboard.KeyLocation keyLocation) {
				// This listener is attached to every area the factory creates, so the type check
				// limits saving to areas built as TextAreaType.Sheet.
				SSTextArea textArea = (SSTextArea)component;
				if(SSTextArea.TextAreaType.Sheet.equals(textArea.getTextAreaType())) {
					Logger.log.debug("keyCode:" + keyCode);
					switch(keyCode) {
						case KeyEvent.VK_S:
							// Keyboard.isPressed reads the current modifier state, so a plain S
							// only logs its key code.
							if (Keyboard.isPressed(Keyboard.Modifier.CTRL)) {
								// Ctrlキーを押下した場合
								Window window = textArea.getWindow();
								// Requires the window to carry the application SSData under
								// SSData.DEFAULT_TYPE; the selected file index, then that file's
								// selected sheet index, locate the sheet being edited.
								SSData data = (SSData)window.getAttribute(SSData.DEFAULT_TYPE);
								int selectFileIndex = data.getSelectFileIndex();
								SSFileData fileData = data.getFileDataList().get(selectFileIndex);
								int selectSheetIndex = fileData.getSelectSheetIndex();
								// The selected sheet entry may be a raw HashMap or an SSTextData;
								// both forms are handled here and again when the digest is stored.
								Object selectSheetData = fileData.getSheetDataList().get(selectSheetIndex);
								SSTextData textData = null;
								if (selectSheetData instanceof HashMap) {
									HashMap<String, Object> map = (HashMap<String, Object>)selectSheetData;
									textData = SSTextData.convertMapToObject(map);
								} else if (selectSheetData instanceof SSTextData) {
									textData = (SSTextData)selectSheetData;
								}
								
								// The text is wrapped in an SSElementalData whose digest, computed
								// with Config.DIGEST_ARGORITHM, becomes the file name under
								// APP_TEXT_DATA_DIR.
								SSElementalData textDataValue = new SSElementalData(){{
									setText(textArea.getText());
								}};
								String filename = JsonUtil.getDigest(textDataValue, Config.DIGEST_ARGORITHM);
								StringBuilder filepath = new StringBuilder(Config.APP_TEXT_DATA_DIR).append(File.separator).append(filename);
								JsonUtil.writeSheetData(textDataValue, filepath.toString());
								
								// The digest goes under the "textDataDigest" key for a map entry
								// or through setTextDataDigest otherwise, before the write below,
								// so the saved SSData points to the file just written.
								if (selectSheetData instanceof HashMap) {
									HashMap<String, Object> map = (HashMap<String, Object>)selectSheetData;
									map.put("textDataDigest", filename);
								} else if (selectSheetData instanceof SSTextData) {
									((SSTextData)selectSheetData).setTextDataDigest(filename);
								}
								JsonUtil.writeGrandData(data, Config.APP_DATA_FILE_PATH);
							}
							break;
					}
				}
				return false;
			}
			
			@Override
			public boolean keyReleased(Component component, int keyCode,
					Keyboard.KeyLocation keyLocation) {
				return false;
			}
		});
		
		return textArea;
	}
	
	/**
	 * Reapplies the selected style and turns editing back on; setAlternate changes only the style
	 * and leaves enabled and editable state as it was.
	 */
	public static void setSelect(SSTextArea textArea) {
		JsonUtil.setStyles(textArea, Location.TEXT_AREA_SELECT);
		textArea.setEnabled(true);
		textArea.setEditable(true);
	}
	
	public static void setAlternate(SSTextArea textArea) {
		JsonUtil.setStyles(textArea, Location.TEXT_AREA_ALTERNATE);
	}
}
