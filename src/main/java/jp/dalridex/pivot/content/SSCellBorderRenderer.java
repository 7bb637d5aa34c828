/*
 * Renders a table cell as a Pivot Border that the TableView calls per cell. The constructor sets
 * default border styles, render logs the cell position and checks table and row state, and
 * toString reads the cell value by column name.
 */
package jp.dalridex.pivot.content;

import java.awt.Color;

import org.apache.pivot.beans.BeanAdapter;
import org.apache.pivot.collections.Dictionary;
import org.apache.pivot.wtk.Border;
import org.apache.pivot.wtk.TableView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSCellBorderRenderer
extends Border implements TableView.CellRenderer {


    private Logger log = LoggerFactory.getLogger(SSCellBorderRenderer.class);


    /**
     * Defaults: a 1-pixel opaque magenta border over an opaque blue background.
     */
    public SSCellBorderRenderer() {
        super();
        StyleDictionary styles = getStyles();
        styles.put("thickness", 1);
        styles.put("color", new Color(0xff, 0x00, 0xff, 0xff));
        styles.put("backgroundColor", new Color(0x00, 0x00, 0xff, 0xff));
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        // Revalidating right after the resize makes the layout match the size the table just
        // assigned before the cell is painted.
        validate();
    }

    @Override
    public void render(Object row, int rowIndex, int columnIndex,
            TableView tableView, String columnName, boolean selected,
            boolean highlighted, boolean disabled) {

        log.debug("rowIndex:{}, columnIndex:{}", rowIndex, columnIndex);
        renderStyles(tableView, selected, disabled);
    }

    protected void renderStyles(TableView tableView, boolean rowSelected, boolean rowDisabled) {
        StyleDictionary tableViewStyles = tableView.getStyles();

        Color color                 = new Color(0xff, 0xff, 0xff, 0xff);
        Color backgroundColor       = new Color(0xff, 0xff, 0xff, 0xff);

        // A white/blue pair is picked only for an enabled row that is selected in a focused,
        // enabled table; every other case keeps white for both locals.
        if (tableView.isEnabled() && !rowDisabled) {
            if (rowSelected) {
                if (tableView.isFocused()) {
                    color = new Color(0xff, 0xff, 0xff, 0xff);
                    backgroundColor = new Color(0x1f, 0x1f, 0xff, 0xff);
                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString(Object row, String columnName) {
        Dictionary<String, Object> rowMap;

        // Dictionary rows are read by key; any other object is wrapped in a BeanAdapter, so
        // columnName is looked up as a bean property.
        if (row instanceof Dictionary) {
            rowMap = (Dictionary<String, Object>)row;
        } else {
            rowMap = new BeanAdapter(row);
        }
        Object cellValue = rowMap.get(columnName);
        // A missing or null value gives null, not the text "null".
        return cellValue == null ? null : cellValue.toString();
    }

}
