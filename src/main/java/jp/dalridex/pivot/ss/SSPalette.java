/*
 * Window that carries a palette Type alongside its title and content; every convenience
 * constructor delegates to the three-argument one, which installs the skin registered for
 * SSPalette in the theme.
 */
package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.Window;

/**
 * パレットウィンドウクラス。Javaではユーティリティ・ウィンドウと呼ばれる場合もある。<br>
 * このパレットでは、SSPaletteとしてPopupSpreadSheetなどのPaletteの特化・種類を決められようにする。<br>
 *
 */
public class SSPalette extends Window {

	public enum Type {
		Default, PopupSpreadSheet, PopupWindowMenu, PopupTabPane
	}

	private Type paletteType = Type.Default;

	public SSPalette() {
		this(Type.Default, null, null);
	}

	public SSPalette(Type type) {
		this(type, null, null);
	}

	public SSPalette(String title) {
		this(Type.Default, title, null);
	}

	public SSPalette(Component content) {
		this(Type.Default, null, content);
	}

	/**
	 * Omitted arguments default to Type.Default, a null title and null content; a null type is
	 * stored as given.
	 */
	public SSPalette(Type type, String title, Component content) {
		super(content);

		this.setPaletteType(type);
		this.setTitle(title);

		installSkin(SSPalette.class);
	}

	public Type getPaletteType() {
		return paletteType;
	}

	public void setPaletteType(Type paletteType) {
		this.paletteType = paletteType;
	}

}
