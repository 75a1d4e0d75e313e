/*
 * Defines the string codes shared by the network error handling: client-side failure codes,
 * gateway prefixes and specific gateway codes, and the HTTP statuses the app names. formatNetCode
 * narrows a raw HTTP status to one of those statuses or to the unknown code.
 * NetResponseExceptionHelper.formatExceptionMsg turns each code into display text.
 */
package com.ixverel.bhc.base.net;

public class NetCodeConstant {
    //网络通用业务异常
    public static final String RESPONSE_UNKNOWN = "4000";
    /**
     * Fallback for any status formatNetCode does not recognise, and for empty service error codes.
     */
    public static final String RESPONSE_CODE_UNKNOWN = "-200";
    public static final String RESPONSE_NET_ERROR = "3000";
    public static final String RESPONSE_TIMEOUT = "1000";
    public static final String RESPONSE_CANCELED = "2000";
    public static final String RESPONSE_REQUEST_REPEAT = "5000";
    public static final String RESPONSE_PARSE_EXCEPTION = "6000";
    public static final String RESPONSE_UPPER_EXCEPTION = "7000";
    public static final String RESPONSE_IMAGE_COMPRESS_EXCEPTION = "8000";
    public static final String RESPONSE_SSL_HANDSHAKE_EXCEPTION = "9000";
    //网关异常
    public static final String GATEWAY_SUCCESS = "0";
    public static final String GATEWAY_UNKNOWN_EXCEPTION = "1";
    //网关异常-OAuth接口
    public static final String GATEWAY_AUTH_12 = "AUTH_12";
    public static final String GATEWAY_AUTH_16 = "AUTH_16";
    public static final String GATEWAY_AUTH_20 = "AUTH_20";
    public static final String GATEWAY_AUTH_21 = "AUTH_21";
    public static final String GATEWAY_AUTH_11 = "AUTH_11";
    public static final String GATEWAY_AUTH_8 = "AUTH_8";
    public static final String GATEWAY_AUTH_7 = "AUTH_7";
    public static final String GATEWAY_AUTH_ = "AUTH_";
    //网关异常-通用业务
    public static final String GATEWAY_C_ = "C_";
    //网关异常-系统接口
    public static final String GATEWAY_SYS_ = "SYS_";

    //网关异常-业务接口
    public static final String GATEWAY_BHC_ = "BHC_";
    /**
     * The one business code with its own text, the forced-update string resource.
     */
    public static final String GATEWAY_BHC_DAPI_4 = "BHC_DAPI_4";
    public static final String HTTP_STATUS_CODE_SUCCESS = "200";
    public static final String HTTP_STATUS_CODE_404 = "404";
    public static final String HTTP_STATUS_CODE_500 = "500";
    public static final String HTTP_STATUS_CODE_502 = "502";
    public static final String HTTP_STATUS_CODE_503 = "503";
    public static final String HTTP_STATUS_CODE_504 = "504";

    //HTTP 返回状态码处理，未识别的返回未知状态码
    public static String formatNetCode(String retrofitErrorCode) {
        // Only the six listed statuses pass through unchanged; anything else, null included,
        // becomes "-200". For example, "401" returns "-200" and "502" returns "502".
        if (HTTP_STATUS_CODE_SUCCESS.equals(retrofitErrorCode)) {
            return HTTP_STATUS_CODE_SUCCESS;
        }
        if (HTTP_STATUS_CODE_404.equals(retrofitErrorCode)) {
            return HTTP_STATUS_CODE_404;
        }
        if (HTTP_STATUS_CODE_500.equals(retrofitErrorCode)) {
            return HTTP_STATUS_CODE_500;
        }
        if (HTTP_STATUS_CODE_502.equals(retrofitErrorCode)) {
            return HTTP_STATUS_CODE_502;
        }
        if (HTTP_STATUS_CODE_503.equals(retrofitErrorCode)) {
            return HTTP_STATUS_CODE_503;
        }
        if (HTTP_STATUS_CODE_504.equals(retrofitErrorCode)) {
            return HTTP_STATUS_CODE_504;
        }
        return RESPONSE_CODE_UNKNOWN;
    }

    /*------------------------------------------------------------*/
    //登录状态失效
    public static final String NET_CLIENT_NEGATIVE_13 = "-13";

    public static final String IM_GROUP_GET_DATA_EXCEPTION = "im_group_get_data_exception";


}
