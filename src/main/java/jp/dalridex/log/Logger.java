package jp.dalridex.log;

import org.slf4j.LoggerFactory;

/**
 * ログライブラリのスタートアップクラスです
 */
public class Logger {
	/**
	 * 全体的なログ出力のためのロガーのインスタンスです
	 */
	public static org.slf4j.Logger log = LoggerFactory.getLogger(Logger.class);
}
