/*
 * Plain int copies of the ErrorCode enum's values, for code that works with raw integer codes; the
 * positive values are general request and file failures, the negative ones account-session and
 * new-version conditions.
 */
package com.ixverel.bhc.base.ahnet.utils;

public class ErrorCodeConstant {
   /**
    * Matches ErrorCode.ERROR_UNKNOWN; nothing links the two sets, so a changed code must be edited
    * in both.
    */
   public static final int ERROR_UNKONW = 1;
   public static final int ERROR_NETWORK = 2;
   public static final int ERROR_URI = 3;
   public static final int ERROR_IO = 4;
   public static final int ERROR_RESPONSE = 5;
   public static final int ERROR_RESPONSE_CODE = 20;
   public static final int ERROR_TIMEOUT = 21;                //网络超时
   public static final int ERROR_SERVER = 6;
   public static final int ERROR_ENCODE = 7;
   public static final int ERROR_FILE_NOT_EXIST = 8;
   public static final int ERROR_OPTION_CANCEL = 9;
   public static final int ERROR_LOGIN_RESET = -10;        //账号重置导致的异常
   public static final int ERROR_PASSWORD_RESET = -11;        //密码重置导致的异常
   public static final int ERROR_MULTI_DEVICE_LOGIN = -14;        //多端登录导致的异常
   public static final int ERROR_CHECK_NEW_VERSION = -15;
}
