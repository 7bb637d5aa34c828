package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.TabPane;

public class SSTabPane extends TabPane {
}
