/*
 * Builds the tab pane of one file in a frame on a shared display host. It drives the pane with AWT
 * mouse and key events fed through that host, so Pivot's own dispatch picks each target. The tests
 * check the tabs and the SSData held as the frame's attribute. They also check the data file and
 * the text or cell files written by renames, tab switches, Ctrl-S and deletions, those files being
 * named by content digests. A new frame is opened before each test and closed after it; show
 * replaces both the data and the content.
 */
package jp.dalridex.pivot.factory.tabpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import jp.dalridex.config.Config;
import jp.dalridex.main.Main;
import jp.dalridex.pivot.editor.SSTabPaneEditor;
import jp.dalridex.pivot.factory.SSFrameFactory;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.model.SSFileData;
import jp.dalridex.pivot.model.SSGridData;
import jp.dalridex.pivot.model.SSTextData;
import jp.dalridex.pivot.skin.SSTabPaneSkin;
import jp.dalridex.pivot.ss.SSBorder;
import jp.dalridex.pivot.ss.SSFrame;
import jp.dalridex.pivot.ss.SSPalette;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTextArea;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.HashMap;
import org.apache.pivot.wtk.ApplicationContext;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.Container;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.Panorama;
import org.apache.pivot.wtk.Point;
import org.apache.pivot.wtk.content.ButtonData;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sheet tabs of a file, as the frame shows them, driven by mouse and key events of the display.
 */
public class SSTabPaneContentFactoryTest {

	/**
	 * A display host that takes events as the desktop would send them.
	 */
	private static class Host extends ApplicationContext.DisplayHost {

