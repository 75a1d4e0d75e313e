/*
 * Adapts BaseRequest2 to a JSON body: one string from the subclass is used to build the headers,
 * as the request body, and as the logged parameters.
 */
package talriro.com.login.net;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public abstract class JsonRequest<R> extends BaseRequest2<R> {

    protected abstract String getJsonBody() throws JSONException;

    /**
     * getJsonBody is called separately for the headers, the body and the logging, so it should
     * return the same text each time.
     */
    @Override
    protected Headers buildHeaders(RequestConfig config) throws JSONException {
        return config.buildHeadersForTag(getJsonBody(), getPath());
    }

    @Override
    protected RequestBody buildBody() throws JSONException {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getJsonBody());
    }

    @Override
    protected String getParamsString() throws JSONException {
        return getJsonBody();
    }

}
