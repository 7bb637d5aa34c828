package jp.dalridex.pivot.media.drawing;

/**
 * 図形のグループクラス
 *
 */
public class Group {
}
