/*
 * Shows a small window holding a text input over the label of an SSTabPane's selected tab, so the
 * tab can be renamed in place. beginEdit records the pane and its selected index, loads the tab's
 * text, sizes and positions the input from the tab renderer's text bounds and the input's padding,
 * and opens as a window owned by the pane's window. Enter commits, Escape cancels, and a mouse
 * press anywhere outside this window commits through a display listener that open adds and close
 * removes. Committing replaces the tab data, writes the name into the matching sheet of the SSData
 * attached to the window, and saves it as JSON. isEditing is true from beginEdit until endEdit
 * clears the pane.
 */
package jp.dalridex.pivot.editor;

import jp.dalridex.config.Config;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.content.SSButtonDataRenderer;
import jp.dalridex.pivot.factory.SSTextInputFactory;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.model.SSFileData;
import jp.dalridex.pivot.model.SSGridData;
import jp.dalridex.pivot.model.SSTextData;
import jp.dalridex.pivot.skin.SSTabPaneSkin;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTextInput;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.HashMap;
import org.apache.pivot.wtk.Bounds;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.Container;
import org.apache.pivot.wtk.ContainerMouseListener;
import org.apache.pivot.wtk.Dimensions;
import org.apache.pivot.wtk.Display;
import org.apache.pivot.wtk.Insets;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.Point;
import org.apache.pivot.wtk.Window;
import org.apache.pivot.wtk.content.ButtonData;

