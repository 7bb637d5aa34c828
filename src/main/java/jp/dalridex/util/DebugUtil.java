/*
 * Holds an empty static hook, dumpIndexes, that does nothing when called.
 */
package jp.dalridex.util;

public class DebugUtil {

	public static void dumpIndexes() {

	}

}
