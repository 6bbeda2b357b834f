package com.lorvivan.ehui.utils;

/**
 * 空值判断：isEmpty 为 null 或长度为 0，isBlank 另把只含空白字符的串也算作空
 */
public class BlankCheckUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
