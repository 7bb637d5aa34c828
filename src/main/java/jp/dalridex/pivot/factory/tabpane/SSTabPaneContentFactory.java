/*
 * Builds the tab pane that shows one file's sheets and keeps the sheet data in step with it.
 * constructTabPaneContent gets a pane carrying the listeners from createTabPane, hands over each
 * sheet entry and then selects the stored sheet. The last tab acts as an add tab: a left click on
 * it goes to addSheet, which turns that tab into a real sheet and appends a new add tab. Before
 * each switch, the selection listener writes the outgoing sheet's content to a file named by its
 * digest and saves the whole SSData. After the switch, it records the new selected index. The
 * SSData held as a window attribute is the state that all these handlers share.
 */
package jp.dalridex.pivot.factory.tabpane;

import java.io.File;

import jp.dalridex.config.Config;
import jp.dalridex.config.Location;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.factory.ScrollPaneFactory;
import jp.dalridex.pivot.listener.tabpane.SSTabPaneSelectionListener;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.model.SSFileData;
import jp.dalridex.pivot.model.SSGridData;
import jp.dalridex.pivot.model.SSTextData;
import jp.dalridex.pivot.skin.SSTabPaneSkin;
import jp.dalridex.pivot.ss.SSBorder;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTextArea;
import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.HashMap;
import org.apache.pivot.collections.List;
import org.apache.pivot.util.Vote;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.Panorama;
import org.apache.pivot.wtk.Window;
import org.apache.pivot.wtk.content.ButtonData;

public class SSTabPaneContentFactory {

	/**
	 * Index of the last tab whose data the click handler loaded. It is static, so every tab pane
	 * made here shares it. It starts at 0, so a first click on tab 0 takes the same-tab branch
	 * instead of loading.
	 */
	private static int previousClickIndex;

