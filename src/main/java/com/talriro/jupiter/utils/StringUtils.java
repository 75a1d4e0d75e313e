package com.talriro.jupiter.utils;

public class StringUtils {

    /**
     * False for null, for blank text and for the text "null".
     */
    public static boolean isNotNull(String text) {
        return text != null && text.trim().length() > 0 && !"null".equalsIgnoreCase(text.trim());
    }
}
