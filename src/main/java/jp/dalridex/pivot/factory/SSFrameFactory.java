/*
 * Builds the main SSFrame and wires its menu actions, shortcuts and right-click popups. Commands
 * are registered in Pivot's process-wide named-action map under each SSTreeNode.NodeType's string,
 * bound to keystrokes through the frame's action mappings, and given initial enabled states; the
 * menu handler then switches Copy and Delete with the tree selection. The file, copy and delete
 * actions climb window owners from the invoking component to the SSFrame and reach the tree view
 * through getTreeViewFromFrame. A mouse listener opens a cached popup palette for a right-clicked
 * spreadsheet, window-menu tree or sheet tab, and closes every palette on other presses.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.config.Config;
import jp.dalridex.config.Location;
import jp.dalridex.log.Logger;
import jp.dalridex.main.Initialize;
import jp.dalridex.pivot.factory.treeview.SSTreeViewOfPopupSpreadSheetFactory;
import jp.dalridex.pivot.factory.treeview.SSTreeViewOfPopupTabPaneFactory;
import jp.dalridex.pivot.factory.treeview.SSTreeViewOfPopupWindowMenuFactory;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.skin.SSTabPaneSkin;
import jp.dalridex.pivot.ss.SSBorder;
import jp.dalridex.pivot.ss.SSFrame;
import jp.dalridex.pivot.ss.SSPalette;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTreeNode;
import jp.dalridex.pivot.ss.SSTreeView;
import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.pivot.util.SSTreeViewUtil;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.wtk.Action;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentKeyListener;
import org.apache.pivot.wtk.ComponentMouseButtonListener;
import org.apache.pivot.wtk.DesktopApplicationContext;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.Menu;
import org.apache.pivot.wtk.MenuBar;
import org.apache.pivot.wtk.MenuHandler;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.SplitPane;
import org.apache.pivot.wtk.Window;
import org.apache.pivot.wtk.content.ButtonData;

/**
 * アプリケーション全体のフレームを生成する工場クラス.
 * 
 * 
 */
public class SSFrameFactory {

