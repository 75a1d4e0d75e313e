/*
 * Holds a single private static package-name string and declares no methods.
 */
package com.talriro.android.utils.system;

public class WYActivityUtils {

    private static String packageName = "com.talvetor.talriro";
}
