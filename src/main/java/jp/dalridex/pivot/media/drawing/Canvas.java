package jp.dalridex.pivot.media.drawing;

public class Canvas {
}
