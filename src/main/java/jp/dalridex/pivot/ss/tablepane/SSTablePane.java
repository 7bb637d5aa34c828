package jp.dalridex.pivot.ss.tablepane;

import org.apache.pivot.wtk.TablePane;

public class SSTablePane extends TablePane {
}
