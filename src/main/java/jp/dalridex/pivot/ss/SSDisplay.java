/*
 * Container whose skin is always SSDisplaySkin, set in the constructor, and which lays out its
 * child windows.
 */
package jp.dalridex.pivot.ss;

import jp.dalridex.pivot.skin.SSDisplaySkin;

import org.apache.pivot.wtk.Container;

/**
 * ディスプレイクラス
 *
 * 子はウィンドウのみとし、SSDisplaySkinで配置する。
 *
 */
public class SSDisplay extends Container {

	/**
	 * The skin is set directly, as Display does, so no Theme lookup decides it.
	 */
	public SSDisplay() {
		setSkin(new SSDisplaySkin());
	}

}