    /**
     * フレームを生成して返す.
     * 
     * @return フレーム
     */
    public static SSFrame createFrame() {
        // The instance initializer runs inside the constructor. So the title (Config.TITLE and
        // Config.VERSION joined by " Ver "), the maximized state, the FRAME styles and
        // Initialize.initialize() are all in place before any listener or action below is
        // attached.
        SSFrame frame = new SSFrame() {
            {
                setTitle(String.format("%s Ver %s", Config.TITLE, Config.VERSION));
                setMaximized(true);
                JsonUtil.setStyles(this, Location.FRAME);
                Initialize.initialize();
            }

        };
        // Each node type's toString is its key in the named-action map, and getShortCutText is its
        // keystroke. The locals are final so the anonymous classes below can capture them.
        final SSTreeNode.NodeType mnuFld = SSTreeNode.NodeType.MnuFld;
        final SSTreeNode.NodeType mnuFilGrid = SSTreeNode.NodeType.MnuFilGrid;
        final SSTreeNode.NodeType mnuFilText = SSTreeNode.NodeType.MnuFilText;
        final SSTreeNode.NodeType mnuCpy = SSTreeNode.NodeType.MnuCpy;
        final SSTreeNode.NodeType mnuDel = SSTreeNode.NodeType.MnuDel;
        final SSTreeNode.NodeType mnuExt = SSTreeNode.NodeType.MnuExt;
        final SSTreeNode.NodeType mnuSrh = SSTreeNode.NodeType.MnuSrh;
        final SSTreeNode.NodeType mnuHlp = SSTreeNode.NodeType.MnuHlp;

        // Pivot calls configureMenuBar when it sets up the menu bar for a component. The cleanup
        // and context-menu hooks do nothing, and the context-menu hook returns false.
        frame.setMenuHandler(new MenuHandler() {

            @Override
            public void configureMenuBar(Component component, MenuBar menuBar) {
                // Only an SSFrame component changes the actions; for any other component the
                // enabled states stay as they were.
                if (component instanceof SSFrame) {
                    SSTreeView treeView = getTreeViewFromFrame((SSFrame) component);

                    // getTreeViewFromFrame may return null, and a missing selected node or path
                    // also counts as no selection, so Copy and Delete are disabled in those cases.
                    // These get calls need the actions registered, which happens further down
                    // before the frame is returned.
                    if ((treeView != null) && (treeView.getSelectedNode() != null) && (treeView.getSelectedPath() != null)) {
                        Action.getNamedActions().get(mnuCpy.toString())
                                .setEnabled(true);
                        Action.getNamedActions().get(mnuDel.toString())
                                .setEnabled(true);
                    } else {
                        Action.getNamedActions().get(mnuCpy.toString())
                                .setEnabled(false);
                        Action.getNamedActions().get(mnuDel.toString())
                                .setEnabled(false);
                    }
                }
            }

            @Override
            public void cleanupMenuBar(Component component, MenuBar menuBar) {

            }

            @Override
            public boolean configureContextMenu(Component component, Menu menu, int x, int y) {

                return false;
            }

        });

        Action.getNamedActions().put(mnuFld.toString(), new Action() {

            @Override
            public void perform(Component source) {

            }
        });

        Action.getNamedActions().put(mnuFilGrid.toString(), new Action() {

            @Override
            public void perform(Component source) {

                // The source is expected to sit in a popup window. Its owner is the frame, or the
                // frame is found one level further up, as the owner of that owner. A keyboard
                // shortcut's source is the frame itself, which has no owner.
                if ((source != null) && (source.getWindow() != null)) {
                    Window frame = source.getWindow().getOwner();
                    if (frame instanceof SSFrame) {
                        SSTreeView treeView = getTreeViewFromFrame((SSFrame) frame);
                        // The new entry is added with node type MnuFilGrid to the tree view in the
                        // selected left tab.
                        SSTreeViewUtil.addFile(treeView, SSTreeNode.NodeType.MnuFilGrid);

                    } else {
                        // With no owner, frame falls back to the source's own window. Either way,
                        // if the result is not an SSFrame, no file is added.
                        frame = (frame == null) ? source.getWindow() : frame.getOwner();
                        if (frame instanceof SSFrame) {
                            SSTreeView treeView = getTreeViewFromFrame((SSFrame) frame);
                            SSTreeViewUtil.addFile(treeView, SSTreeNode.NodeType.MnuFilGrid);
                        }
                    }

                }

            }
        });

        // Uses the same frame lookup as the grid action above; only the node type passed to
        // addFile differs, giving MnuFilText entries.
        Action.getNamedActions().put(mnuFilText.toString(), new Action() {

            @Override
            public void perform(Component source) {

                if ((source != null) && (source.getWindow() != null)) {

                    Window frame = source.getWindow().getOwner();
                    if (frame instanceof SSFrame) {
                        SSTreeView treeView = getTreeViewFromFrame((SSFrame) frame);
                        SSTreeViewUtil.addFile(treeView, SSTreeNode.NodeType.MnuFilText);

                    } else {
                        frame = (frame == null) ? source.getWindow() : frame.getOwner();
                        if (frame instanceof SSFrame) {
                            SSTreeView treeView = getTreeViewFromFrame((SSFrame) frame);
                            SSTreeViewUtil.addFile(treeView, SSTreeNode.NodeType.MnuFilText);
                        }
                    }
                }

            }
        });

        Action.getNamedActions().put(mnuCpy.toString(), new Action() {

            @Override
            public void perform(Component source) {

                // Unlike the file actions, Copy and Delete look only one owner level up; a keyboard
                // shortcut's source is the frame itself, which has no owner, so its own window is
                // used. If that is not an SSFrame, nothing happens.
                if ((source != null) && (source.getWindow() != null)) {
                    Window frame = source.getWindow().getOwner();
                    frame = (frame == null) ? source.getWindow() : frame;
                    if (frame instanceof SSFrame) {
                        SSTreeView treeView = getTreeViewFromFrame((SSFrame) frame);
                        SSTreeViewUtil.cpyFile(treeView);
                    }
                }

            }
        });

        // Delete resolves the frame the same way as Copy, then hands the tree view to
        // SSTreeViewUtil.delFile.
        Action.getNamedActions().put(mnuDel.toString(), new Action() {

            @Override
            public void perform(Component source) {

                if ((source != null) && (source.getWindow() != null)) {
                    Window frame = source.getWindow().getOwner();
                    frame = (frame == null) ? source.getWindow() : frame;
                    if (frame instanceof SSFrame) {
                        SSTreeView treeView = getTreeViewFromFrame((SSFrame) frame);
                        SSTreeViewUtil.delFile(treeView);
                    }
                }

            }
        });

        Action.getNamedActions().put(mnuExt.toString(), new Action() {

            @Override
            public void perform(Component source) {
                // Writes the frame's SSData attribute to Config.APP_DATA_FILE_PATH only when the
                // source is the frame itself, as with the shortcut mapped on it. From any other
                // source the application exits without writing.
                if (source instanceof SSFrame) {
                    SSData data = (SSData) source.getAttribute(SSData.DEFAULT_TYPE);
                    JsonUtil.writeGrandData(data, Config.APP_DATA_FILE_PATH);
                }
                DesktopApplicationContext.exit();
            }
        });

        Action.getNamedActions().put(mnuSrh.toString(), new Action() {

            @Override
            public void perform(Component source) {

            }
        });

        Action.getNamedActions().put(mnuHlp.toString(), new Action() {

            @Override
            public void perform(Component source) {

            }
        });

        // These lookups depend on the puts above having run, since get returns null for an
        // unregistered name. Copy and Delete start disabled and are switched by configureMenuBar.
        // Folder, search and help also start disabled, and nothing in this class enables them.
        Action.getNamedActions().get(mnuFld.toString()).setEnabled(false);
        Action.getNamedActions().get(mnuFilGrid.toString()).setEnabled(true);
        Action.getNamedActions().get(mnuFilText.toString()).setEnabled(true);

        Action.getNamedActions().get(mnuCpy.toString()).setEnabled(false);
        Action.getNamedActions().get(mnuDel.toString()).setEnabled(false);

        Action.getNamedActions().get(mnuExt.toString()).setEnabled(true);
        Action.getNamedActions().get(mnuSrh.toString()).setEnabled(false);
        Action.getNamedActions().get(mnuHlp.toString()).setEnabled(false);

        // One mapping per node type ties its shortcut text, as a keystroke, to the action of the
        // same name.
        frame.getActionMappings().add(new Window.ActionMapping() {
            {
                setAction(mnuFld.toString());
                setKeyStroke(mnuFld.getShortCutText());
            }
        });
        frame.getActionMappings().add(new Window.ActionMapping() {
            {
                setAction(mnuFilGrid.toString());
                setKeyStroke(mnuFilGrid.getShortCutText());
            }
        });
        frame.getActionMappings().add(new Window.ActionMapping() {
            {
                setAction(mnuFilText.toString());
                setKeyStroke(mnuFilText.getShortCutText());
            }
        });
        frame.getActionMappings().add(new Window.ActionMapping() {
            {
                setAction(mnuCpy.toString());
                setKeyStroke(mnuCpy.getShortCutText());
            }
        });
        frame.getActionMappings().add(new Window.ActionMapping() {
            {
                setAction(mnuDel.toString());
                setKeyStroke(mnuDel.getShortCutText());
            }
        });
        frame.getActionMappings().add(new Window.ActionMapping() {
            {
                setAction(mnuExt.toString());
                setKeyStroke(mnuExt.getShortCutText());
            }
        });
        frame.getActionMappings().add(new Window.ActionMapping() {
            {
                setAction(mnuSrh.toString());
                setKeyStroke(mnuSrh.getShortCutText());
            }
        });
        frame.getActionMappings().add(new Window.ActionMapping() {
            {
                setAction(mnuHlp.toString());
                setKeyStroke(mnuHlp.getShortCutText());
            }
        });

        // Apart from Ctrl+D, the key handlers only log key codes at debug level and return false,
        // leaving keys unconsumed.
        frame.getComponentKeyListeners().add(new ComponentKeyListener() {

            @Override
            public boolean keyTyped(Component component, char character) {
                Logger.log.debug("character:{}", character);
                return false;
            }

            @Override
            public boolean keyPressed(Component component, int keyCode, Keyboard.KeyLocation keyLocation) {
                

                Logger.log.debug("keyCode:{}", keyCode);
                
                // Ctrl+D でアプリケーションを終了する
                if ( (keyCode == Keyboard.KeyCode.D) && (Keyboard.isPressed(Keyboard.Modifier.CTRL))){
                    DesktopApplicationContext.exit();
                }
                    
                
                return false;
            }

            @Override
            public boolean keyReleased(Component component, int keyCode, Keyboard.KeyLocation keyLocation) {
                Logger.log.debug("keyCode:{}", keyCode);
                return false;
            }

        });
        frame.getComponentMouseButtonListeners().add(new ComponentMouseButtonListener() {

            // Every palette created by this listener is kept here so closeAllPallete can close
            // them. Entries are only ever added, never removed, and each palette is also cached on
            // the component it was opened for.
            private ArrayList<SSPalette> paletteList = new ArrayList<>();

            @Override
            public boolean mouseUp(Component component, Mouse.Button button, int x, int y) {
                return false;
            }

            @Override
            public boolean mouseDown(Component component, Mouse.Button button, int x, int y) {
                SSFrame frame = (SSFrame) component;

                // A right press picks the deepest component under the pointer. It then checks
                // three cases in turn: a spreadsheet table view, a window-menu tree view, and a
                // tab button whose user data is the Sheet type.
                if (button == Mouse.Button.RIGHT) {
                    Component descendant = frame.getDescendantAt(x, y);
                    Logger.log.debug("descendant:{}", descendant.toString());

                    if ((descendant instanceof SSTableView) &&
                            SSTableView.Type.SpreadSheet.equals(((SSTableView) descendant).getTableViewType())) {
                        SSPalette palette = ((SSTableView) descendant).getPalette();
                        // On the first right press on this table, the palette is built with a
                        // popup tree for it and opened at the press point, and only then are the
                        // existing palettes closed. Because it is added to paletteList after
                        // closeAllPallete, that call does not close the new palette.
                        if (palette == null) {
                            palette = SSPaletteFactory.createPalette(SSPalette.Type.PopupSpreadSheet);
                            palette.setContent(SSTreeViewOfPopupSpreadSheetFactory
                                    .createTreeViewOfPopupSpreadSheet((SSTableView) descendant));
                            palette.setLocation(x, y);
                            palette.open(frame);
                            closeAllPallete();
                            ((SSTableView) descendant).setPalette(palette);
                            paletteList.add(palette);
                        } else {
                            // A palette that is already open just moves to the press point. A
                            // closed one first closes the others, then reopens at the point. A
                            // palette that is neither open nor closed is left alone.
                            if (palette.isOpen()) {
                                palette.setLocation(x, y);
                            } else {
                                if (palette.isClosed()) {
                                    closeAllPallete();
                                    palette.setLocation(x, y);
                                    palette.open(frame);
                                }
                            }
                        }
                    } else {
                        // Follows the same create-or-reuse steps as the spreadsheet case, using a
                        // PopupWindowMenu palette for a WindowMenu tree view.
                        if ((descendant instanceof SSTreeView) &&
                                SSTreeView.Type.WindowMenu.equals(((SSTreeView) descendant).getTreeViewType())) {
                            SSPalette palette = ((SSTreeView) descendant).getPalette();
                            if (palette == null) {
                                palette = SSPaletteFactory.createPalette(SSPalette.Type.PopupWindowMenu);
                                palette.setContent(SSTreeViewOfPopupWindowMenuFactory
                                        .createTreeViewOfPopupWindowMenu((SSTreeView) descendant));
                                palette.setLocation(x, y);
                                palette.open(frame);
                                closeAllPallete();
                                ((SSTreeView) descendant).setPalette(palette);
                                paletteList.add(palette);
                            } else {
                                if (palette.isOpen()) {
                                    palette.setLocation(x, y);
                                } else {
                                    if (palette.isClosed()) {
                                        closeAllPallete();
                                        palette.setLocation(x, y);
                                        palette.open(frame);
                                    }
                                }
                            }
                        } else {
                            // The tab button's user data decides whether it is a sheet tab. A
                            // sheet tab gets a PopupTabPane palette by the same create-or-reuse
                            // steps.
                            if ((descendant instanceof SSTabPaneSkin.TabButton) &&
                                    SSTabPaneSkin.Type.Sheet.equals(((ButtonData) ((SSTabPaneSkin.TabButton) descendant).getButtonData()).getUserData())) {
                                SSPalette palette = ((SSTabPaneSkin.TabButton) descendant).getPalette();
                                if (palette == null) {
                                    palette = SSPaletteFactory.createPalette(SSPalette.Type.PopupTabPane);
                                    palette.setContent(SSTreeViewOfPopupTabPaneFactory
                                            .createTreeViewOfPopupTabPane((SSTabPaneSkin.TabButton) descendant));
                                    palette.setLocation(x, y);
                                    palette.open(frame);
                                    closeAllPallete();
                                    ((SSTabPaneSkin.TabButton) descendant).setPalette(palette);
                                    paletteList.add(palette);
                                } else {
                                    if (palette.isOpen()) {
                                        palette.setLocation(x, y);
                                    } else {
                                        if (palette.isClosed()) {
                                            closeAllPallete();
                                            palette.setLocation(x, y);
                                            palette.open(frame);
                                        }
                                    }
                                }
                            } else {
                                // Right presses anywhere else open nothing and are only logged.
                                Logger.log.info("descendant:{}", descendant.toString());
                            }
                        }
                    }
                } else {
                    // Any press other than the right button closes every palette in the list.
                    closeAllPallete();
                }

                // Returning false leaves the press unconsumed, so the component under the pointer
                // still receives it.
                return false;
            }

            private void closeAllPallete() {
                for (SSPalette palette : paletteList) {
                    palette.close();
                }
            }

            @Override
            public boolean mouseClick(Component component, Mouse.Button button, int x, int y, int count) {
                return false;
            }
        });
        return frame;
    }

