/*
 * Base for a POST request that builds its own headers, body and URL, sends itself through a server
 * client, and takes the outcome back as an RxJava Observer. execute stores the callback and hands
 * this object to the client field, or to the ThreadPoolServerClient singleton when that field is
 * null; the client pipeline then calls onSubscribe, onNext with the parsed JSON, and onError or
 * onComplete. onResponse validates through the interceptor or the shared ResponseDispatcher before
 * parsing, and may resend once when an ErrorResponse escapes. syncExecute does the same on the
 * calling thread. tag and retryCount are read by the clients and passed to TokenManager before
 * each send.
 */
package com.talriro.wypermitsdk.net;

import android.app.Activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.talriro.wypermitsdk.callback.ResponseHandler;
import com.talriro.wypermitsdk.exception.ApiException;
import com.talriro.wypermitsdk.exception.ErrorHandler;
import com.talriro.wypermitsdk.exception.ErrorResponse;
import com.talriro.wypermitsdk.exception.ErrorUtils;
import com.talriro.wypermitsdk.exception.NetworkException;

public abstract class BaseRequest2<R> implements Observer {


    private ErrorHandler errorHandler;
    private DefaultServerClient client;
    private WeakReference<Activity> activityRef;
    /**
     * When true, syncExecute returns null instead of rethrowing a failure.
     */
    private boolean nullOnError = false;
    /**
     * Suppresses the ListenerDispatcher error message in shouldReport, except when a per-request
     * errorHandler is set, which decides alone.
     */
    private boolean ignoreError = false;
    /**
     * When true, lifecycle events go to ListenerDispatcher: onStart on subscribe, and onComplete
     * on completion, error or cancel.
     */
    private boolean showLoading = false;
    /**
     * Subscription handle from onSubscribe; cancel disposes it to stop the pending pipeline.
     */
    private Disposable disposable;
    /**
     * Replaced by TokenManager.refresh before each send when retry is on and a token exists; an
     * empty tag disables the resend in onResponse.
     */
    private String tag = "";
    /**
     * 1 for a first attempt and 2 once a resend has been armed; passed to TokenManager.refresh
     * along with the tag.
     */
    private int retryCount = 1;
    /**
     * Copies the global NetConfig.retryEnabled as it is when this object is constructed.
     */
    private boolean retryEnabled = NetConfig.retryEnabled;
    /**
     * When set, replaces ResponseDispatcher for validating responses in both onResponse and
     * syncExecute.
     */
    private ResponseHandler interceptor;

    /**
     * Copies each header from getHeaders onto a copy of headers. Because set replaces same-named
     * entries, the extra headers win over the config-built ones. The caller must check that
     * getHeaders is non-null.
     */
    private Headers addHeaders(Headers headers) {
        Set<String> names = this.getHeaders().names();
        Headers.Builder builder = headers.newBuilder();
        for (String name : names) {
            builder.set(name, this.getHeaders().get(name));
        }
        return builder.build();
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public BaseRequest2<R> setInterceptor(ResponseHandler handler) {
        this.interceptor = handler;
        return this;
    }

    public BaseRequest2<R> setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
        return this;
    }

