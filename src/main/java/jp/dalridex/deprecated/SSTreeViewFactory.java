package jp.dalridex.deprecated;

/**
 * TreeViewのファクトリクラス
 *
 * @deprecated
 *
 */
@Deprecated public class SSTreeViewFactory {
}
