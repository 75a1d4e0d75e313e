/*
 * Holds this class's fully qualified name as a constant string.
 */
package com.talriro.android.utils;

public class WYParseUtils {

    public static final String CLASS_NAME = "com.talriro.android.utils.WYParseUtils";
}
