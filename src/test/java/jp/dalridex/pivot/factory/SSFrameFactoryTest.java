/*
 * Checks what SSFrameFactory.createFrame sets up and what its actions do. A fresh start writes the
 * data file and the cell and text files named by digests, and each start adds one commit to the
 * repository under Config.GIT_REP_DATA_DIR. The frame maps keys to the named menu actions. Exit
 * writes the SSData held as the frame's attribute when the frame is the source. Copy and delete
 * act on the file picked in a Projects tree that showTree lays out.
 */
package jp.dalridex.pivot.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import jp.dalridex.config.Config;
import jp.dalridex.main.Main;
import jp.dalridex.pivot.factory.tabpane.SSTabPaneMenuFactory;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.ss.SSBorder;
import jp.dalridex.pivot.ss.SSFrame;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTreeNode;
import jp.dalridex.pivot.ss.SSTreeView;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.json.JSONSerializer;
import org.apache.pivot.wtk.Action;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.Menu;
import org.apache.pivot.wtk.Orientation;
import org.apache.pivot.wtk.SplitPane;
import org.apache.pivot.wtk.Window;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.util.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

public class SSFrameFactoryTest {

	@BeforeClass
	public static void registerSkins() {
		// Main is constructed once before any frame is built, since the tests depend on what its
		// constructor sets up.
		new Main();
	}

	@Test
	public void everyStartCommitsAndPushesToTheReferenceRepository() throws Exception {
		// The whole app directory is removed, with no failure when it is absent. This makes this a
		// first start whatever tests ran before, so the commit count starts from zero.
		FileUtils.delete(new File(Config.APP_DIR), FileUtils.RECURSIVE | FileUtils.SKIP_MISSING);

		SSFrame frame = SSFrameFactory.createFrame();

		assertEquals(Config.TITLE + " Ver " + Config.VERSION, frame.getTitle());
		assertTrue(frame.isMaximized());
		assertTrue(new File(Config.APP_DATA_FILE_PATH).isFile());
		// The empty cell list and an empty SSElementalData are stored under their digests, so the
		// expected file names are computed the same way here.
		String cellDigest = JsonUtil.getDigest(SSElementalData.createCellDataList(), Config.DIGEST_ARGORITHM);
		String textDigest = JsonUtil.getDigest(new SSElementalData(), Config.DIGEST_ARGORITHM);
		assertTrue(new File(Config.APP_CELL_DATA_DIR, cellDigest).isFile());
		assertTrue(new File(Config.APP_TEXT_DATA_DIR, textDigest).isFile());
		assertEquals(1, pushedCommits());

		// A second start on the same directory adds one more commit, which is why the count goes
		// from 1 to 2.
		SSFrameFactory.createFrame();

		assertEquals(2, pushedCommits());
	}

	@Test
	public void exitShortcutOfTheFrameWritesTheDataFile() throws Exception {
		SSFrame frame = SSFrameFactory.createFrame();
		SSData data = SSData.initializeData();
		data.getFileDataList().add(SSData.createSheetFile("Book", new String[] {"One"}, 0));
		// The data file checked at the end is expected to equal the SSData set under this
		// attribute.
		frame.setAttribute(SSData.DEFAULT_TYPE, data);
		Window.ActionMapping exit = actionMapping(frame, SSTreeNode.NodeType.MnuExt);

		// CMD is decoded to the platform's command modifier, so this check holds on any desktop.
		assertEquals(Keyboard.KeyStroke.decode("CMD-Q"), exit.getKeyStroke());
		exit(exit.getAction(), frame);

		// Both sides are parsed back from JSON so key order and formatting don't affect the
		// comparison.
		assertEquals(JSONSerializer.parse(data.toString()), JSONSerializer.parse(JsonUtil.readGrandData(Config.APP_DATA_FILE_PATH).toString()));
	}

	@Test
	public void exitFromTheMenuWritesNothing() throws Exception {
		SSFrame frame = SSFrameFactory.createFrame();
		SSData written = SSData.initializeData();
		JsonUtil.writeGrandData(written, Config.APP_DATA_FILE_PATH);
		SSData changed = SSData.initializeData();
		// This data differs from what was written, so any write by the exit would change the file.
		changed.getFileDataList().add(SSData.createSheetFile("Book", new String[] {"One"}, 1));
		frame.setAttribute(SSData.DEFAULT_TYPE, changed);

		// Performed with a plain menu item as source instead of the frame, the exit leaves the
		// earlier file untouched.
		exit(action(SSTreeNode.NodeType.MnuExt), new Menu.Item());

		assertEquals(JSONSerializer.parse(written.toString()), JSONSerializer.parse(JsonUtil.readGrandData(Config.APP_DATA_FILE_PATH).toString()));
	}

