/*
 * Bare component subclass with no behaviour or skin of its own.
 */
package jp.dalridex.pivot.ss.tablepane;

import org.apache.pivot.wtk.Component;

public class SSTablePaneHeader extends Component {
}
