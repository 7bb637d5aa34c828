package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.TextArea;

public class SSTextArea extends TextArea {
	public enum TextAreaType {
		Sheet
	}
}
