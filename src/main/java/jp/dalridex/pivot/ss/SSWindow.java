/*
 * Plain holder pairing an SSData model with a Window; both fields start null and the setters
 * accept any value.
 */
package jp.dalridex.pivot.ss;

import jp.dalridex.pivot.model.SSData;

import org.apache.pivot.wtk.Window;

public class SSWindow {

	private SSData data = null;

	private Window window = null;

	public SSData getData() {
		return data;
	}

	public void setData(SSData data) {
		this.data = data;
	}

	public Window getWindow() {
		return window;
	}

	public void setWindow(Window window) {
		this.window = window;
	}

}