	/**
	 * タブペインを生成し、マウスボタンリスナと選択リスナを登録する
	 * @param scrollPaneList
	 * @return
	 */
	public static SSTabPane createTabPane(List<SSScrollPane> scrollPaneList) {

		SSTabPane tabPane = new SSTabPane();		// タブペイン
		JsonUtil.setStyles(tabPane, Location.TAB_PANE);

		// Each handler returns false, so the mouse events are never marked as consumed and other
		// listeners still receive them.
		tabPane.getComponentMouseButtonListeners().add(new ComponentMouseButtonListener() {

			@Override
			public boolean mouseDown(Component component, Mouse.Button button, int x, int y) {

				return false;
			}

			@Override
			public boolean mouseUp(Component component, Mouse.Button button, int x, int y) {

				return false;
			}

			@Override
			public boolean mouseClick(Component component, Mouse.Button button, int x, int y, int count) {

				SSTabPane tabPane = (SSTabPane) component;

				// Once every sheet is deleted no tab is selected, and a left click does nothing.
				if (button == Mouse.Button.LEFT && tabPane.getSelectedIndex() != -1) {

					// The clicked tab is taken to be the selected one, so clickIndex is the
					// current selected index.
					int clickIndex = tabPane.getSelectedIndex();
					int tabNumber = tabPane.getTabs().getLength();

					Logger.log.info("tabPane.getSelectedIndex:{}, tabNumber:{}",
							tabPane.getSelectedIndex(), tabNumber);

					// The last tab is the add tab. A click there creates a sheet and returns
					// without touching previousClickIndex. Example: with tabs Sheet1, Sheet2 and
					// the add tab, tabNumber is 3 and a selected index of 2 lands here.
					if (tabPane.getSelectedIndex() == tabNumber - 1) {

						Window window = tabPane.getWindow();

						if (window != null) {

							// The SSData attribute holds every file. Its selected file's
							// sheetDataList is indexed by tab index, here and in the selection
							// listener.
							SSData data = (SSData) window.getAttribute(SSData.DEFAULT_TYPE);

							// ファイルリスト選択インデックスを取り出す
							int selectFileIndex = data.getSelectFileIndex();

							SSFileData selectFileData = data.getFileDataList().get(selectFileIndex);

							// シートを追加
							addSheet(tabPane, selectFileData);
						}

						return false;
					}

					// Only a click on a tab other than the last one handled reloads that sheet's
					// data. Repeated clicks on the same tab fall through to the editing and focus
					// branch below.
					if (previousClickIndex != clickIndex) {

						Window window = tabPane.getWindow();

						if (window != null) {

							SSData data = (SSData) window.getAttribute(SSData.DEFAULT_TYPE);

							// ファイルリスト選択インデックスを取り出す
							int selectFileIndex = data.getSelectFileIndex();

							SSFileData selectFileData = data.getFileDataList().get(selectFileIndex);
							// Records the clicked sheet as selected. selectedIndexChanged also
							// sets this value after every switch.
							selectFileData.setSelectSheetIndex(clickIndex);

							// タブ切り替えがあった場合、テーブルデータを読み込んで更新する
							Object sheetData = selectFileData.getSheetDataList().get(clickIndex);
							int selectSheetType = selectFileData.getSheetType();

							// The sheet type belongs to the file: 0 means grid sheets and 1 means
							// text sheets. Any other value throws.
							if (selectSheetType == 0) {

								SSGridData gridData = null;
								// A sheet entry is either a plain HashMap or a model object, so
								// both forms are turned into SSGridData here.
								if (sheetData instanceof HashMap) {

									gridData = SSGridData.convertMapToObject((HashMap) sheetData);

								} else if (sheetData instanceof SSGridData) {

									gridData = (SSGridData) sheetData;

								}

								// セルデータダイジェスト
								String cellDataDigest = gridData.getCellDataDigest();
								ArrayList<HashMap<String, SSElementalData>> cellDataList = null;

								// A null digest means the grid has no stored cell file yet. A
								// fresh cell list is then created, written under its digest, and
								// the digest is recorded on the sheet. Otherwise the cells are
								// read back from the file named by the digest.
								if (cellDataDigest == null) {

									// セルデータ
									cellDataList = SSElementalData.createCellDataList();
									// ダイジェストを計算
									String digest = JsonUtil.getDigest(cellDataList, Config.DIGEST_ARGORITHM);
									// セルデータを書き込む
									StringBuilder cellDataFilePath = new StringBuilder(Config.APP_CELL_DATA_DIR)
										.append(File.separator).append(digest);
									// The file name is the digest itself, so identical cell
									// content maps to the same file under APP_CELL_DATA_DIR.
									JsonUtil.writeSheetData(cellDataList, cellDataFilePath.toString());
									gridData.setCellDataDigest(digest);

								} else {

									// セルデータファイルパス
									String cellDataFilePath = Config.APP_CELL_DATA_DIR + File.separator + cellDataDigest;
									cellDataList = JsonUtil.readCellDataList(cellDataFilePath);

								}

							} else if (selectSheetType == 1) {

								SSTextData textData = null;
								if (sheetData instanceof HashMap) {

									textData = SSTextData.convertMapToObject((HashMap) sheetData);

								} else if (sheetData instanceof SSTextData) {

									textData = (SSTextData) sheetData;

								}

							} else {

								throw new RuntimeException();

							}

							// This is set only when a window is present. A click before the pane
							// has a window leaves it unchanged, and the next click on that tab
							// tries again.
							previousClickIndex = clickIndex;
						}

					} else {

						// Same tab clicked again: the component under the pointer decides what
						// happens.
						Component pointComponent = tabPane.getComponentAt(x, y);

						if (pointComponent != null) {

							Logger.log.debug("component:" + pointComponent.toString());

							// A double click that lands on a Panorama opens the pane's tab editor.
							// A click on an SSBorder holding a scroll pane with a text area gives
							// that text area the focus.
							if (pointComponent instanceof Panorama && count == 2) {

								SSTabPane.TabEditor tabEditor = tabPane.getTabEditor();
								tabEditor.beginEdit(tabPane);

							} else if (pointComponent instanceof SSBorder) {

								Component content = ((SSBorder) pointComponent).getContent();
								Logger.log.debug("content:" + content.toString());

								if (content instanceof SSScrollPane) {

									SSScrollPane scrollPane = (SSScrollPane) content;
									Component view = scrollPane.getView();

									if (view instanceof SSTextArea) {

										SSTextArea textArea = (SSTextArea) view;
										textArea.requestFocus();

									}
								}
							}
						}
					}

				} else if (button == Mouse.Button.RIGHT) {

					// A right click only logs the component under the pointer.
					Component componentWork = tabPane.getComponentAt(x, y);
					Logger.log.info("componentWork: {}", componentWork);

				}

				return false;
			}
		});

		// The preview runs before the switch and could veto it. This listener uses it to persist
		// the sheet being left, and selectedIndexChanged then records the new index.
		tabPane.getTabPaneSelectionListeners().add(new SSTabPaneSelectionListener() {

			/**
			 * 選択インデックス変更前のリスナ
			 */
			@Override
			public Vote previewSelectedIndexChange(SSTabPane tabPane, int selectedIndex) {

				Logger.log.info("selectedIndex:{}", selectedIndex);

				// ウィンドウを取得
				Window window = tabPane.getWindow();

				if (window != null) {

					// ウィンドウにアタッチされたデータを取得
					SSData data = (SSData) window.getAttribute(SSData.DEFAULT_TYPE);

					// ファイルリスト選択インデックスを取り出す
					int selectFileIndex = data.getSelectFileIndex();

					SSFileData selectFileData = data.getFileDataList().get(selectFileIndex);
					// This is the sheet being left, not the one being entered. selectedIndex is
					// the incoming tab, and selectedIndexChanged updates selectSheetIndex only
					// after the switch, so the stored value still names the outgoing sheet.
					int selectSheetIndex = selectFileData.getSelectSheetIndex();
					int selectSheetType = selectFileData.getSheetType();

					// 選択中のシートデータを取得
					Object sheetData = selectFileData.getSheetDataList().get(selectSheetIndex);

					// During the preview the selection has not moved yet, so getSelectedTab still
					// returns the outgoing tab, which matches sheetData.
					Object object = tabPane.getSelectedTab();
					if (object instanceof SSBorder) {

						object = ((SSBorder) object).getContent();

					}

					// Saving happens only when the tab's content is a scroll pane; otherwise
					// neither the sheet nor the file data is written.
					if (object instanceof SSScrollPane) {

						SSScrollPane scrollPane = (SSScrollPane) object;
						// Model objects take the digest through their setter. HashMap entries take
						// it under the cellDataDigest or textDataDigest key, chosen by the file's
						// sheet type.
						if (sheetData instanceof SSGridData) {

							SSTableView tableView = (SSTableView) scrollPane.getView();
							@SuppressWarnings("unchecked")
							ArrayList<HashMap<String, SSElementalData>> cellDataList = (ArrayList<HashMap<String, SSElementalData>>) tableView.getTableData();

							// ダイジェストを計算
							String digest = JsonUtil.getDigest(cellDataList, Config.DIGEST_ARGORITHM);

							// セルデータを書き込む
							StringBuilder cellDataFilePath = new StringBuilder(Config.APP_CELL_DATA_DIR)
								.append(File.separator).append(digest);
							// Content is stored under its own digest, so unchanged content yields
							// the same file name. The digest is then recorded on the sheet so a
							// later load finds the file.
							JsonUtil.writeSheetData(cellDataList, cellDataFilePath.toString());
							((SSGridData) sheetData).setCellDataDigest(digest);

						} else if (sheetData instanceof SSTextData) {

							SSTextArea textArea = (SSTextArea) scrollPane.getView();
							// The text is wrapped in an SSElementalData so that text sheets are
							// digested and written through the same JsonUtil calls as grids.
							SSElementalData elementalData = new SSElementalData() {{
								this.setText(textArea.getText());
							}};

							// ダイジェストを計算
							String digest = JsonUtil.getDigest(elementalData, Config.DIGEST_ARGORITHM);

							// テキストデータを書き込む
							StringBuilder textDataFilePath = new StringBuilder(Config.APP_TEXT_DATA_DIR)
								.append(File.separator).append(digest);
							JsonUtil.writeSheetData(elementalData, textDataFilePath.toString());
							((SSTextData) sheetData).setTextDataDigest(digest);

						} else if (sheetData instanceof HashMap) {

							// タブ切り替えがあった場合、テーブルデータを書き込む
							if (selectSheetType == 0) {

								SSTableView tableView = (SSTableView) scrollPane.getView();
								@SuppressWarnings("unchecked")
								ArrayList<HashMap<String, SSElementalData>> cellDataList = (ArrayList<HashMap<String, SSElementalData>>) tableView.getTableData();
	
								// ダイジェストを計算
								String digest = JsonUtil.getDigest(cellDataList, Config.DIGEST_ARGORITHM);
								// セルデータを書き込む
								StringBuilder cellDataFilePath = new StringBuilder(Config.APP_CELL_DATA_DIR)
									.append(File.separator).append(digest);
								JsonUtil.writeSheetData(cellDataList, cellDataFilePath.toString());
								((HashMap) sheetData).put("cellDataDigest", digest);
	
							} else if (selectSheetType == 1) {
	
								SSTextArea textArea = (SSTextArea) scrollPane.getView();
								SSElementalData elementalData = new SSElementalData() {{
									this.setText(textArea.getText());
								}};
	
								// ダイジェストを計算
								String digest = JsonUtil.getDigest(elementalData, Config.DIGEST_ARGORITHM);
								// テキストデータを書き込む
								StringBuilder textDataFilePath = new StringBuilder(Config.APP_TEXT_DATA_DIR)
									.append(File.separator).append(digest);
								JsonUtil.writeSheetData(elementalData, textDataFilePath.toString());
								((HashMap) sheetData).put("textDataDigest", digest);
	
							} else {
	
								throw new RuntimeException();
	
							}

						} else {

							throw new RuntimeException();

						}

						// Written after the sheet's digest is updated, so the saved SSData at
						// APP_DATA_FILE_PATH refers to the newly written content file.
						JsonUtil.writeGrandData(data, Config.APP_DATA_FILE_PATH);
					}
				}

				// Approval is unconditional, so this listener's own vote never leads to
				// selectedIndexChangeVetoed.
				return Vote.APPROVE;
			}

			/**
			 * 選択インデックスが否決された時に呼び出されるリスナ
			 */
			@Override
			public void selectedIndexChangeVetoed(SSTabPane tabPane, Vote reason) {

				Logger.log.info("reason:{}", reason.toString());

			}

			/**
			 * 選択インデックスが変更された時に呼び出されるリスナ
			 */
			@Override
			public void selectedIndexChanged(SSTabPane tabPane, int previousSelectedIndex) {

				Logger.log.info("previousSelectedIndex:{}", previousSelectedIndex);

				// The sheet shown is the selected sheet, however the tab was picked ("+", delete,
				// a click that previousClickIndex skips), so saves go to the sheet on screen.
				Window window = tabPane.getWindow();
				// -1 means no tab is selected, for example after every sheet is deleted, so there
				// is no sheet to record.
				if (window != null && tabPane.getSelectedIndex() != -1) {
					SSData data = (SSData) window.getAttribute(SSData.DEFAULT_TYPE);
					data.getFileDataList().get(data.getSelectFileIndex()).setSelectSheetIndex(tabPane.getSelectedIndex());
				}

			}
		});

		return tabPane;
	}

