/*
 * Covers adding, copying and deleting files in the side tree, through the named keystroke actions
 * and SSTreeViewUtil. Each check looks at both the tree and the data file written to
 * Config.APP_DATA_FILE_PATH. Every test builds a fresh frame holding "Book" (type 0, sheets One,
 * Two, +) and "Note" (type 1, sheets Memo, +). treeView() and splitPaneLeft() walk the layout
 * again on every call instead of keeping a reference.
 */
package jp.dalridex.pivot.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import jp.dalridex.config.Config;
import jp.dalridex.main.Main;
import jp.dalridex.pivot.factory.SSFrameFactory;
import jp.dalridex.pivot.factory.SSTreeNodeFactory;
import jp.dalridex.pivot.factory.tabpane.SSTabPaneMenuFactory;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.model.SSFileData;
import jp.dalridex.pivot.ss.SSBorder;
import jp.dalridex.pivot.ss.SSFrame;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTreeNode;
import jp.dalridex.pivot.ss.SSTreeView;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.Action;
import org.apache.pivot.wtk.Orientation;
import org.apache.pivot.wtk.SplitPane;
import org.apache.pivot.wtk.content.ButtonData;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SSTreeViewUtilTest {

	private SSFrame frame;

	@BeforeClass
	public static void registerSkins() {
		new Main();
	}

	/**
	 * The frame as Main lays it out, with a grid file "Book" and a text file "Note", "Book" picked.
	 */
	@Before
	public void openFrame() {
		frame = SSFrameFactory.createFrame();
		SSData data = SSData.initializeData();
		data.getFileDataList().add(SSData.createSheetFile("Book", new String[] {"One", "Two", "+"}, 0));
		data.getFileDataList().add(SSData.createSheetFile("Note", new String[] {"Memo", "+"}, 1));
		frame.setAttribute(SSData.DEFAULT_TYPE, data);
		// The 0 passed to constructTabPaneMenu goes with "Book" being the picked file.
		SSTabPane leftTab = SSTabPaneMenuFactory.constructTabPaneMenu(SSTreeNodeFactory.constructTreeNodeList(data), 0);
		frame.setContent(new SplitPane(Orientation.HORIZONTAL,
				new SplitPane(Orientation.HORIZONTAL, leftTab, new SSTabPane()), new SplitPane()));
	}

	@Test
	public void gridAndTextSheetShortcutsAddAGridFileAndATextFile() {
		// What the frame's action mapping does for the keystroke: the frame is the source.
		Action.getNamedActions().get(SSTreeNode.NodeType.MnuFilGrid.toString()).perform(frame);

		// The new file is appended at index 2, after the two existing files.
		SSTreeNode added = treeView().getTreeData().get(2);
		assertEquals(SSTreeNode.NodeType.MnuFilGrid, added.getNodeType());
		assertEquals("New File", added.getText());
		// The new file's first tab is titled "New Sheet 1".
		assertEquals("New Sheet 1", ((ButtonData) SSTabPane.getTabData(added.getTabPane().getTabs().get(0))).getText());
		SSFileData written = JsonUtil.readGrandData(Config.APP_DATA_FILE_PATH).getFileDataList().get(2);
		assertEquals("New File", written.getFileName());
		assertEquals(0, written.getSheetType());

		// The text shortcut appends a further file at index 3, saved with sheet type 1.
		Action.getNamedActions().get(SSTreeNode.NodeType.MnuFilText.toString()).perform(frame);

		assertEquals(SSTreeNode.NodeType.MnuFilText, treeView().getTreeData().get(3).getNodeType());
		assertEquals(1, JsonUtil.readGrandData(Config.APP_DATA_FILE_PATH).getFileDataList().get(3).getSheetType());
	}

	@Test
	public void copyAppendsCopyOfTheSelectedFileWithItsSheets() {
		treeView().setSelectedPath(new Sequence.Tree.Path(1));

		// Copies the selected file, "Note".
		SSTreeViewUtil.cpyFile(treeView());

		SSTreeNode copy = treeView().getTreeData().get(2);
		// The copy's name is the source name with "Copy of " in front, and it keeps the text node
		// type.
		assertEquals("Copy of Note", copy.getText());
		assertEquals(SSTreeNode.NodeType.MnuFilText, copy.getNodeType());
		SSFileData written = JsonUtil.readGrandData(Config.APP_DATA_FILE_PATH).getFileDataList().get(2);
		assertEquals("Copy of Note", written.getFileName());
		// Both of Note's sheet entries, Memo and +, are carried into the copy.
		assertEquals(2, written.getSheetDataList().getLength());
	}

	@Test
	public void deleteRemovesTheSelectedFileAndShowsTheFirstOne() {
		treeView().setSelectedPath(new Sequence.Tree.Path(1));

		SSTreeViewUtil.delFile(treeView());

		assertEquals(1, treeView().getTreeData().getLength());
		// After a delete, the first remaining file's tab pane is the one shown.
		assertSame(treeView().getTreeData().get(0).getTabPane(), splitPaneLeft().getRight());
		SSData written = JsonUtil.readGrandData(Config.APP_DATA_FILE_PATH);
		assertEquals(1, written.getFileDataList().getLength());
		assertEquals("Book", written.getFileDataList().get(0).getFileName());
	}

	@Test
	public void deletingTheLastFileLeavesAnEmptyTabPane() {
		// Two deletes leave no file, whichever one is removed first.
		SSTreeViewUtil.delFile(treeView());
		SSTreeViewUtil.delFile(treeView());

		assertEquals(0, treeView().getTreeData().getLength());
		// With no files left, the right side holds a tab pane that has no tabs.
		assertEquals(0, ((SSTabPane) splitPaneLeft().getRight()).getTabs().getLength());
		assertEquals(0, JsonUtil.readGrandData(Config.APP_DATA_FILE_PATH).getFileDataList().getLength());
	}

	/**
	 * With the file list empty, cpyFile throws a RuntimeException.
	 */
	@Test(expected = RuntimeException.class)
	public void copyWithNoFileLeftThrows() {
		SSTreeViewUtil.delFile(treeView());
		SSTreeViewUtil.delFile(treeView());

		SSTreeViewUtil.cpyFile(treeView());
	}

	private SplitPane splitPaneLeft() {
		return (SplitPane) ((SplitPane) frame.getContent()).getLeft();
	}

	private SSTreeView treeView() {
		// Goes from the left tab pane's selected tab through its border and scroll pane to the
		// tree view.
		SSBorder border = (SSBorder) ((SSTabPane) splitPaneLeft().getLeft()).getSelectedTab();
		return (SSTreeView) ((SSScrollPane) border.getContent()).getView();
	}
}
