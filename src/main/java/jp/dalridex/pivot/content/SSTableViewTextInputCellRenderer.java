/*
 * Renders one SSTableView cell as a single-line text input with 1-pixel padding. render copies the
 * table's font and picks a text colour, then fills the text from the row. The colour comes from an
 * ordered test of the select, copy, cut and paste flags against the table's colour styles.
 * Combined states blend their colours with ColorUtil. toString extracts the cell with JSON.get and
 * takes its text from either SSElementalData or a HashMap's "text" entry.
 */
package jp.dalridex.pivot.content;

import java.awt.Color;
import java.awt.Font;

import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.ss.SSTextInput;
import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.util.ColorUtil;

import org.apache.pivot.collections.HashMap;
import org.apache.pivot.json.JSON;
import org.apache.pivot.wtk.Insets;

/**
 * The same instance is reused for each cell. Font, colour and text are all rewritten on every
 * render call, so state never leaks between cells.
 */
public class SSTableViewTextInputCellRenderer
extends SSTextInput implements SSTableView.CellRenderer {


    public SSTableViewTextInputCellRenderer() {
        super();
        StyleDictionary styles = getStyles();
        // This default lasts only until the first render, which copies the table's font over it.
        styles.put("font", "ＭＳ Ｐゴシック 12");
        styles.put("padding", new Insets(1));
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        // Validating after the resize keeps the input's layout in step with the size the table set
        // before painting.
        validate();
    }

    @Override
    public void render(Object row, int rowIndex, int columnIndex, SSTableView tableView, String columnName,
            boolean isSelect, boolean isCopied, boolean isCutOut, boolean isPasted, boolean highlighted, boolean disabled) {

        renderStyles(tableView, isSelect, isCopied, isCutOut, isPasted, disabled, rowIndex, columnIndex);

        String cellText = null;
        // The lookup needs both a row and a column name; otherwise the text stays empty.
        if (row != null && columnName != null) {
            cellText = toString(row, columnName);
        }
        // Null text becomes "" so a blank cell does not keep earlier text.
        setText(cellText == null ? "" : cellText);
    }

    private void renderStyles(SSTableView tableView, boolean isSelect, boolean isCopied, boolean isCutOut, boolean isPasted, boolean rowDisabled, int rowIndex, int columnIndex) {
        StyleDictionary tableViewStyles = tableView.getStyles();
        StyleDictionary styles = getStyles();

        // フォント
        Font font = (Font)tableViewStyles.get("font");
        styles.put("font", font);

        Color cellColor = null;
        // Order matters: full combinations come first. For example, a cut, pasted and selected
        // cell blends cutColor with pasteColor and then with selectColor. Plain selection is
        // reached only when no copy, cut or paste flag applies.
        if (isCopied && !isCutOut && isPasted && isSelect) {//コピー選択貼付
            Color copyColor   = (Color)tableViewStyles.get("copyColor");
            Color pasteColor  = (Color)tableViewStyles.get("pasteColor");
            Color selectColor = (Color)tableViewStyles.get("selectColor");
            cellColor = ColorUtil.blend(
                    ColorUtil.blend(copyColor, pasteColor)
                    , selectColor);
        } else if (!isCopied && isCutOut && isPasted && isSelect) {//切取選択貼付
            Color cutColor    = (Color)tableViewStyles.get("cutColor");
            Color pasteColor  = (Color)tableViewStyles.get("pasteColor");
            Color selectColor = (Color)tableViewStyles.get("selectColor");
            cellColor = ColorUtil.blend(
                    ColorUtil.blend(cutColor, pasteColor)
                    , selectColor);
        } else if (!isCopied && isPasted && isSelect){//  選択貼付
            Color pasteColor    = (Color)tableViewStyles.get("pasteColor");
            Color selectColor   = (Color)tableViewStyles.get("selectColor");
            cellColor = ColorUtil.blend(pasteColor, selectColor);
        } else if (isCopied && !isCutOut && !isPasted && isSelect){  // コピー選択
            Color copyColor   = (Color)tableViewStyles.get("copyColor");
            Color selectColor = (Color)tableViewStyles.get("selectColor");
            cellColor = ColorUtil.blend(copyColor, selectColor);
        } else if (!isCopied && isCutOut && !isPasted && isSelect){  // 切取選択
            Color cutColor    = (Color)tableViewStyles.get("cutColor");
            Color selectColor = (Color)tableViewStyles.get("selectColor");
            cellColor = ColorUtil.blend(cutColor, selectColor);
        } else if (!isCopied && !isPasted && isSelect){  // 選択
            cellColor = (Color)tableViewStyles.get("selectColor");
        } else if (isCopied && !isCutOut && isPasted && !isSelect){//コピー　　　　　貼付
            Color copyColor   = (Color)tableViewStyles.get("copyColor");
            Color pasteColor  = (Color)tableViewStyles.get("pasteColor");
            cellColor = ColorUtil.blend(copyColor, pasteColor);
        } else if (!isCopied && isCutOut && isPasted && !isSelect){ //切り取り　　　貼付
            Color cutColor    = (Color)tableViewStyles.get("cutColor");
            Color pasteColor  = (Color)tableViewStyles.get("pasteColor");
            cellColor = ColorUtil.blend(cutColor, pasteColor);
        } else if (!isCopied && isPasted && !isSelect) {   // 貼付
            cellColor = (Color)tableViewStyles.get("pasteColor");
        } else if (isCopied && !isCutOut && !isPasted && !isSelect){ //　コピー
            cellColor = (Color)tableViewStyles.get("copyColor");
        } else if (!isCopied && isCutOut && !isPasted && !isSelect){ //　切り取り
            cellColor = (Color)tableViewStyles.get("cutColor");
        } else if (!isCopied && !isPasted && !isSelect) {  // 標準
            cellColor = (Color)tableViewStyles.get("color");
        } else {                    // 標準
            cellColor = (Color)tableViewStyles.get("color");
        }

        styles.put("color", cellColor);
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString(Object row, String columnName) {
        String ret = null;

        // A cell that is neither SSElementalData nor HashMap, including a missing one, returns
        // null, which render shows as empty text.
        Object cell = JSON.get(row, columnName);
        if (cell instanceof SSElementalData) {
            SSElementalData data = (SSElementalData)cell;
            ret = data==null ? null : data.getText();
        } else if (cell instanceof HashMap) {
            HashMap<String, Object> cellData = (HashMap)cell;
            ret = (String)cellData.get("text");
        }
        return ret;
    }

}