public class SSTabPaneEditor extends Window
        implements SSTabPane.TabEditor {

    private SSTabPane tabPane = null;

    /**
     * Selected tab index taken at beginEdit; endEdit uses it to pick the sheet entry in the data
     * model.
     */
    private int index = 0;

    private SSTextInput textInput = SSTextInputFactory.createTextInput();

    /**
     * Registered on the Display only while the editor is open, so it sees presses and wheel moves
     * over every window.
     */
    private ContainerMouseListener displayMouseHandler = (new ContainerMouseListener.Adapter() {

        @Override
        public boolean mouseDown(Container component, Mouse.Button button, int x, int y) {

            Display display = (Display) component;
            // Components directly on the display are windows, so the hit component can be compared
            // with this editor.
            Window window = (Window) display.getComponentAt(x, y);

            // A click outside the editor commits the edit
            if (window != SSTabPaneEditor.this) {
                endEdit(true);
            }

            // Returning false leaves the press unconsumed, so the clicked window still receives it
            // after the edit is committed.
            return false;
        }

        @Override
        public boolean mouseWheel(Container component, Mouse.ScrollType scrollType, int scrollAmount,
                                  int wheelRotation, int x, int y) {
            Display display = (Display) component;
            Window window = (Window) display.getComponentAt(x, y);

            // Wheel events outside the editor are consumed, so content under the editor cannot
            // scroll while the input is open; wheel events over the editor pass through.
            return (window != SSTabPaneEditor.this);
        }
    });

    public SSTabPaneEditor() {
        setContent(textInput);
    }

    public SSTabPane getSSTabPane() {
        return tabPane;
    }

    public int getIndex() {
        return index;
    }

    public SSTextInput getTextInput() {
        return textInput;
    }

    @Override
    public void beginEdit(SSTabPane tabPane) {

        this.tabPane = tabPane;

        index = tabPane.getSelectedIndex();
        Component tab = tabPane.getSelectedTab();

        ButtonData tabData = (ButtonData) SSTabPane.getTabData(tab);
        textInput.setText(tabData.getText());
        textInput.selectAll();

        SSTabPaneSkin skin = new SSTabPaneSkin();
        SSTabPaneSkin.TabButton tabButton = skin.new TabButton(tab);

        SSButtonDataRenderer tabRenderer = (SSButtonDataRenderer)tabPane.getTabDataRenderer();

        // Rendering the selected tab's button data first makes the renderer's preferred size and
        // text bounds below describe this tab's label.
        tabRenderer.render(tabButton.getButtonData(), tabButton, false);

        Point selectedTabButtonLocation = tabPane.getSelectedTabButtonLocation();
        Dimensions dimensions = tabRenderer.getPreferredSize();
        Bounds textBounds = tabRenderer.getTextBounds();
        Logger.log.info("textBounds:{}",textBounds.toString());
        Insets padding = (Insets)textInput.getStyles().get("padding");
        // Place the text input over the text area of the selected tab button
        Bounds editBounds = new Bounds(selectedTabButtonLocation.x + textBounds.x + padding.left,
                selectedTabButtonLocation.y + padding.top,
                dimensions.width - textBounds.x  + padding.right,
                dimensions.height + padding.bottom );

        Logger.log.info("editBounds:{}",editBounds.toString());

        // Only a strip padding.left + 1 wide at the left edge is scrolled into view;
        // getVisibleArea then clips the bounds to what the pane shows.
        tabPane.scrollAreaToVisible(editBounds.x, editBounds.y, padding.left + 1, editBounds.height);
        editBounds = tabPane.getVisibleArea(editBounds);

        // The window is placed in display coordinates, so the pane-relative point is mapped up to
        // the display.
        Point location = tabPane.mapPointToAncestor(tabPane.getDisplay(), editBounds.x, editBounds.y);

        textInput.setPreferredWidth(editBounds.width);
        // Centres the editor vertically in the edit bounds: height 22 with a preferred height of
        // 18 moves it down 2 pixels.
        setLocation(location.x, location.y + (editBounds.height - getPreferredHeight(-1)) / 2);
        // Opening via the owner reaches open(Display, Window) below, which requires tabPane to be
        // set, so it must come after the assignment above.
        open(tabPane.getWindow());
    }

    @Override
    public void endEdit(boolean result) {

        if (result) {

            String text = textInput.getText();

            Logger.log.info("text: {}",text);

            ButtonData buttonData = new ButtonData(text);
            Component selectedTab = tabPane.getSelectedTab();
            SSTabPane.setTabData(selectedTab, buttonData);

            Window window = this.tabPane.getWindow();

            if ( window != null ) {
                // The application data model is stored as an attribute on the window under
                // SSData.DEFAULT_TYPE.
                SSData data = (SSData) window.getAttribute(SSData.DEFAULT_TYPE);

                // Store the new sheet name in the data model and save it
                int selectFileIndex = data.getSelectFileIndex();
                SSFileData selectFileData = data.getFileDataList().get(selectFileIndex);
                Object sheetData = selectFileData.getSheetDataList().get(index);
                // A sheet may be grid data, text data or a plain map; any other type raises a
                // RuntimeException before anything is saved.
                if ( sheetData instanceof SSGridData ) {
                    SSGridData sheetGridData = (SSGridData)sheetData;
                    sheetGridData.setSheetName(text);
                } else if ( sheetData instanceof SSTextData) {
                    SSTextData sheetTextData = (SSTextData)sheetData;
                    sheetTextData.setSheetName(text);
                } else if ( sheetData instanceof HashMap) {
                    HashMap map = (HashMap)sheetData;
                    map.put("sheetName", text);
                } else {
                    throw new RuntimeException();
                }

                JsonUtil.writeGrandData(data, Config.APP_DATA_FILE_PATH);
            }
            tabPane.scrollAreaToVisible(tabPane.getBounds());
        }

        // Returns the owner window to the front and focus to the pane before the editor closes.
        getOwner().moveToFront();
        tabPane.requestFocus();

        // Clearing the pane makes isEditing report false; it must happen before close, which does
        // not need it.
        tabPane = null;

        close();
    }

    @Override
    public boolean isEditing() {
        return (tabPane != null);
    }

    @Override
    public void open(Display display, Window owner) {
        // beginEdit must run first, since positioning and committing both depend on the recorded
        // pane.
        if (tabPane == null) {
            throw new IllegalStateException();
        }

        super.open(display, owner);

        display.getContainerMouseListeners().add(displayMouseHandler);

        // Focus goes to this window so its key handling below receives Enter and Escape.
        requestFocus();
    }

    @Override
    public void close() {
        // The display listener is removed before the window leaves the display, so no later press
        // reaches a closed editor.
        Display display = getDisplay();
        display.getContainerMouseListeners().remove(displayMouseHandler);

        super.close();
    }

    @Override
    public boolean keyPressed(int keyCode, Keyboard.KeyLocation keyLocation) {
        boolean consumed;

        if (keyCode == Keyboard.KeyCode.ENTER) {
            endEdit(true);
            consumed = true;
        } else if (keyCode == Keyboard.KeyCode.ESCAPE) {
            endEdit(false);
            consumed = true;
        } else {
            consumed = false;
        }

        // Keys other than Enter and Escape are left unconsumed.
        return consumed;
    }
}
