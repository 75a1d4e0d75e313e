/*
 * Declares a public class with no fields or methods.
 */
package com.talriro.android.utils;

public class WYUrlUtils {
}