    /**
     * The callback is stored before dispatch because the async pipeline later delivers to
     * listener. Only exceptions thrown while scheduling reach onFailure here; later failures
     * arrive through onError.
     */
    public void execute(final ResultCallback<R> callback) {
        this.listener = callback;
        try {
            if (client == null) {
                // getInstance throws SdkRuntimeException until NetFacade.init has run; the catch
                // below turns that into onFailure.
                ThreadPoolServerClient.getInstance().requestAsync(this);
            } else {
                this.client.requestAsync(this);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }

    /**
     * Override this to target another host; null or empty falls back to NetConfig.baseUrl in
     * buildUrl.
     */
    public String getBaseUrl() {
        return "";
    }

    protected abstract String getPath();

    /**
     * Extra headers merged over the buildHeaders result; null means none.
     */
    public Headers getHeaders() {
        return null;
    }

    protected abstract Headers buildHeaders(BaseHeaderRequest config) throws JSONException;

    protected abstract RequestBody buildBody() throws JSONException;

    /**
     * When true, the clients' checkToken rejects the request if the config token is null.
     */
    public boolean needsToken() {
        return false;
    }

    protected abstract R parseResponse(JSONObject response) throws JSONException;

    /**
     * A per-request errorHandler decides alone and reports whatever it would not retry, ignoring
     * showLoading and ignoreError. Otherwise a report needs showLoading on, ignoreError off, and
     * the global handler or ErrorUtils to call the error non-retryable. Example: showLoading true,
     * ignoreError false, no handlers, and isRetryable false give true.
     */
    private boolean shouldReport(Throwable e) {
        if (this.errorHandler != null) {
            return !this.errorHandler.shouldRetry(e);
        } else if (NetConfig.errorHandler != null) {
            return showLoading && !ignoreError && !NetConfig.errorHandler.shouldRetry(e);
        } else if (showLoading && !ignoreError && !ErrorUtils.isRetryable(e)) {
            return true;
        }
        return false;
    }

    /**
     * Joins base and path with no separator added, so one of them must carry the slash; a base
     * ending in /api plus the path /login gives .../api/login.
     */
    private String buildUrl(String basePath) {
        String baseUrl;
        if (this.getBaseUrl() != null && this.getBaseUrl().length() > 0) {
            baseUrl = this.getBaseUrl();
        } else {
            baseUrl = NetConfig.baseUrl;
        }
        return baseUrl + basePath;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Uses the same precedence as shouldReport: the request handler, then the global handler, then
     * ErrorUtils.
     */
    private String getErrorMessage(Throwable e) {
        if (errorHandler != null) {
            return errorHandler.describe(e);
        }

        if (NetConfig.errorHandler != null) {
            return NetConfig.errorHandler.describe(e);
        }

        return ErrorUtils.getErrorMessage(e);
    }


    /**
     * Builds the body before the headers, and sends as POST. Extra headers are applied last, so
     * they override config headers with the same name.
     */
    protected Request buildRequest(BaseHeaderRequest config) throws JSONException {
        RequestBody body = buildBody();
        Headers headers = buildHeaders(config);
        if (null != this.getHeaders()) {
            headers = addHeaders(headers);
        }

        return new Request.Builder()
                .headers(headers)
                .url(buildUrl(getPath()))
                .post(body).build();
    }

    /**
     * Text of the body, used for the request and retry log lines.
     */
    protected abstract String getBodyString() throws JSONException;

    /**
     * Without an interceptor, the dispatcher is asked to allow a retry only on a first attempt
     * with retry enabled and a non-empty tag. retryCount becomes 2 before dispatch, so a resend
     * never asks again. Example: retryEnabled true, retryCount 1 and tag "a" give needRetry true;
     * the resent response sees retryCount 2 and gets needRetry false.
     */
    public void onResponse(JSONObject response) {
        try {
            try {
                if (interceptor != null) {
                    interceptor.handle(response);
                } else {
                    boolean needRetry = retryEnabled && retryCount == 1 && tag.length() > 0;
                    retryCount = 2;
                    ResponseDispatcher.getInstance().dispatch(response, needRetry);
                }
                if (listener != null) {
                    listener.onSuccess(parseResponse(response));
                }
            } catch (ErrorResponse errorResponse) {
                // An ErrorResponse with retry off or no tag becomes an ApiException, which the
                // outer catch passes to onError.
                if (!retryEnabled || tag.length() <= 0) {
                    throw new ApiException(errorResponse);
                }
                // retry the request once
                setRetryCount(2);
                NetConfig.log("BaseRequestrequest retry-->[" + getPath() + "]:" + getBodyString());
                // Resends through the same client with the same callback. TokenManager.refresh
                // receives retryCount 2, and without an interceptor the dispatcher then gets
                // needRetry false.
                execute(listener);
            }
        } catch (Exception e) {
            // Parse errors and wrapped API errors all take the Observer error path, so loading
            // state and the callback failure are handled in one place.
            onError(e);
        }
    }

    /**
     * Blocking variant that runs on the calling thread and does not touch listener or
     * ListenerDispatcher. It resets retryCount to 1. If an ErrorResponse escapes the first
     * attempt, it sends once more with retryCount 2 and needRetry false, so the dispatcher wraps
     * any further ErrorResponse. With nullOnError set, failures return null instead of being
     * thrown.
     */
    public R syncExecute() throws ApiException, ErrorResponse, NetworkException, IOException, JSONException {
        setRetryCount(1);
        try {
            JSONObject response;
            if (client == null) {
                response = ThreadPoolServerClient.getInstance().request(this);
            } else {
                response = client.request(this);
            }
            if (interceptor == null) {
                ResponseDispatcher.getInstance().dispatch(response, retryEnabled);
            } else {
                interceptor.handle(response);
            }
            return parseResponse(response);
        } catch (ErrorResponse errorResponse) {
            if (!retryEnabled) {
                // Reached when retry is off but an ErrorResponse still escaped, for example from
                // an interceptor; it is reported as an ApiException.
                throw new ApiException("错误的调用了tokenRefresh方法");
            }

            setRetryCount(2);
            try {
                JSONObject response;
                if (client == null) {
                    response = ThreadPoolServerClient.getInstance().request(this);
                } else {
                    response = client.request(this);
                }
                if (interceptor == null) {
                    ResponseDispatcher.getInstance().dispatch(response, false);
                } else {
                    interceptor.handle(response);
                }
                return parseResponse(response);
            } catch (Exception e1) {
                // A failure here is not seen by the sibling catch below, so nullOnError is checked
                // again.
                if (nullOnError) {
                    return null;
                }
                throw e1;
            }
        } catch (Exception e) {
            if (nullOnError) {
                return null;
            }
            throw e;
        }
    }

    /**
     * Stops the pending pipeline and detaches the callback. A CancellableCallback gets onCancel,
     * and any exception from it is printed, not propagated. listener is cleared last, so later
     * deliveries find no callback.
     */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }

        if (showLoading) {
            ListenerDispatcher.getInstance().onComplete();
        }

        try {
            if (listener instanceof CancellableCallback) {
                ((CancellableCallback) listener).onCancel();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        this.listener = null;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getTag() {
        return tag;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    /**
     * Receives the parsed result or the failure; set by execute and cleared by cancel.
     */
    private ResultCallback<R> listener;

    /**
     * Called by the pipeline before work starts; the Disposable is kept so cancel can stop the
     * work.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        if (showLoading) {
            ListenerDispatcher.getInstance().onStart();
        }
        this.disposable = disposable;
    }

    @Override
    public void onNext(Object obj) {
        // The client pipelines emit the JSONObject parsed from the body, so the cast holds for
        // them.
        onResponse((JSONObject) obj);
    }

    /**
     * Terminal failure path: an optional user message, the end of loading, removal of the
     * activity-tracking entry, then the callback. Each step is skipped when its guard is false.
     */
    @Override
    public void onError(Throwable e) {
        if (shouldReport(e)) {
            ListenerDispatcher.getInstance().onError(getErrorMessage(e));
        }

        if (showLoading) {
            ListenerDispatcher.getInstance().onComplete();
        }

        if (activityRef != null) {
            ActivityTracker.getInstance().remove(activityRef.get(), this);
            activityRef.clear();
            activityRef = null;
        }
        if (listener != null) {
            listener.onFailure(e);
        }

        e.printStackTrace();
    }

    @Override
    public void onComplete() {

        if (showLoading) {
            ListenerDispatcher.getInstance().onComplete();
        }

        if (activityRef != null) {
            ActivityTracker.getInstance().remove(activityRef.get(), this);
            activityRef.clear();
            activityRef = null;
        }
    }

}
