/*
 * Frame that replaces its skin with the one the Theme maps to SSFrame.
 */
package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.Frame;

/**
 * フレームクラス
 *
 * アプリケーション全体の最上位ウィンドウ。
 *
 */
public class SSFrame extends Frame {

	public SSFrame() {
		installSkin(SSFrame.class);
	}

}
