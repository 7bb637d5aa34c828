package jp.dalridex.pivot.media.drawing;

/**
 * 図形クラス
 *
 */
public class Shape {

	/**
	 * 図形の変形
	 */
	public static class Transform {
	}

}
