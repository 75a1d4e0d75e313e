/*
 * Base of a fluent OkHttp request builder. Setters record the method, url, params, headers and
 * options and return the subclass type T; builder() turns them into a Request and a Call; enqueue
 * or execute runs that call and routes the outcome to a WrapsRequestCallback. Successful responses
 * go to the subclass's onResponse, while build errors, transport errors and non-2xx responses all
 * pass through onFailure. Calls must come in this order: setters, then builder(), then enqueue or
 * execute, because builder() reads the fields and the run methods use the call it creates.
 */
package com.ixverel.bhc.base.ahnet.request;

import android.text.TextUtils;

import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.WrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.progress.ProgressRequestBody;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppUtils;
import com.ixverel.bhc.base.utils.BHCThreadUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * T is the concrete subclass, so chained setters keep its type, and V is the result type the
 * callback receives.
 */
public abstract class BaseRequest<T extends BaseRequest, V> {

    private static final String CHARSET_NAME = "UTF-8";
    protected RequestMethod method = RequestMethod.POST;
    protected String url = "";
    protected boolean enableProgress = false;
    // 添加平台类型和版本号
    protected boolean appendPlatformAndVersion = true;
    protected boolean needDecode = false;
    protected boolean needDecodeData = false;
    /**
     * When true, keys and values are percent-encoded as UTF-8 before going into the query string
     * or form body.
     */
    protected boolean URLEncode = false;
    protected boolean elvoniaProtocol = true;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    /**
     * Created by builder(); stays null before that, for an empty url, or when building fails.
     */
    protected Call call;
    // Why builder() could not make the call; reported to the callback by enqueue and execute.
    protected IOException buildException;
    protected WrapsRequestCallback<V> wrapsRequestCallback;
    /**
     * Set only for POST with progress enabled, so that enqueue can attach the callback for upload
     * progress.
     */
    protected ProgressRequestBody requestBody;
    protected String flag;
    protected Object[] wraps;
    /**
     * builder() overwrites this with the current time in milliseconds, replacing any value set
     * through id().
     */
    protected long requestId;
    protected Object tag;

    public T get() {
        method = RequestMethod.GET;
        return (T) this;
    }


    public T post() {
        method = RequestMethod.POST;
        return (T) this;
    }


    public T head() {
        method = RequestMethod.HEAD;
        return (T) this;
    }


    public T put() {
        method = RequestMethod.PUT;
        return (T) this;
    }


    public T delete() {
        method = RequestMethod.DELETE;
        return (T) this;
    }


    public T patch() {
        method = RequestMethod.PATCH;
        return (T) this;
    }


    /**
     * A null or empty url is ignored and the previous value is kept.
     */
    public T url(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        return (T) this;
    }


    public T enableProgress(boolean enableProgress) {
        this.enableProgress = enableProgress;
        return (T) this;
    }


    public T appendPlatformAndVersion(boolean appendPlatformAndVersion) {
        this.appendPlatformAndVersion = appendPlatformAndVersion;
        return (T) this;
    }


    public T URLEncode(boolean URLEncode) {
        this.URLEncode = URLEncode;
        return (T) this;
    }


    public T needDecode(boolean needDecode) {
        this.needDecode = needDecode;
        return (T) this;
    }


    public T needDecodeData(boolean needDecodeData) {
        this.needDecodeData = needDecodeData;
        return (T) this;
    }


    public T elvoniaProtocol(boolean elvoniaProtocol) {
        this.elvoniaProtocol = elvoniaProtocol;
        return (T) this;
    }


    /**
     * Replaces the whole map rather than merging, and keeps the caller's map object itself. Null
     * or empty maps are ignored.
     */
    public T params(Map<String, String> params) {
        if (params == null || params.size() == 0) {
            return (T) this;
        }

        this.params = params;
        return (T) this;
    }


