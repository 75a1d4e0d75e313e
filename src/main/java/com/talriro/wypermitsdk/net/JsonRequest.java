/*
 * Specializes the request base for JSON bodies. A subclass supplies getJsonBody, whose text feeds
 * the body, the config-built headers and the log line.
 */
package com.talriro.wypermitsdk.net;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public abstract class JsonRequest<R> extends BaseRequest2<R> {

    @Override
    protected Headers buildHeaders(BaseHeaderRequest config) throws JSONException {
        // getJsonBody is called again in buildBody and for logging.
        return config.buildHeaders(getJsonBody(), getPath());
    }

    @Override
    protected RequestBody buildBody() throws JSONException {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                getJsonBody());
    }

    protected abstract String getJsonBody() throws JSONException;


    @Override
    protected String getBodyString() throws JSONException {
        return getJsonBody();
    }

}
