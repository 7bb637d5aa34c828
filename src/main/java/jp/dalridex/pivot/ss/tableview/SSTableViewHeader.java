/*
 * Column header that stores selection flags, a packed column index and a pixel range, and passes
 * only the range to its SSHeaderBorderDecorator.
 */
package jp.dalridex.pivot.ss.tableview;

import jp.dalridex.pivot.effects.SSHeaderBorderDecorator;

import org.apache.pivot.wtk.Bounds;
import org.apache.pivot.wtk.TableViewHeader;

/**
 * Column header of an SSTableView. The selected columns are highlighted by an
 * SSHeaderBorderDecorator.
 */
public class SSTableViewHeader extends TableViewHeader {

	private boolean select = false;
	private boolean headerPressed = false;

	// from-column << 48 | to-column << 16, as in the table's select quartet
	private long selectIndex = 0L;
	// {x, y, width, height} in pixels, all -1 for none.
	private int[] selectRange = {-1, -1, -1, -1};

	/**
	 * The decorator is built when the field is initialised, so it exists before the constructor
	 * adds it to the decorators.
	 */
	private SSHeaderBorderDecorator headerBorderDecorator = new SSHeaderBorderDecorator();

	public SSTableViewHeader() {
		super();
		installSkin(SSTableViewHeader.class);

		headerBorderDecorator.setSelectBounds(new Bounds(-1, -1, -1, -1));
		getDecorators().add(headerBorderDecorator);
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public boolean isHeaderPressed() {
		return headerPressed;
	}

	public void setHeaderPressed(boolean headerPressed) {
		this.headerPressed = headerPressed;
	}

	/**
	 * Example: columns 2 to 5 give (2L << 48) | (5L << 16); the value is only stored here.
	 */
	public void setSelectIndex(long selectIndex) {
		this.selectIndex = selectIndex;
	}

	public void setSelectRange(int[] selectRange) {
		this.selectRange = selectRange;
		// The array needs at least four entries and is kept as given; its values become the
		// decorator's bounds immediately.
		headerBorderDecorator.setSelectBounds(new Bounds(selectRange[0], selectRange[1], selectRange[2], selectRange[3]));
	}
}
