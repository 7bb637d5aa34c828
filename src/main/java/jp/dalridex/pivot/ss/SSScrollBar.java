package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.ScrollBar;

public class SSScrollBar extends ScrollBar {
}
