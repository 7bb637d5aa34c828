/*
 * Edits one sheet cell through Pivot's row editor. beginEdit builds one text input per column,
 * keyed by column name, and then lets the base editor load the row into them. Only the edited
 * column's input is enabled and bound both ways, so a commit writes back that one cell as a new
 * SSElementalData and leaves the other cells untouched.
 */
package jp.dalridex.pivot.editor;

import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.ss.tableview.SSTableView;

import org.apache.pivot.collections.HashMap;
import org.apache.pivot.wtk.BindType;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.TableView;
import org.apache.pivot.wtk.TextInput;
import org.apache.pivot.wtk.content.TableViewRowEditor;

/**
 * Row editor of a sheet: the row is shown as text inputs, of which only the edited cell can be
 * changed. Enter is handed to the sheet, which commits and moves down; Escape cancels.
 */
public class SSTableViewRowEditor extends TableViewRowEditor implements SSTableView.RowEditor {

	/**
	 * A cell shows its text; a committed cell becomes a new element with the typed text, as a
	 * pasted cell does.
	 */
	private static final TextInput.TextBindMapping CELL_TEXT_MAPPING = new TextInput.TextBindMapping() {
		@Override
		@SuppressWarnings("rawtypes")
		public String toString(Object value) {
			// Accepts a cell element or a map carrying a "text" key; any other value, a null value
			// or a missing text shows as an empty string.
			String text = null;
			if (value instanceof SSElementalData) {
				text = ((SSElementalData) value).getText();
			} else if (value instanceof HashMap) {
				text = (String) ((HashMap) value).get("text");
			}
			return text == null ? "" : text;
		}

		@Override
		public Object valueOf(final String text) {
			return new SSElementalData() {
				{
					setText(text);
				}
			};
		}
	};

	@Override
	public void beginEdit(SSTableView tableView, int columnIndex, int rowIndex, Character character) {
		TableView.ColumnSequence columns = tableView.getColumns();
		for (int i = 0, n = columns.getLength(); i < n; i++) {
			TextInput textInput = new TextInput();
			textInput.setTextKey(columns.get(i).getName());
			textInput.setTextBindMapping(CELL_TEXT_MAPPING);
			// LOAD only fills the other inputs when editing starts; they are never stored back.
			textInput.setTextBindType(i == columnIndex ? BindType.BOTH : BindType.LOAD);
			textInput.setEnabled(i == columnIndex);
			getCellEditors().put(columns.get(i).getName(), textInput);
		}

		// The inputs must be in place before this call, which loads the row into them and shows
		// the editor.
		beginEdit(tableView, rowIndex, columnIndex);

		// A typed character starts the cell text anew.
		if (character != null) {
			TextInput textInput = (TextInput) getCellEditors().get(columns.get(columnIndex).getName());
			textInput.setText(character.toString());
			// Start 1 and length 0 put the caret after the typed character, so further keys append
			// to it.
			textInput.setSelection(1, 0);
		}
	}

	@Override
	public boolean keyPressed(int keyCode, Keyboard.KeyLocation keyLocation) {
		if (keyCode == Keyboard.KeyCode.ENTER) {
			return ((SSTableView) getTableView()).keyPressed(keyCode, keyLocation);
		}
		return super.keyPressed(keyCode, keyLocation);
	}
}
