package jp.dalridex.pivot.media.drawing;

public class Rectangle {
}
