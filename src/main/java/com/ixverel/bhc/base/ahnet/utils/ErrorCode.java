/*
 * Enumerates failure kinds, each carrying an integer code equal to the matching value in
 * ErrorCodeConstant, with login and version conditions negative. setErrorCode overwrites the code
 * in place and returns the same constant, so the new value is seen everywhere that constant is
 * used.
 */
package com.ixverel.bhc.base.ahnet.utils;

public enum ErrorCode {

    ERROR_UNKNOWN(1),
    ERROR_NETWORK(2),
    ERROR_URI(3),
    ERROR_IO(4),
    ERROR_RESPONSE(5),
    ERROR_RESPONSE_CODE(20),
    ERROR_TIMEOUT(21),                //网络超时
    ERROR_SERVER(6),
    ERROR_ENCODE(7),
    ERROR_FILE_NOT_EXIST(8),
    ERROR_OPTION_CANCEL(9),
    ERROR_CODE_LOGIN_RESET(-10),        //账号重置导致的异常
    ERROR_CODE_PASSWORD_RESET(-11),        //密码重置导致的异常
    ERROR_CODE_MULTI_DEVICE_LOGIN(-14),        //多端登录导致的异常
    ERROR_CODE_CHECK_NEW_VERSION(-15),
    /**
     * Built with the no-argument constructor, so its code is 0 until setErrorCode is called.
     */
    ERROR_CODE_ACTION_ERROR {
        @Override
        public ErrorCode setErrorCode(int errorCode) {
            return super.setErrorCode(errorCode);
        }
    };

    private int errorCode;

    ErrorCode() {
    }

    ErrorCode(int value) {
        this.errorCode = value;
    }

    public ErrorCode setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
