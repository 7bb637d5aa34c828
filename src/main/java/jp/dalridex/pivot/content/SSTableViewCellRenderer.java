/*
 * Row header renderer that fits Pivot's label cell renderer to the sheet's own renderer contract.
 */
package jp.dalridex.pivot.content;

import jp.dalridex.pivot.ss.tableview.SSTableView;

import org.apache.pivot.wtk.content.TableViewCellRenderer;

/**
 * Label cell renderer of the row header: a row in the selected range is drawn selected.
 */
public class SSTableViewCellRenderer extends TableViewCellRenderer implements SSTableView.CellRenderer {

	/**
	 * The copy, cut and paste flags are dropped; only the selected, highlighted and disabled
	 * states reach the label renderer.
	 */
	@Override
	public void render(Object row, int rowIndex, int columnIndex, SSTableView tableView, String columnName,
			boolean isSelect, boolean isCopied, boolean isCutOut, boolean isPasted, boolean highlighted, boolean disabled) {
		render(row, rowIndex, columnIndex, tableView, columnName, isSelect, highlighted, disabled);
	}
}
