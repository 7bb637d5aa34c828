package jp.dalridex.pivot.media.drawing;

/**
 * 矩形クラス
 *
 */
public class Rectangle {
}