    /**
     * ツリーメニューのデータを保存する.
     * 
     * @param frame
     *            ツリーメニューのデータが保存されたフレーム
     */
    public static void save(SSFrame frame) {
        // Writes the SSData kept as the frame attribute under SSData.DEFAULT_TYPE to
        // Config.APP_DATA_FILE_PATH, and logs how many milliseconds the write took.
        long start = System.currentTimeMillis();
        SSData data = (SSData) frame.getAttribute(SSData.DEFAULT_TYPE);
        JsonUtil.writeGrandData(data, Config.APP_DATA_FILE_PATH);
        Logger.log.debug("Save Time {} ms.", System.currentTimeMillis() - start);
    }

    /**
     * Expects the frame content to be a SplitPane whose left side is another SplitPane, whose left
     * side is an SSTabPane. The selected tab must be an SSBorder holding an SSScrollPane whose
     * view is the tree. Returns null when the inner split pane or the tab pane is missing; any
     * other layout raises ClassCastException.
     */
    private static SSTreeView getTreeViewFromFrame(SSFrame frame) {
        SplitPane splitPaneRigt = (SplitPane) frame.getContent();
        SplitPane splitPaneLeft = (SplitPane) splitPaneRigt.getLeft();
        if (splitPaneLeft == null) {
            return null;
        }
        SSTabPane leftTab = (SSTabPane) splitPaneLeft.getLeft();
        if (leftTab == null) {
            return null;
        }
        SSBorder border = (SSBorder) leftTab.getSelectedTab();
        SSScrollPane scrollPane = (SSScrollPane) border.getContent();
        return (SSTreeView) scrollPane.getView();
    }
}
