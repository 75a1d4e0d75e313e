/*
 * Lists error kinds, each carrying an integer code that callers read through getErrorCode.
 * setErrorCode writes to the enum constant itself, which is a single shared instance. A code
 * changed in one place is therefore seen by every holder of that constant for the rest of the
 * process.
 */
package com.elvonia.sq.doctor.okhttputils.utils;

public enum ErrorCode {

    ERROR_UNKNOWN(1),
    ERROR_NETWORK(2),
    ERROR_URI(3),
    ERROR_IO(4),
    ERROR_RESPONSE(5),
    ERROR_SERVER(6),
    ERROR_ENCODE(7),
    ERROR_FILE_NOT_EXIST(8),
    ERROR_Option_Cancel(9),

    ERROR_CODE_LOGIN_RESET(-10),
    ERROR_CODE_PASSWORD_RESET(-11),

    ERROR_CODE_MULTI_DEVICE_LOGIN(-14),

    ERROR_CODE_CHECK_NEW_VERSION(-15),

    /**
     * Built with the no-arg constructor, so its code starts at 0 until setErrorCode is called; the
     * override only delegates to the base method.
     */
    ERROR_CODE_ACTION_ERROR {
        @Override
        public ErrorCode setErrorCode(int errorCode) {
            return super.setErrorCode(errorCode);
        }
    };

    private int errorCode;

    private ErrorCode() {
    }

    private ErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns this so a caller can set the code and pass the constant on in one expression.
     */
    public ErrorCode setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