		/**
		 * processMouseEvent is the host's protected AWT hook, so the events pass through Pivot's
		 * dispatch. The point 5, 5 inside the component is mapped to display coordinates.
		 */
		void click(Component component, int button, int buttonMask) {
			Point point = component.mapPointToAncestor(getDisplay(), 5, 5);
			processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_PRESSED, 0, buttonMask, point.x, point.y, 1, false, button));
			// The release carries no button mask, since the button is up by then.
			processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_RELEASED, 0, 0, point.x, point.y, 1, false, button));
		}

		void click(Component component) {
			click(component, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK);
		}

		void press(int keyCode, int modifiers) {
			// CHAR_UNDEFINED means no character is typed; the release again carries no modifiers.
			processKeyEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
			processKeyEvent(new KeyEvent(this, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
		}
	}

	private static Host host;

	private SSFrame frame;
	private SSData data;

	@BeforeClass
	public static void registerSkins() {
		new Main();
		host = new Host();
		host.getDisplay().setSize(1000, 800);
	}

	@Before
	public void openFrame() {
		frame = SSFrameFactory.createFrame();
		frame.open(host.getDisplay());
	}

	@After
	public void closeFrame() {
		frame.close();
	}

	@Test
	public void plusTabOfATextFileAddsATextSheetAndSelectsIt() {
		SSTabPane tabPane = show(SSData.createSheetFile("Note", new String[] {"Memo", "+"}, 1));

		host.click(tabButton(tabPane, 1));

		// The new tab is inserted before "+" and selected, and the file's selected index follows
		// it.
		assertEquals("New Sheet 1", tabText(tabPane, 1));
		assertEquals("+", tabText(tabPane, 2));
		assertEquals(1, tabPane.getSelectedIndex());
		SSFileData fileData = data.getFileDataList().get(0);
		assertEquals(1, fileData.getSelectSheetIndex());
		// In the data list the new text sheet is the entry at index 2, matching the kind of the
		// file.
		assertTrue(fileData.getSheetDataList().get(2) instanceof SSTextData);
	}

	@Test
	public void plusTabOfAGridFileAddsAGridSheet() {
		SSTabPane tabPane = show(SSData.createSheetFile("Book", new String[] {"One", "New Sheet 1", "+"}, 0));

		host.click(tabButton(tabPane, 2));

		// The numbering moves past the existing "New Sheet 1".
		assertEquals("New Sheet 2", tabText(tabPane, 2));
		assertTrue(data.getFileDataList().get(0).getSheetDataList().get(3) instanceof SSGridData);
	}

	@Test
	public void doubleClickOnATabAndEnterRenamesTheSheetInTheDataFile() {
		SSTabPane tabPane = show(SSData.createSheetFile("Note", new String[] {"Memo", "+"}, 1));
		SSTabPaneEditor editor = openEditor(tabPane, 0);

		editor.getTextInput().setText("Plan");
		host.press(KeyEvent.VK_ENTER, 0);

		assertFalse(editor.isOpen());
		assertFalse(editor.isEditing());
		assertEquals("Plan", tabText(tabPane, 0));
		// The rename reaches the data file, read back here from disk.
		assertEquals("Plan", writtenSheet(0).get("sheetName"));
	}

	@Test
	public void escapeLeavesTheNameAsItWas() {
		SSTabPane tabPane = show(SSData.createSheetFile("Note", new String[] {"Memo", "+"}, 1));
		SSTabPaneEditor editor = openEditor(tabPane, 0);

		editor.getTextInput().setText("Plan");
		host.press(KeyEvent.VK_ESCAPE, 0);

		assertFalse(editor.isOpen());
		assertFalse(editor.isEditing());
		assertEquals("Memo", tabText(tabPane, 0));
		assertEquals("Memo", ((SSTextData) data.getFileDataList().get(0).getSheetDataList().get(0)).getSheetName());
	}

	@Test
	public void switchingTabsSavesTheSheetThatIsLeft() {
		SSTabPane tabPane = show(SSData.createSheetFile("Note", new String[] {"Memo", "Todo", "+"}, 1));
		textArea(tabPane, 0).setText("left behind");

		// Leaving sheet 0 saves its text to a file named by its digest and stores that digest in
		// the data file.
		host.click(tabButton(tabPane, 1));

		assertEquals(1, tabPane.getSelectedIndex());
		String digest = digestOf("left behind");
		assertTrue(new File(Config.APP_TEXT_DATA_DIR, digest).isFile());
		assertEquals(digest, writtenSheet(0).get("textDataDigest"));
	}

	@Test
	public void aClickOnTheTabIndexLastClickedInAnotherFileStillSavesToTheSheetShown() {
		// A click on tab 1 of another file comes first, so the Note file's save must not depend on
		// that earlier click.
		host.click(tabButton(show(SSData.createSheetFile("Diary", new String[] {"One", "Two", "+"}, 1)), 1));
		SSTabPane tabPane = show(SSData.createSheetFile("Note", new String[] {"Memo", "Todo", "+"}, 1));
		host.click(tabButton(tabPane, 1));
		textArea(tabPane, 1).setText("todo");

		host.click(tabButton(tabPane, 0));

		assertEquals(digestOf("todo"), writtenSheet(1).get("textDataDigest"));
		// Sheet 0 doesn't get the digest, so the text went to the sheet that was shown.
		assertFalse(digestOf("todo").equals(writtenSheet(0).get("textDataDigest")));
	}

	@Test
	public void ctrlSSavesTheTextSheetAndARestartShowsIt() {
		SSTabPane tabPane = show(SSData.createSheetFile("Note", new String[] {"Memo", "Todo", "+"}, 1));
		host.click(tabButton(tabPane, 1));
		SSTextArea textArea = textArea(tabPane, 1);
		// The click puts focus in the text area before Ctrl-S is pressed.
		host.click(textArea);
		textArea.setText("milk");

		host.press(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);

		assertTrue(new File(Config.APP_TEXT_DATA_DIR, digestOf("milk")).isFile());
		// Building a tab pane from the file read back from disk is what a restart does. The
		// selected index and the text both come back.
		SSFileData restarted = JsonUtil.readGrandData(Config.APP_DATA_FILE_PATH).getFileDataList().get(0);
		SSTabPane shownAgain = SSTabPaneContentFactory.constructTabPaneContent(restarted);
		assertEquals(1, shownAgain.getSelectedIndex());
		assertEquals("milk", textArea(shownAgain, 1).getText());
	}

	@Test
	public void tabPopupDeletesTheSelectedSheetAndSelectsTheOneToItsLeft() {
		SSTabPane tabPane = show(SSData.createSheetFile("Note", new String[] {"Memo", "Todo", "+"}, 1));
		host.click(tabButton(tabPane, 1));

		deleteFromPopup(tabButton(tabPane, 1));

		assertEquals(2, tabPane.getTabs().getLength());
		assertEquals("+", tabText(tabPane, 1));
		assertEquals(0, tabPane.getSelectedIndex());
		SSFileData fileData = data.getFileDataList().get(0);
		assertEquals("Memo", ((SSTextData) fileData.getSheetDataList().get(0)).getSheetName());
		assertEquals(2, fileData.getSheetDataList().getLength());
		assertEquals(0, fileData.getSelectSheetIndex());
	}

	@Test
	public void deletingTheLastSheetLeavesThePlusSheetWithAnEmptyCellFile() {
		SSTabPane tabPane = show(SSData.createSheetFile("Book", new String[] {"One", "+"}, 0));

		deleteFromPopup(tabButton(tabPane, 0));

		assertEquals(1, tabPane.getTabs().getLength());
		assertEquals(0, tabPane.getSelectedIndex());
		SSGridData plus = (SSGridData) data.getFileDataList().get(0).getSheetDataList().get(0);
		assertEquals("+", plus.getSheetName());
		String digest = JsonUtil.getDigest(SSElementalData.createCellDataList(), Config.DIGEST_ARGORITHM);
		// The remaining "+" sheet points to the digest of the empty cell list, and that cell file
		// exists.
		assertEquals(digest, plus.getCellDataDigest());
		assertTrue(new File(Config.APP_CELL_DATA_DIR, digest).isFile());
	}

	@Test
	public void deletingThePlusSheetAndThenTheLastSheetLeavesAnEmptyFile() {
		SSTabPane tabPane = show(SSData.createSheetFile("Note", new String[] {"Memo", "+"}, 1));
		host.click(textArea(tabPane, 0));
		// Ctrl-2 in the text area selects tab index 1, the "+" tab.
		host.press(KeyEvent.VK_2, InputEvent.CTRL_DOWN_MASK);
		assertEquals(1, tabPane.getSelectedIndex());
		SSFileData fileData = data.getFileDataList().get(0);

		deleteFromPopup(tabButton(tabPane, 1));

		assertEquals(0, tabPane.getSelectedIndex());
		assertEquals(0, fileData.getSelectSheetIndex());
		assertEquals(1, fileData.getSheetDataList().getLength());

		deleteFromPopup(tabButton(tabPane, 0));
		((ComponentMouseButtonListener) tabPane.getComponentMouseButtonListeners()).mouseClick(tabPane, Mouse.Button.LEFT, 5, 5, 1);

		assertEquals(0, tabPane.getTabs().getLength());
		assertEquals(-1, tabPane.getSelectedIndex());
		assertEquals(-1, fileData.getSelectSheetIndex());
		assertEquals(0, fileData.getSheetDataList().getLength());
	}

	/**
	 * Shows the file's sheet tabs in the frame, the file being the only and picked one.
	 */
	private SSTabPane show(SSFileData fileData) {
		data = SSData.initializeData();
		data.getFileDataList().add(fileData);
		frame.setAttribute(SSData.DEFAULT_TYPE, data);
		SSTabPane tabPane = SSTabPaneContentFactory.constructTabPaneContent(fileData);
		frame.setContent(tabPane);
		// Validating the display lays out the tab buttons so the mapped click points hit them.
		host.getDisplay().validate();
		return tabPane;
	}

	private SSTabPaneEditor openEditor(SSTabPane tabPane, int index) {
		// Two clicks in a row on the same tab count as a double-click, which opens the tab editor.
		host.click(tabButton(tabPane, index));
		host.click(tabButton(tabPane, index));
		SSTabPaneEditor editor = (SSTabPaneEditor) tabPane.getTabEditor();
		assertTrue(editor.isOpen());
		return editor;
	}

	private void deleteFromPopup(SSTabPaneSkin.TabButton tabButton) {
		// A right-click on the tab opens its palette. The display is then validated so the
		// palette's content has bounds before it is clicked.
		host.click(tabButton, MouseEvent.BUTTON3, InputEvent.BUTTON3_DOWN_MASK);
		SSPalette palette = tabButton.getPalette();
		host.getDisplay().validate();
		host.click(palette.getContent());
		assertFalse(palette.isOpen());
	}

	private static SSTabPaneSkin.TabButton tabButton(SSTabPane tabPane, int index) {
		for (Component component : tabPane) {
			if (component instanceof Panorama) {
				// The tab buttons are the children of the Panorama's view, in tab order. With no
				// Panorama the lookup fails with an AssertionError.
				return (SSTabPaneSkin.TabButton) ((Container) ((Panorama) component).getView()).get(index);
			}
		}
		throw new AssertionError();
	}

	private static String tabText(SSTabPane tabPane, int index) {
		return ((ButtonData) SSTabPane.getTabData(tabPane.getTabs().get(index))).getText();
	}

	private static SSTextArea textArea(SSTabPane tabPane, int index) {
		// Each text tab is a border around a scroll pane whose view is the SSTextArea.
		return (SSTextArea) ((SSScrollPane) ((SSBorder) tabPane.getTabs().get(index)).getContent()).getView();
	}

	private static String digestOf(String text) {
		SSElementalData elementalData = new SSElementalData();
		elementalData.setText(text);
		// The expected file name is the digest of an SSElementalData that holds only the text.
		return JsonUtil.getDigest(elementalData, Config.DIGEST_ARGORITHM);
	}

	@SuppressWarnings("unchecked")
	private static HashMap<String, Object> writtenSheet(int index) {
		// The data file is read from disk on each call, so the result shows what was last written
		// for file 0.
		return (HashMap<String, Object>) JsonUtil.readGrandData(Config.APP_DATA_FILE_PATH)
				.getFileDataList().get(0).getSheetDataList().get(index);
	}
}
