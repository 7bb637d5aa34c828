/*
 * Label that reinstalls its skin as the one the Theme maps to SSLabel.
 */
package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.Label;

/**
 * ラベルクラス
 *
 */
public class SSLabel extends Label {

	public SSLabel() {
		installSkin(SSLabel.class);
	}

}