	/**
	 * タブペインコンテントの構築
	 * @param fileData
	 */
	public static SSTabPane constructTabPaneContent(SSFileData fileData) {

		// コンテンツ要素のコンテナを生成
		ArrayList<SSScrollPane> scrollPaneList = new ArrayList<SSScrollPane>();
		SSTabPane tabPane = SSTabPaneContentFactory.createTabPane(scrollPaneList);

		// All sheets of a file share one type, so the type is read once and applied to every
		// entry.
		int sheetType = fileData.getSheetType();
		ArrayList<Object> sheetDataList = fileData.getSheetDataList();

		// The handlers index sheetDataList by tab index, so entries are handed over in list order.
		for (Object sheetData : sheetDataList) {

			if (sheetType == 0) {

				SSGridData gridData = null;
				if (sheetData instanceof HashMap) {

					gridData = SSGridData.convertMapToObject((HashMap) sheetData);

				} else {
					
					// Anything that is not a HashMap is cast directly, so an entry of another
					// class throws ClassCastException.
					gridData = (SSGridData) sheetData;

				}

				ScrollPaneFactory.constructGridScrollPane(tabPane, gridData);

			} else if (sheetType == 1) {

				SSTextData textData = null;
				if (sheetData instanceof HashMap) {

					textData = SSTextData.convertMapToObject((HashMap) sheetData);

				} else {
					
					textData = (SSTextData) sheetData;

				}

				ScrollPaneFactory.constructTextScrollPane(tabPane, textData);

			} else {

				throw new RuntimeException();

			}

		}

		int selectSheetIndex = fileData.getSelectSheetIndex();
		// Selecting here runs the selection listeners. The new pane has no window yet, so they
		// skip their data work and nothing is saved.
		tabPane.setSelectedIndex(selectSheetIndex);

		return tabPane;
	}

