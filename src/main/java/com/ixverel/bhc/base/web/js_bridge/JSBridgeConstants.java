package com.ixverel.bhc.base.web.js_bridge;

/**
 * Holds the handlerName values that BHCUsualBridgeHandler switches on to choose native encryption
 * or decryption.
 */
public class JSBridgeConstants {

    /*通用native加密*/
    public static final String JS_2_JAVA_COMMON_NATIVE_ENCRYPTION = "common_native_encryption";
    /*通用native解密*/
    public static final String JS_2_JAVA_COMMON_NATIVE_DECRYPTION = "common_native_decryption";
}
