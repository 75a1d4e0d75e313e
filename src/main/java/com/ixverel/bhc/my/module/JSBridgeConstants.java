/*
 * Holds handler names that web pages use over the JavaScript bridge; OrderWebActivity registers
 * native handlers under two of them.
 */
package com.ixverel.bhc.my.module;

public class JSBridgeConstants {

    public static final String JS_2_JAVA_SERVICE_PACK_BACK_NATIVE = "service_pack_back_native";

    public static final String JS_2_JAVA_PAY_COMPLETE_BACK_SERVICE_PACKAGE = "pay_complete_back_service_package";

    // 签约数据信息
    public static final String JS_2_JAVA_JUMP_TO_SIGN_USER_INFO = "jump_to_sign_user_info";

}
