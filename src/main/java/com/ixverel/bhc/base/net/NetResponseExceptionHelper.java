/*
 * Turns a Throwable from a network call into a NetResponseInfo code and message, and maps any code
 * to Chinese display text. identifyNetException logs and uploads the throwable, then tests it
 * against an ordered chain of exception types, returning at the first match. Codes are then
 * formatted by formatExceptionMsg, usually through the one-argument NetResponseInfo constructor.
 * The order of the checks matters because some tested classes are subclasses of ones tested later.
 */
package com.ixverel.bhc.base.net;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.exception.NetResponseThrowable;
import com.ixverel.bhc.base.net.exception.BHCImageCompressException;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

/**
 * @description: 网络异常判断工具
 */
public class NetResponseExceptionHelper {
    /**
     * Matches the start of a message such as "Server service is down, status code is:502 Message
     * is ..."; "is*" means "i" followed by any number of "s".
     */
    private static final Pattern PATTERN_NET_CLIENT_MSG_OUTER = Pattern.compile("^Server service is down, status code is:\\d+ Message is*");
    /**
     * Finds the first run of digits, which inside the outer match is the status code.
     */
    private static final Pattern PATTERN_NET_CLIENT_MSG_INNER = Pattern.compile("\\d+");

    public static NetResponseInfo identifyNetException(Throwable e) {
        if (null == e) {
            // A null throwable is neither logged nor classified; it gets the unknown-response code
            // with a fixed message.
            return new NetResponseInfo(NetCodeConstant.RESPONSE_UNKNOWN, "未知错误");
        }

        //异常日志抓取
        ElvoNiaLog.logAndUploadException(NetResponseThrowable.getThrowable(e.getMessage(), e));

        //1、网络连接SSL异常
        if (e instanceof SSLHandshakeException) {
            // Handshake failures map to "9000", which formatExceptionMsg shows as an
            // expired-certificate message.
            return new NetResponseInfo(NetCodeConstant.RESPONSE_SSL_HANDSHAKE_EXCEPTION);
        }

        //2、请求异常， 根据提示使用正则表达式判断状态码
        if (e instanceof ProtocolException) {
            String msg = e.getMessage();
            // A null message is replaced by "" so the matcher can run; "" does not match and ends
            // with the unknown code.
            if (msg == null) {
                msg = "";
            }
            Matcher matcherOuter = PATTERN_NET_CLIENT_MSG_OUTER.matcher(msg);
            // For "Server service is down, status code is:503 Message is unavailable", the outer
            // group ends at "Message is" and the inner match yields "503". formatNetCode keeps it,
            // and the one-argument constructor gives "服务不可用"; a status such as 401 becomes "-200"
            // instead.
            if (matcherOuter.find()) {
                msg = matcherOuter.group();
                Matcher matcherInner = PATTERN_NET_CLIENT_MSG_INNER.matcher(msg);
                if (matcherInner.find()) {
                    String errorCode = matcherInner.group();
                    errorCode = NetCodeConstant.formatNetCode(errorCode);
                    return new NetResponseInfo(errorCode);
                } else {
                    //其他网络错误
                    return new NetResponseInfo(NetCodeConstant.RESPONSE_CODE_UNKNOWN);
                }
            }
            //其他网络错误
            return new NetResponseInfo(NetCodeConstant.RESPONSE_CODE_UNKNOWN);

        }

        //3、网络连接超时
        if (e instanceof SocketTimeoutException) {
            // SocketTimeoutException extends InterruptedIOException, so this check must stay
            // before step 5, or timeouts would be reported as cancellations.
            return new NetResponseInfo(NetCodeConstant.RESPONSE_TIMEOUT);
        }

        //4、网络连接异常
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            // ConnectException extends SocketException, so it too must be tested before step 5.
            return new NetResponseInfo(NetCodeConstant.RESPONSE_NET_ERROR);
        }

        //5、请求取消
        if (e instanceof InterruptedIOException
                || e instanceof SocketException || "Canceled".equals(e.getMessage())) {
            // Any other interrupted or socket error, or a message exactly equal to "Canceled",
            // counts as a cancellation.
            return new NetResponseInfo(NetCodeConstant.RESPONSE_CANCELED);
        }
        //6、请求被重复执行了
        if (e instanceof IllegalStateException) {
            // Only an IllegalStateException whose message contains "Not a JSON Array" is a parse
            // failure; every other one is reported as a repeated request.
            if (e.getMessage() != null && e.getMessage().contains("Not a JSON Array")) {
                return new NetResponseInfo(NetCodeConstant.RESPONSE_PARSE_EXCEPTION);
            } else {
                return new NetResponseInfo(NetCodeConstant.RESPONSE_REQUEST_REPEAT);
            }
        }

        //7、解析异常
        if (e instanceof JSONException || e instanceof JsonParseException) {
            return new NetResponseInfo(NetCodeConstant.RESPONSE_PARSE_EXCEPTION);
        }
        //8、图片压缩异常
        if (e instanceof BHCImageCompressException) {
            return new NetResponseInfo(NetCodeConstant.RESPONSE_IMAGE_COMPRESS_EXCEPTION);
        }

