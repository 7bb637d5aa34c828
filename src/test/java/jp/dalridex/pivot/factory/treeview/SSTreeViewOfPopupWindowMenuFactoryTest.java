/*
 * Covers the popup menu that a right click on the file tree opens. Each run builds a frame holding
 * one file, creates the popup tree view for the frame's menu tree, and puts it on a palette. A
 * press is simulated by calling the popup's own mouse button listeners at the height of one entry.
 * The checks then read the menu tree, the data file on disk and which popup entries are disabled.
 * rowOf reads node bounds from the popup, so it only works after openPopup has built it.
 */
package jp.dalridex.pivot.factory.treeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import jp.dalridex.config.Config;
import jp.dalridex.main.Main;
import jp.dalridex.pivot.factory.SSFrameFactory;
import jp.dalridex.pivot.factory.SSPaletteFactory;
import jp.dalridex.pivot.factory.SSTreeNodeFactory;
import jp.dalridex.pivot.factory.tabpane.SSTabPaneMenuFactory;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.ss.SSBorder;
import jp.dalridex.pivot.ss.SSFrame;
import jp.dalridex.pivot.ss.SSPalette;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTreeNode;
import jp.dalridex.pivot.ss.SSTreeView;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.Orientation;
import org.apache.pivot.wtk.SplitPane;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SSTreeViewOfPopupWindowMenuFactoryTest {

	private SSFrame frame;
	private SSTreeView menuTreeView;
	private SSTreeView popup;

	@BeforeClass
	public static void registerSkins() {
		// Runs once before any component is created. The SS components built below need their
		// skins registered, and the table popup test shows this by removing those skins.
		new Main();
	}

	/**
	 * The frame as Main lays it out with one grid file, and the tree's popup as the frame's right
	 * click builds it (entries: Copy, Delete, Grid Sheet, Text Sheet, Folder).
	 */
	@Before
	public void openPopup() {
		frame = SSFrameFactory.createFrame();
		SSData data = SSData.initializeData();
		data.getFileDataList().add(SSData.createSheetFile("Book", new String[] {"One", "+"}, 0));
		// The frame carries the data as an attribute under SSData.DEFAULT_TYPE, so the data must
		// be set before the menus are built from it.
		frame.setAttribute(SSData.DEFAULT_TYPE, data);
		SSTabPane leftTab = SSTabPaneMenuFactory.constructTabPaneMenu(SSTreeNodeFactory.constructTreeNodeList(data), 0);
		// The outer left split holds the tree's tab pane beside an empty SSTabPane. The menu code
		// works against this nesting, so it has to match the layout Main builds.
		frame.setContent(new SplitPane(Orientation.HORIZONTAL,
				new SplitPane(Orientation.HORIZONTAL, leftTab, new SSTabPane()), new SplitPane()));
		// Walks from the selected tab through its border and scroll pane to the tree view the
		// popup will act on.
		menuTreeView = (SSTreeView) ((SSScrollPane) ((SSBorder) leftTab.getSelectedTab()).getContent()).getView();

		SSPalette palette = SSPaletteFactory.createPalette(SSPalette.Type.PopupWindowMenu);
		popup = SSTreeViewOfPopupWindowMenuFactory.createTreeViewOfPopupWindowMenu(menuTreeView);
		palette.setContent(popup);
	}

	@Test
	public void textSheetEntryAddsATextFile() {
		// Entry 3 is Text Sheet. The new file lands at index 1, after "Book", and is saved with
		// sheet type 1. The popup's selection is cleared once the action finishes.
		pressAt(rowOf(3));

		SSTreeNode added = menuTreeView.getTreeData().get(1);
		assertEquals(SSTreeNode.NodeType.MnuFilText, added.getNodeType());
		// Reads the data file back from disk, which shows the action also persisted the new file.
		assertEquals(1, JsonUtil.readGrandData(Config.APP_DATA_FILE_PATH).getFileDataList().get(1).getSheetType());
		assertNull(popup.getSelectedNode());
	}

	@Test
	public void pressWithNoEntryUnderThePointerDoesNothing() {
		// The point is 1000 pixels below the top of the first entry, past every entry, so no
		// action runs and the tree keeps its one file.
		pressAt(rowOf(0) + 1000);

		assertEquals(1, menuTreeView.getTreeData().getLength());
	}

	@Test
	public void copyAndDeleteEntriesAreDisabledWhileNoFileIsSelected() {
		menuTreeView.clearSelection();
		// After the selection is cleared, the menu state is refreshed so the popup entries pick up
		// their enabled flags.
		frame.getMenuHandler().configureMenuBar(frame, null);

		// Copy (0), Delete (1) and Folder (4) are disabled with no file selected. Grid Sheet (2)
		// stays enabled.
		assertTrue(popup.isNodeDisabled(new Sequence.Tree.Path(0)));
		assertTrue(popup.isNodeDisabled(new Sequence.Tree.Path(1)));
		assertFalse(popup.isNodeDisabled(new Sequence.Tree.Path(2)));
		assertTrue(popup.isNodeDisabled(new Sequence.Tree.Path(4)));

		// A press on the disabled Delete entry leaves the file list unchanged.
		pressAt(rowOf(1));

		assertEquals(1, menuTreeView.getTreeData().getLength());
	}

	private int rowOf(int entry) {
		// The +1 moves the point one pixel inside the entry's top edge, so it falls on that entry.
		return popup.getNodeBounds(new Sequence.Tree.Path(entry)).y + 1;
	}

	/**
	 * A left press at the given height, as the pointer gives it to the popup.
	 */
	private void pressAt(int y) {
		// Every registered listener is called, as a real press would reach each of them.
		for (ComponentMouseButtonListener listener : popup.getComponentMouseButtonListeners()) {
			listener.mouseDown(popup, Mouse.Button.LEFT, 1, y);
		}
	}
}
