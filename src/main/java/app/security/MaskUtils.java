/*
 * Formats and masks sensitive strings for display. It can group characters in fours, keep only a
 * trailing slice, or replace the middle with asterisks while keeping a fixed count at each end.
 * Most methods turn null into an empty string, but maskName returns null or empty input unchanged.
 */
package app.security;

import org.apache.commons.lang.StringUtils;

public class MaskUtils {

    public static String formatWithSpaces(String str) {
        if (str == null) {
            return "";
        }
        // The lookahead stops a trailing space: "12345678901" becomes "1234 5678 901", and
        // "12345678" becomes "1234 5678".
        String destr = "(.{4})(?!$)";
        String result = str.replaceAll(destr, "$1 ");
        return result;
    }

    public static String lastChars(String str,int leng){
        if (str == null) {
            return "";
        }
        // Strings shorter than leng come back whole; otherwise the last leng characters are kept,
        // e.g. ("6222021234", 4) gives "1234".
        if(str.length()<leng){
            return str;
        }
        return str.substring(str.length() - leng, str.length());
    }
    public static String maskDefault(String str) {
        if (str == null) {
            return "";
        }
        return maskMiddle(str, 4);
    }
    /**
     * Behaves exactly like maskDefault.
     */
    public static String maskMessage(String str) {
        if (str == null) {
            return "";
        }
        return maskMiddle(str, 4);
    }

    /**
     * Strings of length up to 2 * before come back unchanged. For before 4, "13812345678" (11
     * chars) keeps "1381" and "5678" and gets 11 - 8 = 3 stars, giving "1381***5678".
     */
    private static String maskMiddle(String str, int before) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }

        if (str.length() > 2 * before) {
            String prefixStr = str.substring(0, before);
            String suffixStr = str.substring(str.length() - before, str.length());
            String midStr = "";
            for (int i = 0; i < str.length() - 2 * before; ++i) {
                midStr = midStr + "*";
            }
            str = prefixStr + midStr + suffixStr;
        }

        return str;
    }

    public static String maskName(String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }

        // "abc" becomes "a*c", a two-character name keeps its first char ("ab" gives "a*"), and a
        // single character is left as is.
        if (str.length() > 2) {
            str = maskMiddle(str, 1);
        } else if (str.length() == 2) {
            str = str.substring(0, 1) + "*";
        }

        return str;
    }

    public static String maskPhone(String str) {
        if (str == null) {
            return "";
        }
        // With a dot present, only the text between the first and second dot is masked, e.g.
        // "86.13812345678" masks "13812345678".
        if (str.contains(".")) {
            str = str.split("\\.")[1];
        }

        str = maskMiddle(str, 4);

        return str;
    }
    public static String maskSsid(String str) {
        if (str == null) {
            return "";
        }
        if (str.contains(".")) {
            str = str.split("\\.")[1];
        }

        // Values of six characters or fewer pass through unmasked.
        str = maskMiddle(str, 3);    //脱敏保留前三后三

        return str;
    }

}
