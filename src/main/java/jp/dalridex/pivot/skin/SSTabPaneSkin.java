/*
 * Replaces each tab button that Terra creates with a TabButton that can hold a popup palette, and
 * reports where the selected button lies.
 */
package jp.dalridex.pivot.skin;

import jp.dalridex.pivot.ss.SSPalette;

import org.apache.pivot.wtk.Button;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.Point;
import org.apache.pivot.wtk.TabPane;
import org.apache.pivot.wtk.skin.terra.TerraTabPaneSkin;

/**
 * タブペインスキン
 *
 * タブボタンにポップアップ用のパレットを持たせる。
 *
 */
public class SSTabPaneSkin extends TerraTabPaneSkin {
	/**
	 * Kind of tab, kept as the user data of the tab's button data.
	 */
	public enum Type {
		Menu, Sheet, Property
	}

	/**
	 * Tab button that keeps the popup palette opened on it.
	 */
	public class TabButton extends TerraTabPaneSkin.TabButton {

		/**
		 * Null until a palette is set.
		 */
		private SSPalette palette = null;

		public TabButton(Component tab) {
			super(tab);
		}

		public SSPalette getPalette() {
			return palette;
		}

		public void setPalette(SSPalette palette) {
			this.palette = palette;
		}
	}

	/**
	 * Terra makes its own tab button, which is swapped here for an SSTabPaneSkin.TabButton in the
	 * same place, button group and selection state.
	 */
	@Override
	public void tabInserted(TabPane tabPane, int index) {
		super.tabInserted(tabPane, index);

		Button terraTabButton = (Button) tabButtonBoxPane.get(index);
		TabButton tabButton = new TabButton(tabPane.getTabs().get(index));
		tabButton.setEnabled(terraTabButton.isEnabled());
		// Inserting at index pushes the Terra button to index + 1, where it is removed last.
		tabButtonBoxPane.insert(tabButton, index);
		tabButton.setButtonGroup(terraTabButton.getButtonGroup());
		tabButton.setSelected(terraTabButton.isSelected());
		// The Terra button leaves the group before it is removed, so the group does not keep a
		// button that is no longer in the pane.
		terraTabButton.setButtonGroup(null);
		tabButtonBoxPane.remove(index + 1, 1);
	}

	/**
	 * Returns the location of the selected tab button in the tab pane's coordinates.
	 */
	public Point getSelectedTabButtonLocation() {
		TabPane tabPane = (TabPane) getComponent();
		// The point is the button's top left corner, mapped up to the tab pane.
		return tabButtonBoxPane.get(tabPane.getSelectedIndex()).mapPointToAncestor(tabPane, 0, 0);
	}
}
