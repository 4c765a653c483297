package com.fenrofen.baseutils;

/**
 * Small string helpers.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, blank text and the text "null".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * Gives a number typed as ".5" a leading zero ("0.5"), so it can be parsed; other text is
     * returned as it is.
     */
    public static String pointStartFormat(String str) {
        if (str != null && str.startsWith(".")) {
            return "0" + str;
        }
        return str;
    }

    /**
     * Null and the text "null" become "", other text is returned as it is.
     */
    public static String strNullFormat(String str) {
        if (str == null || "null".equalsIgnoreCase(str)) {
            return "";
        }
        return str;
    }
}
