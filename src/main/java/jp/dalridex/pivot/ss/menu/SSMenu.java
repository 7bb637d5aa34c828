/*
 * Declares an empty public class with no members.
 */
package jp.dalridex.pivot.ss.menu;

public class SSMenu {

}
