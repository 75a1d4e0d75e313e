/*
 * Declares a public class in the system package with no fields or methods.
 */
package com.talriro.android.utils.system;

public class WYIntentUtils {
}
