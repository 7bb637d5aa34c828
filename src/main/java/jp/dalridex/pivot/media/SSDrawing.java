package jp.dalridex.pivot.media;

/**
 * 描画クラス
 *
 * SSDrawingListener が通知する描画。
 *
 */
public class SSDrawing {
}