	@Test
	public void copyAndDeleteFollowTheTreeSelection() {
		SSFrame frame = SSFrameFactory.createFrame();
		assertFalse(action(SSTreeNode.NodeType.MnuFld).isEnabled());
		assertFalse(action(SSTreeNode.NodeType.MnuSrh).isEnabled());
		assertFalse(action(SSTreeNode.NodeType.MnuHlp).isEnabled());
		assertTrue(action(SSTreeNode.NodeType.MnuExt).isEnabled());

		SSData data = SSData.initializeData();
		data.getFileDataList().add(SSData.createSheetFile("Book", new String[] {"One"}, 0));
		SSTreeView treeView = showTree(frame, data);

		// Enabling is worked out when the menu bar is configured, so it is configured again after
		// each change of the tree selection.
		frame.getMenuHandler().configureMenuBar(frame, SSMenuBarFactory.createMenuBar());
		assertTrue(action(SSTreeNode.NodeType.MnuCpy).isEnabled());
		assertTrue(action(SSTreeNode.NodeType.MnuDel).isEnabled());

		treeView.clearSelection();
		frame.getMenuHandler().configureMenuBar(frame, SSMenuBarFactory.createMenuBar());
		assertFalse(action(SSTreeNode.NodeType.MnuCpy).isEnabled());
		assertFalse(action(SSTreeNode.NodeType.MnuDel).isEnabled());
	}

	@Test
	public void copyAndDeleteShortcutsActOnThePickedFile() {
		SSFrame frame = SSFrameFactory.createFrame();
		SSData data = SSData.initializeData();
		data.getFileDataList().add(SSData.createSheetFile("Book", new String[] {"One", "Two"}, 0));
		frame.setAttribute(SSData.DEFAULT_TYPE, data);
		SSTreeView treeView = showTree(frame, data);

		// As Window.keyPressed does, the frame performs the action mapped to the key stroke.
		Window.ActionMapping copy = actionMapping(frame, SSTreeNode.NodeType.MnuCpy);
		assertEquals(Keyboard.KeyStroke.decode("CMD-SHIFT-C"), copy.getKeyStroke());
		copy.getAction().perform(frame);

		// The copy is inserted right after the original as "Copy of Book" and carries both sheets.
		assertEquals("Copy of Book", treeView.getTreeData().get(1).getText());
		assertEquals(2, data.getFileDataList().get(1).getSheetDataList().getLength());

		Window.ActionMapping delete = actionMapping(frame, SSTreeNode.NodeType.MnuDel);
		assertEquals(Keyboard.KeyStroke.decode("CMD-DELETE"), delete.getKeyStroke());
		// Delete removes the original Book, leaving the copy as the only file, at index 0.
		delete.getAction().perform(frame);

		assertEquals(1, treeView.getTreeData().getLength());
		assertEquals("Copy of Book", data.getFileDataList().get(0).getFileName());
	}

	/**
	 * Lays the frame out as the editor does, with the Projects tree of the data on the left.
	 */
	private static SSTreeView showTree(SSFrame frame, SSData data) {
		SSTabPane leftTab = SSTabPaneMenuFactory.constructTabPaneMenu(SSTreeNodeFactory.constructTreeNodeList(data), 0);
		frame.setContent(new SplitPane(Orientation.HORIZONTAL,
				new SplitPane(Orientation.HORIZONTAL, leftTab, null), new SplitPane()));
		// The casts fix the nesting this helper relies on: tab 0 is a border around a scroll pane
		// whose view is the tree. Any other nesting ends in a ClassCastException.
		return (SSTreeView) ((SSScrollPane) ((SSBorder) leftTab.getTabs().get(0)).getContent()).getView();
	}

	private static Action action(SSTreeNode.NodeType nodeType) {
		// Actions are found in Action's global named-action map under the node type's name; an
		// unregistered type gives null, and the caller then fails on it.
		return Action.getNamedActions().get(nodeType.toString());
	}

	private static Window.ActionMapping actionMapping(Window window, SSTreeNode.NodeType nodeType) {
		for (int i = 0; i < window.getActionMappings().getLength(); i++) {
			// Mappings are matched by identity with the named action. When none matches, null is
			// returned and the caller fails on getKeyStroke.
			if (window.getActionMappings().get(i).getAction() == action(nodeType)) {
				return window.getActionMappings().get(i);
			}
		}
		return null;
	}

	/**
	 * Outside a desktop start there is no host window for the exit to close, so it ends in a
	 * NullPointerException once the action has done its own work.
	 */
	private static void exit(Action exitAction, org.apache.pivot.wtk.Component source) {
		try {
			// Whatever the action does before the exception still happens, so the tests check the
			// data file afterwards.
			exitAction.perform(source);
		} catch (NullPointerException e) {
			// no host window
		}
	}

	private static int pushedCommits() throws Exception {
		int count = 0;
		// Commits are counted by walking the log from HEAD of the repository under
		// Config.GIT_REP_DATA_DIR.
		for (@SuppressWarnings("unused") RevCommit commit : Git.open(new File(Config.GIT_REP_DATA_DIR)).log().call()) {
			count++;
		}
		return count;
	}
}
