/*
 * Serves JavaScript calls to native code that carry a JSON string such as
 * {"handlerName":"common_native_encryption","data":"abc"}. The JSON is parsed into DataInfo,
 * handlerName picks 3DES encryption or decryption of data, and the result goes back through the
 * callback as success, or as failure with code "1" and a message. Each path sends exactly one
 * reply.
 */
package com.ixverel.bhc.base.web.js_bridge;

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.js_bridge.BridgeHandler;
import com.ixverel.bhc.js_bridge.NativeReplyJSCallBack;

import org.json.JSONException;

/**
 * 通用js—->java的桥
 */
class BHCUsualBridgeHandler implements BridgeHandler {

    @Override
    public void handler(String data, NativeReplyJSCallBack nativeReplyJSCallBack) {
        try {
            //js 2 java参数
            DataInfo dataInfo = JsonUtils.parseJson2Bean(data, DataInfo.class);
            // A null bean or a missing handlerName fails here, which also keeps a null string out
            // of the switch, where it would throw a NullPointerException.
            if (dataInfo == null || dataInfo.handlerName == null) {
                nativeReplyJSCallBack.onNativeReplyJSFail("1", "js调用原生参数格式错误");
                return;
            }
            switch (dataInfo.handlerName) {
                //java加密
                case JSBridgeConstants.JS_2_JAVA_COMMON_NATIVE_ENCRYPTION:
                    // The result string goes back to JavaScript unchanged as the success payload.
                    String encryption = Encryption.encrypt3DES(dataInfo.data);
                    // A null result is taken as failure, and returning skips the success reply.
                    if (encryption == null) {
                        nativeReplyJSCallBack.onNativeReplyJSFail("1", "原生加密失败");
                        return;
                    }
                    nativeReplyJSCallBack.onNativeReplyJSSuccess(encryption);
                    break;

                //java解密
                case JSBridgeConstants.JS_2_JAVA_COMMON_NATIVE_DECRYPTION:
                    String decryption = Encryption.decrypt3DES(dataInfo.data);
                    if (decryption == null) {
                        nativeReplyJSCallBack.onNativeReplyJSFail("1", "原生解密失败");
                        return;
                    }
                    nativeReplyJSCallBack.onNativeReplyJSSuccess(decryption);
                    break;

                // Names not listed in JSBridgeConstants get a failure reply, never silence.
                default:
                    nativeReplyJSCallBack.onNativeReplyJSFail("1", "暂不支持该功能");
                    break;
            }
        } catch (JSONException e) {
            // A parse error gives the same code and message as a null bean, so JavaScript sees one
            // error for every malformed input.
            nativeReplyJSCallBack.onNativeReplyJSFail("1", "js调用原生参数格式错误");
        }
    }

    /**
     * Public field names must match the JSON keys for the parser to fill them.
     */
    static class DataInfo {
        //handlerName
        public String handlerName;
        //数据
        public String data;
    }
}
