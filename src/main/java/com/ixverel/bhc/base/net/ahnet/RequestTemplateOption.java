/*
 * Holds an immutable set of choices for the protocol path: HTTP method, whether platform and
 * version parameters are appended, whether the status envelope is parsed, and two decryption
 * flags. Instances are made through the nested Builder, which starts with appending and protocol
 * parsing on and both decryption flags off. It substitutes POST when no method was chosen.
 */
package com.ixverel.bhc.base.net.ahnet;

import android.text.TextUtils;

public class RequestTemplateOption {
    private String method;
    private boolean appendPlatformAndVersion;
    private boolean elvoniaProtocol;
    private boolean decryptResponse;
    private boolean decryptResponseData;

    public RequestTemplateOption(String method, boolean appendPlatformAndVersion, boolean elvoniaProtocol, boolean decryptResponse, boolean decryptResponseData) {
        this.method = method;
        this.appendPlatformAndVersion = appendPlatformAndVersion;
        this.elvoniaProtocol = elvoniaProtocol;
        this.decryptResponse = decryptResponse;
        this.decryptResponseData = decryptResponseData;
    }

    public String getMethod() {
        return method;
    }

    public boolean isAppendPlatformAndVersion() {
        return appendPlatformAndVersion;
    }

    public boolean isElvoniaProtocol() {
        return elvoniaProtocol;
    }

    public boolean isDecryptResponse() {
        return decryptResponse;
    }

    public boolean isDecryptResponseData() {
        return decryptResponseData;
    }

    /**
     * get() and post() both overwrite the same field, so whichever is called last decides the
     * method.
     */
    public static class Builder {
        private String method;
        private boolean appendPlatformAndVersion = true; //加上公共参数
        private boolean elvoniaProtocol = true;     //使用安好协议
        private boolean decryptResponse; //解密网络返回结果
        private boolean decryptResponseData; //解密BaseParseResponse中的data字段

        public Builder get() {
            this.method = "GET";
            return this;
        }

        public Builder post() {
            this.method = "POST";
            return this;
        }

        public Builder appendPlatformAndVersion(boolean appendPlatformAndVersion) {
            this.appendPlatformAndVersion = appendPlatformAndVersion;
            return this;
        }

        public Builder elvoniaProtocol(boolean elvoniaProtocol) {
            this.elvoniaProtocol = elvoniaProtocol;
            return this;
        }

        /**
         * There is no way to turn a decryption flag back off on the same builder once it is set.
         */
        public Builder decryptResponse() {
            this.decryptResponse = true;
            return this;
        }

        public Builder decryptResponseData() {
            this.decryptResponseData = true;
            return this;
        }

        /**
         * An empty or never-set method becomes "POST", so getMethod() on a built option is never
         * empty. Each build() returns a new instance, and the builder can be reused for more.
         */
        public RequestTemplateOption build() {
            if (TextUtils.isEmpty(method))
                method = "POST";
            return new RequestTemplateOption(method, appendPlatformAndVersion, elvoniaProtocol, decryptResponse, decryptResponseData);
        }
    }
}
