package jp.dalridex.deprecated;

/**
 * {@link SSTextArea} の振る舞いを定義して操作する
 *
 * @deprecated
 *
 *
 */
@Deprecated public interface SSTextAreaListener {
}
