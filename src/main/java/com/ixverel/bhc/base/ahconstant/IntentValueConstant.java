/*
 * Holds values sent inside extras; protocol type 0 selects the registration agreement.
 */
package com.ixverel.bhc.base.ahconstant;

public class IntentValueConstant {

    /** 用户注册协议 */
    public static final int PROTOCOL_TYPE_REGISTER = 0;
}
