/*
 * Covers the side tree of files in the main window. Picking a file puts that file's own tab pane
 * into the right side of the inner split and records its index in the data. A right press on the
 * frame opens the popup palette at the pointer. Editing a node renames the file and saves the new
 * name. Each test opens a fresh frame with "Book" and "Note" on a new display, and closeFrame
 * closes it afterwards.
 */
package jp.dalridex.pivot.factory.treeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jp.dalridex.config.Config;
import jp.dalridex.main.Main;
import jp.dalridex.pivot.editor.SSTreeViewNodeEditor;
import jp.dalridex.pivot.factory.SSFrameFactory;
import jp.dalridex.pivot.factory.SSTreeNodeFactory;
import jp.dalridex.pivot.factory.tabpane.SSTabPaneMenuFactory;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.ss.SSBorder;
import jp.dalridex.pivot.ss.SSFrame;
import jp.dalridex.pivot.ss.SSPalette;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTreeView;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.ApplicationContext;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.Orientation;
import org.apache.pivot.wtk.Point;
import org.apache.pivot.wtk.SplitPane;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SSTreeViewOfWindowMenuFactoryTest {

	private SSFrame frame;
	private SSData data;
	private SSTreeView treeView;

	@BeforeClass
	public static void registerSkins() {
		new Main();
	}

	/**
	 * The frame as Main lays it out, open on a display, with the files "Book" and "Note".
	 */
	@Before
	public void openFrame() {
		frame = SSFrameFactory.createFrame();
		data = SSData.initializeData();
		data.getFileDataList().add(SSData.createSheetFile("Book", new String[] {"One", "+"}, 0));
		// The second file uses sheet type 1, while "Book" uses 0.
		data.getFileDataList().add(SSData.createSheetFile("Note", new String[] {"Memo", "+"}, 1));
		frame.setAttribute(SSData.DEFAULT_TYPE, data);
		SSTabPane leftTab = SSTabPaneMenuFactory.constructTabPaneMenu(SSTreeNodeFactory.constructTreeNodeList(data), 0);
		frame.setContent(new SplitPane(Orientation.HORIZONTAL,
				new SplitPane(Orientation.HORIZONTAL, leftTab, new SSTabPane()), new SplitPane()));
		treeView = (SSTreeView) ((SSScrollPane) ((SSBorder) leftTab.getSelectedTab()).getContent()).getView();
		// The frame is opened on a display so that windows it owns, such as the popup palette, can
		// be opened during a test.
		frame.open(new ApplicationContext.DisplayHost().getDisplay());
	}

	@After
	public void closeFrame() {
		// Closes the frame after each test so frames from earlier tests do not stay open.
		frame.close();
	}

	@Test
	public void pickingAFileShowsItsSheetsAndRemembersIt() {
		treeView.setSelectedPath(new Sequence.Tree.Path(1));

		SplitPane splitPaneLeft = (SplitPane) ((SplitPane) frame.getContent()).getLeft();
		// assertSame checks that the tab pane stored in the node is the very object placed in the
		// split.
		assertSame(treeView.getTreeData().get(1).getTabPane(), splitPaneLeft.getRight());
		assertEquals(1, data.getSelectFileIndex());
	}

	@Test
	public void clearingThePickKeepsTheFileShown() {
		treeView.setSelectedPath(new Sequence.Tree.Path(1));

		// An empty path list clears the selection. The asserts below show this keeps the last
		// shown file and its index.
		treeView.setSelectedPaths(new ArrayList<Sequence.Tree.Path>());

		SplitPane splitPaneLeft = (SplitPane) ((SplitPane) frame.getContent()).getLeft();
		assertSame(treeView.getTreeData().get(1).getTabPane(), splitPaneLeft.getRight());
		assertEquals(1, data.getSelectFileIndex());
	}

	@Test
	public void rightPressOnAFileOpensThePopupAtThePointer() {
		// Size and validate make layout give the tree view real bounds. Without them, the point
		// mapped below would not land inside the tree.
		frame.setSize(800, 600);
		frame.validate();
		// Point (1, 1) in the tree maps to frame coordinates over the first file row.
		Point point = treeView.mapPointToAncestor(frame, 1, 1);

		// The press goes to the frame's listeners, not the tree's, because the frame handles the
		// right click.
		for (ComponentMouseButtonListener listener : frame.getComponentMouseButtonListeners()) {
			listener.mouseDown(frame, Mouse.Button.RIGHT, point.x, point.y);
		}

		SSPalette palette = treeView.getPalette();
		assertTrue(palette.isOpen());
		assertEquals(point, palette.getLocation());
		// The popup's content tree holds a reference back to the menu tree it acts on.
		assertSame(treeView, ((SSTreeView) palette.getContent()).getMenuTreeView());
	}

	@Test
	public void editingTheNodeRenamesTheFileInTheDataFile() {
		treeView.setSelectedPath(new Sequence.Tree.Path(1));

		// Editing starts on the node that is currently selected, "Note" at path 1.
		SSTreeViewOfWindowMenuFactory.startEditMenu(treeView);
		SSTreeViewNodeEditor nodeEditor = (SSTreeViewNodeEditor) treeView.getNodeEditor();
		nodeEditor.getTextInput().setText("Diary");
		// Passing true commits the typed text instead of discarding it.
		nodeEditor.endEdit(true);

		assertEquals("Diary", treeView.getTreeData().get(1).getText());
		// After the rename, the selection stays on the same node.
		assertSame(treeView.getTreeData().get(1), treeView.getSelectedNode());
		assertEquals("Diary", JsonUtil.readGrandData(Config.APP_DATA_FILE_PATH).getFileDataList().get(1).getFileName());
	}
}
