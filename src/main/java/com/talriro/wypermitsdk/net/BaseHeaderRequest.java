package com.talriro.wypermitsdk.net;

import okhttp3.Headers;

/**
 * What every request of the SDK shares: the headers built for a request, the delimiter of its
 * fields and the token it carries (the SDK signs its requests instead, so no token is set here).
 */
public abstract class BaseHeaderRequest {

    public abstract String getDelimiter();

    public abstract Headers buildHeaders(Object requestTag, String evenegId);

    public String getToken() {
        return NetConfig.token;
    }
}
