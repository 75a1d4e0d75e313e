/*
 * Pairs a response code with its display text. The one-argument constructor derives the text from
 * the code, and the boolean helpers test the code against specific NetCodeConstant values.
 */
package com.ixverel.bhc.base.net;

/**
 * @description: 网络异常码信息说明
 */
public class NetResponseInfo {
    public String code;
    public String formatMsg;

    //仅code
    public NetResponseInfo(String code) {
        this.code = code;
        // The field is still null here, so formatExceptionMsg receives no exception message; for
        // "7000" this yields "框架异常".
        this.formatMsg = NetResponseExceptionHelper.formatExceptionMsg(code, formatMsg);
    }

    //code & formatMsg
    public NetResponseInfo(String code, String formatMsg) {
        this.code = code;
        this.formatMsg = formatMsg;
    }

    public String getMessage() {
        return formatMsg;
    }

    /**
     * True for every code except "200", including the gateway success code "0".
     */
    public boolean codeException() {
        return !NetCodeConstant.HTTP_STATUS_CODE_SUCCESS.equals(code);
    }

    public boolean timeoutException() {
        return NetCodeConstant.RESPONSE_TIMEOUT.equals(code);
    }

    public boolean cancelException() {
        return NetCodeConstant.RESPONSE_CANCELED.equals(code);
    }

    /**
     * Timeouts count as network errors here, as well as in timeoutException.
     */
    public boolean netErrorException() {
        return NetCodeConstant.RESPONSE_NET_ERROR.equals(code)
                || NetCodeConstant.RESPONSE_TIMEOUT.equals(code);
    }

    public boolean repeatException() {
        return NetCodeConstant.RESPONSE_REQUEST_REPEAT.equals(code);
    }

    public boolean parseException() {
        return NetCodeConstant.RESPONSE_PARSE_EXCEPTION.equals(code);
    }

    public boolean imageCompressException() {
        return NetCodeConstant.RESPONSE_IMAGE_COMPRESS_EXCEPTION.equals(code);
    }

}
