/*
 * Request code 200 marks the signature request so its result can be recognised when it comes back
 * to the caller.
 */
package com.ixverel.bhc.health.constant;

public class ResultConstant {

    /**
     * 请求获取签名的 requestCode
     */
    public static final int REQUEST_SIGNATURE = 200;

}