	/**
	 * タブペインにタブを追加する
	 * @param tabPane
	 * @param selectFileData
	 */
	private static void addSheet(SSTabPane tabPane, SSFileData selectFileData) {

		// ウィンドウを取得
		Window window = tabPane.getWindow();

		// Without a window no sheet is added, and the clicked add tab stays as it is.
		if (window != null) {

			// 選択状態にあるタブのインデックスを取得
			int selectedTabIndex = tabPane.getSelectedIndex();
			Logger.log.debug("selectedTabIndex:{}", selectedTabIndex);

			// 選択状態にあるタブのテーブルデータを取得
			Object sheetData = selectFileData.getSheetDataList().get(selectedTabIndex);

			// タブ名を生成
			String sheetName = createSheetName(selectFileData, 1);
			// The add tab itself becomes the new sheet: its button data is replaced with the
			// generated name and the Sheet type, and a fresh add tab is appended after it.
			Component selectedTab = tabPane.getSelectedTab();

			// + タブを更新
			SSTabPane.setTabData(selectedTab, new ButtonData(sheetName) {{
				this.setUserData(SSTabPaneSkin.Type.Sheet);
			}});

			// 最後のタブを選択
			int tabCount = tabPane.getTabs().getLength();
			// The new add tab does not exist yet, so the last tab is still the one just converted.
			tabPane.setSelectedIndex(tabCount - 1);

			int selectSheetType = selectFileData.getSheetType();

			// The converted entry gets the new name and the creation time in milliseconds. A new
			// add sheet is made from SSData.DEF_SHT_ADD, passed to ScrollPaneFactory and appended
			// to the list, so data and tabs grow together. For a HashMap entry the file's sheet
			// type chooses grid or text; for model objects their class decides.
			if (sheetData instanceof HashMap) {

				((HashMap) sheetData).put("sheetName", sheetName);
				((HashMap) sheetData).put("createTime", System.currentTimeMillis());

				// 新しい + シートを生成して追加
				if (selectSheetType == 0) {

					SSGridData newGridData = SSData.createGridSheet(SSData.DEF_SHT_ADD);
					ScrollPaneFactory.constructGridScrollPane(tabPane, newGridData);
					selectFileData.getSheetDataList().add(newGridData);

				} else if (selectSheetType == 1) {

					SSTextData newTextData = SSData.createTextSheet(SSData.DEF_SHT_ADD);
					ScrollPaneFactory.constructTextScrollPane(tabPane, newTextData);
					selectFileData.getSheetDataList().add(newTextData);

				} else {

					throw new RuntimeException();

				}

			} else if (sheetData instanceof SSGridData) {

				// テーブルデータシートにシート名をセットする
				((SSGridData) sheetData).setSheetName(sheetName);
				((SSGridData) sheetData).setCreateTime(System.currentTimeMillis());

				// 新しい + テーブルデータシートを生成して追加
				SSGridData newGridData = SSData.createGridSheet(SSData.DEF_SHT_ADD);
				ScrollPaneFactory.constructGridScrollPane(tabPane, newGridData);
				selectFileData.getSheetDataList().add(newGridData);

			} else if (sheetData instanceof SSTextData) {

				// テキストデータシートにシート名をセットする
				((SSTextData) sheetData).setSheetName(sheetName);
				((SSTextData) sheetData).setCreateTime(System.currentTimeMillis());

				// テキストデータを生成
				SSTextData newTextData = SSData.createTextSheet(SSData.DEF_SHT_ADD);
				ScrollPaneFactory.constructTextScrollPane(tabPane, newTextData);
				selectFileData.getSheetDataList().add(newTextData);

			} else {

				throw new RuntimeException();

			}
		}
	}

