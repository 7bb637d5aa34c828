package jp.dalridex.pivot.media.drawing;

/**
 * キャンバスクラス
 *
 */
public class Canvas {
}
