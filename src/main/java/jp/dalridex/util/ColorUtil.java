package jp.dalridex.util;

public class ColorUtil {
}