	/**
	 * タブ名を生成する
	 * @param selectFileData
	 * @param number
	 * @return
	 */
	private static String createSheetName(SSFileData selectFileData, int number) {

		String sheetName = null;

		// タブ名を生成
		ArrayList<Object> sheetDataList = selectFileData.getSheetDataList();

		// Each sheet name is compared, ignoring case, with the candidate formatted from
		// SSData.DEF_SHT_NAME and number. A match restarts the whole scan with number + 1, and
		// null names are skipped. Example: starting at 1 with the names for 1 and 2 taken, calls
		// run with 1, 2 and 3, and the name for 3 is returned.
		for (Object sheetData : sheetDataList) {

			if (sheetData instanceof SSGridData) {

				sheetName = ((SSGridData) sheetData).getSheetName();

			} else if (sheetData instanceof SSTextData) {

				sheetName = ((SSTextData) sheetData).getSheetName();

			} else if (sheetData instanceof HashMap) {

				sheetName = (String) ((HashMap<String,  Object>) sheetData).get("sheetName");

			} else {

				// Entries of any other class stop name generation with an exception.
				throw new RuntimeException();

			}


			// 同じタブ名が既にあるか調べる
			if (sheetName != null) {
				if (sheetName.equalsIgnoreCase(String.format(SSData.DEF_SHT_NAME, number))) {

					number++;
					// 重複していれば番号を増やして再生成する
					return createSheetName(selectFileData, number);

				}
			}
		}

		// No sheet carries the candidate name, so it is free to use.
		return String.format(SSData.DEF_SHT_NAME, number);
	}

}
