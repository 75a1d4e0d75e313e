package com.talriro.jupiter._native;

/**
 * Base of the JNI bridges of the IM service. Their native library is not in this tree, so the
 * bridges are declared but never loaded; the service stand-in (core.WDService) does not use them.
 */
public class INativeManager {
}
