/*
 * Declares a public class in the network package with no fields or methods.
 */
package com.talriro.android.utils.network;

public class WYSecurity {
}
