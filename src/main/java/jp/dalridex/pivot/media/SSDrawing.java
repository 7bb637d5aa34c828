package jp.dalridex.pivot.media;

public class SSDrawing {
}
