/*
 * Integer codes for the two account-deletion types, 1 and 2.
 */
package com.ixverel.bhc.my.constant;

/**
 * @类描述：注销账号类型
 **/
public class DeleteAccountConstant {

    public static final int UN_CHECK_ACCOUNT = 1;

    public static final int CHECK_ACCOUNT = 2;

}