    /**
     * Null keys or values are dropped, and a repeated key overwrites the earlier value. A HashMap
     * is created only when no map exists yet.
     */
    public T addParams(String key, String value) {
        if (key == null || value == null) {
            return (T) this;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return (T) this;
    }


    /**
     * Same rules as params: replaces the whole map, and null or empty maps are ignored.
     */
    public T headers(Map<String, String> headers) {
        if (headers == null || headers.size() == 0) {
            return (T) this;
        }
        this.headers = headers;
        return (T) this;
    }


    /**
     * Same rules as addParams, applied to the header map.
     */
    public T addHeaders(String key, String value) {
        if (key == null || value == null) {
            return (T) this;
        }
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        return (T) this;
    }


    public T id(long requestId) {
        this.requestId = requestId;
        return (T) this;
    }


    public T tag(Object tag) {
        if (tag == null) {
            return (T) this;
        }
        this.tag = tag;
        return (T) this;
    }


    public T flag(String flag) {
        if (flag == null) {
            return (T) this;
        }
        this.flag = flag;
        return (T) this;
    }


    public T wraps(Object... wraps) {
        if (wraps == null) {
            return (T) this;
        }
        this.wraps = wraps;
        return (T) this;
    }

    /**
     * Rewrites url in place by appending a query string built from params and the platform and
     * version pair. Example: with params {a=1} and appendPlatformAndVersion true, the url gains
     * ?a=1&platform=android&version= followed by the app version; with no params and the flag off,
     * nothing is appended.
     */
    protected void getAppendParams() {
        StringBuilder url = new StringBuilder();
        url.append(this.url);
        try {
            StringBuilder paramsBuilder = new StringBuilder();
            if (appendPlatformAndVersion || (params != null && params.size() != 0)) {
                paramsBuilder.append("?");
            }
            if (params != null && params.size() != 0) {
                if (URLEncode) {
                    for (String key : params.keySet()) {
                        paramsBuilder.append(URLEncoder.encode(key, CHARSET_NAME)).append("=").append(URLEncoder.encode(params.get(key), CHARSET_NAME)).append("&");
                    }
                } else {
                    for (String key : params.keySet()) {
                        // Without URLEncode, raw keys and values are inserted as given, so callers
                        // must pass text that is already valid in a query.
                        paramsBuilder.append(key).append("=").append(params.get(key)).append("&");
                    }
                }
            }
            // The loop leaves a trailing &, which this pair follows; with the flag off, that &
            // stays at the end of the query.
            if (appendPlatformAndVersion) {
                paramsBuilder.append("platform").append("=").append("android").append("&");
                paramsBuilder.append("version").append("=").append(BHCAppUtils.getAppVersion());
            }
            url.append(paramsBuilder.toString());
        } catch (Exception e) {
            // On an encoding failure the partly built query is discarded and url stays unchanged,
            // because only the base url was appended so far.
            ElvoNiaLog.logException(e);
        }

        this.url = url.toString();
    }

    /**
     * Builds the POST form body from the same params and platform and version pair as the query
     * string. With URLEncode, pairs are encoded here and passed through addEncoded so FormBody
     * does not encode them again; otherwise FormBody.add encodes them itself.
     */
    protected RequestBody generalParams() {
        FormBody.Builder builder = new FormBody.Builder();
        try {
            if (params != null && params.size() != 0) {
                if (URLEncode) {
                    for (String key : params.keySet()) {
                        builder.addEncoded(URLEncoder.encode(key, CHARSET_NAME), URLEncoder.encode(params.get(key), CHARSET_NAME));
                    }
                } else {
                    for (String key : params.keySet()) {
                        builder.add(key, params.get(key));
                    }
                }
            }
        } catch (Exception e) {
            // After an encoding failure the remaining params are skipped, but platform and version
            // are still added below.
            ElvoNiaLog.logException(e);
        }
        if (appendPlatformAndVersion) {
            builder.addEncoded("platform", "android");
            builder.addEncoded("version", BHCAppUtils.getAppVersion());
        }
        return builder.build();
    }

    /**
     * Adds each caller header and then a charset header of UTF-8. Headers.Builder.add appends, so
     * a caller's own charset header sits alongside it rather than being replaced.
     */
    protected Headers generalHeader() {
        Headers.Builder builder = new Headers.Builder();
        if (headers != null && headers.size() != 0) {
            for (String key : headers.keySet()) {
                builder.add(key, headers.get(key));
            }
        }

        builder.add("charset", CHARSET_NAME);
        return builder.build();
    }


    /**
     * An empty url returns without creating a call. enqueue then returns null, and execute needs a
     * call to exist. A call that fails to build is kept in buildException and reaches the
     * callback's onError.
     */
    public T builder() {
        if (TextUtils.isEmpty(url)) {
            return (T) this;
        }

        try {
            Request.Builder builder = new Request.Builder();
            requestId = System.currentTimeMillis();

            Headers headers = generalHeader();
            if (headers != null) {
                builder.headers(headers);
            }
            if (tag != null) {
                builder.tag(tag);
            }

            // 各种请求方式
            switch (method) {
                // GET puts params into the query via getAppendParams, which must run before url is
                // handed to the Request builder.
                case GET:
                    getAppendParams();
                    builder.url(url);
                    builder.get();
                    break;
                case POST:
                    builder.url(url);
                    // Progress wraps the form body and keeps the wrapper in requestBody so enqueue
                    // can give it the callback.
                    if (enableProgress) {
                        requestBody = new ProgressRequestBody(generalParams());
                        builder.post(requestBody);
                    } else {
                        builder.post(generalParams());
                    }
                    break;
                case DELETE:
                    break;
                case PUT:
                    break;
                case PATCH:
                    break;
                case HEAD:
                    break;
                default:
                    break;
            }

            // 设置不做缓存
            builder.cacheControl(CacheControl.FORCE_NETWORK);
            // build
            Request request = builder.build();
            // generate the http request call
            call = OkHttpController.getOkHttpClient().newCall(request);

        } catch (Exception e) {
            // A failure, such as a url the Request builder rejects, is logged and saved as an
            // IOException, and call stays null.
            ElvoNiaLog.logException(e);
            buildException = new IOException(e.getMessage(), e);
        }
        return (T) this;
    }


    /**
     * Runs the call asynchronously and returns it, or returns null when there is no call. onBefore
     * is delivered on the UI thread, directly or through the UI executor, before the null-call
     * check, so it also fires when the build failed.
     */
    public Call enqueue(final WrapsRequestCallback<V> wrapsRequestCallback) {
        this.wrapsRequestCallback = wrapsRequestCallback;

        // Attached before the call starts so that upload progress reports reach this callback.
        if (requestBody != null) {
            requestBody.setRequestCallback(wrapsRequestCallback);
        }

        if (wrapsRequestCallback != null) {
            // 在主线程中回调
            if (BHCThreadUtils.isUIThread()) {
                wrapsRequestCallback.onBefore(url, call);
            } else {
                OkHttpController.getUIExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        wrapsRequestCallback.onBefore(url, call);
                    }
                });
            }
        }
        if (call == null) {
            // A build failure is reported through onFailure; with no call and no buildException,
            // as after an empty url, e is null and onFailure returns without a callback.
            onFailure(null, buildException);
            return null;
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BaseRequest.this.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    BaseRequest.this.onResponse(call, response);
                } else {
                    // A non-2xx response is closed here because onResponse will not consume it,
                    // and it becomes a RequestException carrying the status code.
                    response.close();
                    BaseRequest.this.onFailure(call, new RequestException(response));
                }
            }
        });

        return call;
    }


    /**
     * Runs the call synchronously, so onBefore, onResponse and the error callbacks all run on the
     * calling thread rather than the UI thread.
     */
    public Call execute(final WrapsRequestCallback<V> wrapsRequestCallback) {
        this.wrapsRequestCallback = wrapsRequestCallback;

        if (wrapsRequestCallback != null) {
            wrapsRequestCallback.onBefore(url, call);
        }
        if (call == null && buildException != null) {
            onFailure(null, buildException);
            return null;
        }
        Response response;
        try {
            response = call.execute();

            if (response.isSuccessful()) {
                BaseRequest.this.onResponse(call, response);
            } else {
                response.close();
                BaseRequest.this.onFailure(call, new RequestException(response));
            }
        } catch (IOException e) {
            // IOExceptions from execute or from the subclass's onResponse both end up here; other
            // exceptions propagate to the caller.
            BaseRequest.this.onFailure(call, e);
        }

        return call;
    }

    protected abstract void onResponse(Call call, Response response) throws IOException;

    /**
     * Maps an exception to exactly one callback. Timeouts and cancellations go to onError with a
     * fixed ErrorCode, connection and unknown-host failures go to onNetworkError, a status-code
     * RequestException becomes ERROR_RESPONSE_CODE, and anything else becomes ERROR_UNKNOWN with
     * the original message. Nothing is reported when there is no callback or no exception.
     */
    protected void onFailure(Call call, IOException e) {
        if (wrapsRequestCallback == null || e == null) {
            return;
        }

        // Order matters: SocketTimeoutException extends InterruptedIOException, and
        // ConnectException extends SocketException, so both must be tested before the cancel
        // branch or they would be reported as cancellations.
        if (e instanceof SocketTimeoutException) {//捕获超时异常
            wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_TIMEOUT, "网络请求超时，请稍后重试"));
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            wrapsRequestCallback.onNetworkError(url, flag, wraps);
        } else if (e instanceof InterruptedIOException || e instanceof SocketException || "Canceled".equals(e.getMessage())) {
            wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_OPTION_CANCEL, "请求取消"));
        } else if (e instanceof RequestException) {
            // Example: a 404 response produces a message ending in 404.
            String errMsg = "服务器响应错误，响应码:" + ((RequestException) e).getResponseCode();
            wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_RESPONSE_CODE, errMsg));
        } else {
            wrapsRequestCallback.onError(url, flag, wraps, new RequestException(ErrorCode.ERROR_UNKNOWN, e.getMessage()));
        }
    }

    public boolean isEnableProgress() {
        return enableProgress;
    }

    public boolean isAppendPlatformAndVersion() {
        return appendPlatformAndVersion;
    }

    public Call getCall() {
        return call;
    }

}