        //9、接口返回异常
        if (e instanceof BHCServiceException) {
            // A service code of "6000", the same value as RESPONSE_PARSE_EXCEPTION, yields the
            // parse-failure code with locally formatted text, and the server message is dropped.
            String errorCode = ((BHCServiceException) e).getCode();
            String errorMsg = e.getMessage();
            //9.1、过滤掉JSON解析异常
            if ("6000".equals(errorCode)) {
                return new NetResponseInfo(NetCodeConstant.RESPONSE_PARSE_EXCEPTION);
            }

            //9.2、errorMsg为空，进行错误码匹配
            if (TextUtils.isEmpty(errorMsg)) {
                // With no message, the text is formatted from the code: "AUTH_12" gives
                // "OAuth验证异常", and an empty code becomes "-200" with "未知状态码".
                errorCode = TextUtils.isEmpty(errorCode) ? NetCodeConstant.RESPONSE_CODE_UNKNOWN : errorCode;
                return new NetResponseInfo(errorCode);
            } else {
                //9.3、errorMsg不为空，errorCode为空，进行默认错误码
                errorCode = TextUtils.isEmpty(errorCode) ? NetCodeConstant.RESPONSE_CODE_UNKNOWN : errorCode;
                // With a message, the server text is shown as is and only the code is defaulted to
                // "-200" when empty.
                return new NetResponseInfo(errorCode, errorMsg);
            }
        }

        //10 框架异常
        String exceptionMsg = e.getMessage();
        // The two-argument constructor skips formatExceptionMsg, so the raw message, even null,
        // becomes the display text; "框架异常" is used only when "7000" goes through the one-argument
        // constructor.
        return new NetResponseInfo(NetCodeConstant.RESPONSE_UPPER_EXCEPTION, exceptionMsg);
    }


    /**
     * 网络异常信息格式化
     */
    public static String formatExceptionMsg(String code, String exceptionMsg) {
        String formatMsg = "响应成功";
        //网关异常处理
        if (code.startsWith(NetCodeConstant.GATEWAY_SYS_)) {
            formatMsg = "系统错误";
        } else if (code.startsWith(NetCodeConstant.GATEWAY_C_)) {
            formatMsg = "通用业务异常";
        } else if (code.startsWith(NetCodeConstant.GATEWAY_AUTH_)) {
            formatMsg = "OAuth验证异常";
        } else if (code.startsWith(NetCodeConstant.GATEWAY_BHC_)) {//业务异常
            if ((NetCodeConstant.GATEWAY_BHC_DAPI_4).equals(code)) {
                //版本强制更新
                formatMsg = BHCContextCompat.getString(R.string.bhc_cm_version_force_update_text);
            } else {
                formatMsg = "业务异常";
            }
        } else {//其他网络码
            // A String switch compares with equals. exceptionMsg is used only in the "7000" case,
            // and unmatched codes fall to "未知错误".
            switch (code) {
                case NetCodeConstant.RESPONSE_NET_ERROR:
                    formatMsg = "网络连接失败";
                    break;
                case NetCodeConstant.RESPONSE_TIMEOUT:
                    formatMsg = "响应超时";
                    break;
                case NetCodeConstant.RESPONSE_CODE_UNKNOWN:
                    formatMsg = "未知状态码";
                    break;
                case NetCodeConstant.RESPONSE_CANCELED:
                    formatMsg = "请求取消";
                    break;
                case NetCodeConstant.RESPONSE_REQUEST_REPEAT:
                    formatMsg = "请求被重复执行";
                    break;
                case NetCodeConstant.RESPONSE_PARSE_EXCEPTION:
                    formatMsg = "数据解析失败";
                    break;
                case NetCodeConstant.RESPONSE_IMAGE_COMPRESS_EXCEPTION:
                    formatMsg = "图片压缩失败";
                    break;
                case NetCodeConstant.RESPONSE_UPPER_EXCEPTION:
                    formatMsg = TextUtils.isEmpty(exceptionMsg)
                            ? "框架异常" : exceptionMsg;
                    break;
                case NetCodeConstant.RESPONSE_UNKNOWN:
                    formatMsg = "未知响应";
                    break;
                case NetCodeConstant.HTTP_STATUS_CODE_SUCCESS:
                    formatMsg = "响应成功";
                    break;
                case NetCodeConstant.HTTP_STATUS_CODE_404:
                    formatMsg = "请求的资源不存在";
                    break;
                case NetCodeConstant.HTTP_STATUS_CODE_500:
                    formatMsg = "服务器内部错误";
                    break;
                case NetCodeConstant.HTTP_STATUS_CODE_502:
                    formatMsg = "错误的网关";
                    break;
                case NetCodeConstant.HTTP_STATUS_CODE_503:
                    formatMsg = "服务不可用";
                    break;
                case NetCodeConstant.HTTP_STATUS_CODE_504:
                    formatMsg = "网关超时";
                    break;
                case NetCodeConstant.RESPONSE_SSL_HANDSHAKE_EXCEPTION:
                    formatMsg = "证书已过期";
                    break;
                case NetCodeConstant.GATEWAY_UNKNOWN_EXCEPTION:
                    formatMsg = "服务器响应错误";
                    break;
                case NetCodeConstant.NET_CLIENT_NEGATIVE_13:
                    formatMsg = "登录状态失效，请重新登录";
                    break;
                case NetCodeConstant.IM_GROUP_GET_DATA_EXCEPTION:
                    formatMsg ="数据获取失败";
                    break;
                // The gateway success code "0" keeps the initial "响应成功" text.
                case NetCodeConstant.GATEWAY_SUCCESS:
                    break;
                default:
                    formatMsg = "未知错误";
            }
        }
        return formatMsg;
    }
}
