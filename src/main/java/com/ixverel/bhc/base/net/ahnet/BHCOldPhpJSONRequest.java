/*
 * Marks these requests as using the protocol path and builds their template option from two
 * decryption hooks. Every other option keeps the builder defaults: POST, platform and version
 * appended, and the protocol flag on.
 */
package com.ixverel.bhc.base.net.ahnet;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;

public abstract class BHCOldPhpJSONRequest<R> extends BHCJSONRequest<R> {
    @Override
    protected boolean isElvoniaProtocol() {
        return true;
    }


    /**
     * A new option is built on every call, so an override of either hook below takes effect on the
     * next request built.
     */
    @Override
    protected RequestTemplateOption customRequestTemplateOption() {
        RequestTemplateOption.Builder builder = new RequestTemplateOption.Builder();
        if (isDecryptResponse())
            builder.decryptResponse();
        if (isDecryptResponseData())
            builder.decryptResponseData();
        return builder.build();
    }

    /**
     * @return true:对返回结果进行解密
     */
    protected boolean isDecryptResponse() {
        return false;
    }

    /**
     * @return true:对返回BaseParseResponse中的data进行解密
     */
    protected boolean isDecryptResponseData() {
        return false;
    }
}
