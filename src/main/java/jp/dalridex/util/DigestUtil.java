package jp.dalridex.util;

public class DigestUtil {
}
