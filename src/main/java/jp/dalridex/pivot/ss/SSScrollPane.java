/*
 * ScrollPane that defaults both scroll bar policies to AUTO and sets a ScrollPaneSkin instance
 * itself instead of relying on the theme; its other overrides forward straight to the base class.
 */
package jp.dalridex.pivot.ss;

import jp.dalridex.pivot.skin.ScrollPaneSkin;

import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.Mouse;
import org.apache.pivot.wtk.ScrollPane;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSScrollPane extends ScrollPane {

	private static Logger log = LoggerFactory.getLogger(SSScrollPane.class);

	int currentScrollIndex = 0;

	public SSScrollPane() {
		this(ScrollBarPolicy.AUTO, ScrollBarPolicy.AUTO);
	}

	public SSScrollPane(ScrollBarPolicy horizontalScrollBarPolicy, ScrollBarPolicy verticalScrollBarPolicy) {
		super(horizontalScrollBarPolicy, verticalScrollBarPolicy);

		// setSkin runs after the base constructor, so this pane gets its own ScrollPaneSkin
		// instance whatever skin the theme maps.
		setSkin(new ScrollPaneSkin());
	}

	@Override
	protected void setSkin(org.apache.pivot.wtk.Skin skin) {
		super.setSkin(skin);
	}

	@Override
	public void setColumnHeader(Component columnHeader) {
		super.setColumnHeader(columnHeader);
	}

	@Override
	public void setCorner(Component corner) {
		super.setCorner(corner);
	}

	@Override
	public void setScrollTop(int scrollTop) {
		super.setScrollTop(scrollTop);
	}

	@Override
	public void setScrollLeft(int scrollLeft) {
		super.setScrollLeft(scrollLeft);
	}

	/**
	 * Mouse-down handling, like the setters above, passes through unchanged to ScrollPane.
	 */
	@Override
	protected boolean mouseDown(Mouse.Button button, int x, int y) {
		return super.mouseDown(button, x, y);
	}

}
