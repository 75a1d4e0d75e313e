/*
 * Supplies the request path and headers; buildHeadersForTag ignores the tag and defers to
 * buildHeaders, which returns null unless overridden.
 */
package talriro.com.login.net;

import okhttp3.Headers;

public abstract class RequestConfig {

    public abstract String getPath();

    @Deprecated
    public Headers buildHeaders(Object config) {
        return null;
    }

    public Headers buildHeadersForTag(Object config, String tag) {
        return buildHeaders(config);
    }
}
