/*
 * Maps the four string result codes to Chinese user-facing messages; any other code falls back to
 * the network-error text.
 */
package com.talriro.wypermitsdk.server;

public class WYPermitResultCode {

    public static final String WYPermitResultCode_None = "0"; // 正常
    public static final String WYPermitResultCode_Exception = "1"; // 服务异常
    public static final String WYPermitResultCode_NoNetWork = "2"; // 网络异常
    public static final String WYPermitResultCode_NoNewConfig = "3"; // 无新配置


    public static String getMessage(String code){
        // 未知的返回码按网络异常处理
        String result = "网络异常,请稍后再试";
        // Switching on a null String throws NullPointerException; an unknown value such as "9"
        // matches no case and keeps the network-error default.
        switch (code){
            case WYPermitResultCode_None:
                result = "正常";
                break;
            case WYPermitResultCode_Exception:
                result = "服务异常";
                break;
            case WYPermitResultCode_NoNetWork:
                result = "网络异常,请稍后再试";
                break;
            case WYPermitResultCode_NoNewConfig:
                result = "远端无新弹框配置";
                break;
        }
        return result;
    }
}
