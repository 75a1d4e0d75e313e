/*
 * Source codes 1 to 4 sent under SIGNATURE_LIST_FROM to name the flow that opened the signature
 * list; the salt-control page sends 3.
 */
package com.ixverel.bhc.health.constant;

public class SignatureListConstant {

    /**
     * 电子健康档案
     */
    public static final int FROM_HEALTH_FILE = 1;

    /**
     * 跟随就诊
     */
    public static final int FROM_FOLLOW = 2;

    /**
     * 控盐列表
     */
    public static final int FROM_CONTROL_SALT = 3;

    /**
     * 检查检验电子档案
     */
    public static final int FROM_EXAMINATION = 4;

}
