/*
 * Supplies request settings: the path comes from the ServerEnvironment singleton at each call, and
 * no shared headers are added.
 */
package talriro.com.login.server.config;

import talriro.com.login.net.RequestConfig;
import talriro.com.login.facade.ServerEnvironment;

import okhttp3.Headers;

/**
 * 为请求设置参数
 */
public class ServerRequestConfig extends RequestConfig {

    @Override
    public String getPath() {
        return ServerEnvironment.getInstance().getServerPath();
    }

    @Override
    public Headers buildHeadersForTag(Object tag, String requestId) {
        // Returns an empty header set, whatever tag and requestId are.
        Headers.Builder headersBuilder = new Headers.Builder();
        return headersBuilder.build();
    }

}
