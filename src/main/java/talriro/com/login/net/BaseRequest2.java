/*
 * Base class for one POST request, which is sent either asynchronously, through an RxJava chain in
 * which this object is the Observer, or synchronously through executeSync. Subclasses supply the
 * path, body, headers, parameter text and parsing, and buildRequest joins them into an OkHttp
 * Request. Each response first passes a validator: the per-request jsonCallback, or else the
 * shared LoginRetryHandler. An ApiException from the validator causes one retry with retryCount
 * set to 2, but only when retry is enabled and a token is set.
 */
package talriro.com.login.net;

import android.app.Activity;

import talriro.com.login.callback.ResponseCallback;
import talriro.com.login.error.ApiException;
import talriro.com.login.error.ErrorHandler;
import talriro.com.login.error.ErrorUtils;
import talriro.com.login.error.ServerException;
import talriro.com.login.error.TokenExpiredException;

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

public abstract class BaseRequest2<R> implements Observer {
    private Disposable disposable;
    private WeakReference<Activity> activityRef;
    private ResponseCallback jsonCallback;
    private ResultCallback<R> callback;
    private ServerClient client;
    private ErrorHandler errorHandler;
    private boolean silent = false;
    private boolean tokenRequired = false;
    private boolean showProgress = false;
    /**
     * Stays empty until OkHttpServerClient attaches a token; while it is empty, the async retry is
     * off.
     */
    private String token = "";
    /**
     * 1 marks a first attempt and 2 a retry. The value is passed to TokenManager.getToken, and
     * handleResponse retries only while it is 1.
     */
    private int retryCount = 1;
    /**
     * Copied from NetLog.logEnabled when the object is built, so NetworkConfig.setDefaultNeedRetry
     * affects only requests created afterwards.
     */
    private boolean needRetry = NetLog.logEnabled;

    public BaseRequest2<R> setJsonCallback(ResponseCallback listener) {
        jsonCallback = listener;
        return this;
    }

    public BaseRequest2<R> setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
        return this;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * The callback is stored before dispatch so that handleResponse and onError can reach it. A
     * failure during dispatch goes straight to callback.onError and skips this object's onError.
     */
    public void subscribe(ResultCallback<R> callback) {
        this.callback = callback;
        try {
            if (client == null) {
                OkHttpServerClient.getInstance().subscribeRequest(this);
            } else {
                client.executeAsync(this);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    protected abstract String getPath();

    protected Request buildRequest(RequestConfig config) throws JSONException {
        RequestBody body = buildBody();
        Headers rawHeaders = buildHeaders(config);
        if (getExtraHeaders() != null) {
            rawHeaders = mergeHeaders(rawHeaders);
        }
        return new Request.Builder()
                .headers(rawHeaders)
                .url(buildUrl(getPath()))
                .post(body)
                .build();
    }

    protected abstract RequestBody buildBody() throws JSONException;

    protected abstract Headers buildHeaders(RequestConfig config) throws JSONException;

    /**
     * getExtraHeaders is called again for every name, so an override should return equal headers
     * on each call.
     */
    private Headers mergeHeaders(Headers defaultHeaders) {
        Set<String> names = getExtraHeaders().names();
        Headers.Builder builder = defaultHeaders.newBuilder();
        for (String name : names) {
            builder.set(name, getExtraHeaders().get(name));
        }
        return builder.build();
    }

    public Headers getExtraHeaders() {
        return null;
    }

    public void handleResponse(JSONObject resp) {
        // The snapshot keeps the attempt number from before the else branch sets retryCount to 2,
        // so the catch below can still tell whether this was the first attempt.
        int count = retryCount;
        try {
            try {
                if (jsonCallback != null) {
                    jsonCallback.onResponse(resp);
                } else {
                    // Example: needRetry true, retryCount 1 and token abc give true, so
                    // LoginRetryHandler rethrows the ApiException. On the retry, retryCount is 2,
                    // the value is false, and the handler wraps the exception instead.
                    boolean triggerLogin = needRetry && retryCount == 1 && token.length() > 0;
                    retryCount = 2;
                    LoginRetryHandler.getInstance().handleResponse(resp, triggerLogin);
                }
                if (callback != null) {
                    callback.onSuccess(parseResponse(resp));
                }
            } catch (ApiException e) {
//            token失效的重试逻辑，归结到这里
                if (!needRetry || count != 1 || token.length() <= 0) {
                    // When retry is off, on a second attempt, or when there is no token, the
                    // ApiException becomes a ServerException, and the outer catch sends it to
                    // onError.
                    throw new ServerException(e);
                }
                // The resubscribe reuses this object with retryCount 2, so it counts as the second
                // attempt and cannot loop.
                setRetryCount(2);
                NetLog.log("BaseRequestrequest retry-->[" + getPath() + "]:" + getParamsString());
                subscribe(callback);
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    protected abstract R parseResponse(JSONObject response) throws JSONException;

    protected abstract String getParamsString() throws JSONException;

    /**
     * Makes at most two attempts, both on the calling thread. The first runs with retryCount 1,
     * and an ApiException it raises starts the second.
     */
    public R executeSync()
            throws ServerException, ApiException, TokenExpiredException, IOException, JSONException {
        setRetryCount(1);
        try {
            JSONObject resp;
            if (client == null) {
                resp = OkHttpServerClient.getInstance().execute(this);
            } else {
                resp = client.execute(this);
            }
            if (jsonCallback == null) {
                LoginRetryHandler.getInstance().handleResponse(resp, needRetry);
            } else {
                jsonCallback.onResponse(resp);
            }
            return parseResponse(resp);
        } catch (ApiException e) {
            // With retry off, an ApiException can only come from jsonCallback, because the handler
            // already wraps its own, and it is reported with a fixed message.
            if (!needRetry) {
                throw new ServerException("错误的调用了tokenRefresh方法");
            }
            setRetryCount(2);
            try {
                JSONObject resp;
                if (client == null) {
                    resp = OkHttpServerClient.getInstance().execute(this);
                } else {
                    resp = client.execute(this);
                }
                if (jsonCallback == null) {
                    // Passing false makes the handler wrap any further ApiException, so there is
                    // no third attempt.
                    LoginRetryHandler.getInstance().handleResponse(resp, false);
                } else {
                    jsonCallback.onResponse(resp);
                }
                return parseResponse(resp);
            } catch (Exception ee) {
                if (!silent) {
                    throw ee;
                }
                return null;
            }
        } catch (Exception e) {
            if (!silent) {
                throw e;
            }
            return null;
        }
    }

    /**
     * Each cleanup step is guarded, and an exception from onFinish is printed rather than thrown,
     * so callback is still cleared afterwards.
     */
    public void release() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        if (showProgress) {
            LoginListenerProxy.getInstance().onLogout();
        }
        try {
            if (callback instanceof SimpleCallback) {
                ((SimpleCallback<R>) callback).onFinish();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        callback = null;
    }

    public String getBaseUrl() {
        return "";
    }

    private String buildUrl(String path) {
        // A null or empty base URL falls back to NetLog.serverUrl. The path is appended with no
        // separator, so path /p on base b gives b/p.
        return (getBaseUrl() != null && getBaseUrl().length() > 0 ? getBaseUrl() : NetLog.serverUrl) + path;
    }

    public boolean shouldCache() {
        return false;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getToken() {
        return token;
    }

    public boolean isNeedRetry() {
        return needRetry;
    }

    @Override
    public void onComplete() {
        if (showProgress) {
            LoginListenerProxy.getInstance().onLogout();
        }
        if (activityRef != null) {
            ActivityRequestManager.getInstance().removeRequest(activityRef.get(), this);
            activityRef.clear();
            activityRef = null;
        }
    }

    /**
     * When an errorHandler is set, it decides alone. Otherwise an error is reported only for
     * requests that show progress and need no token, and only if it is not retryable. Example:
     * ServerException code -6 is retryable, so nothing is reported.
     */
    private boolean shouldReport(Throwable e) {
        if (errorHandler != null) {
            return !errorHandler.isRetryableError(e);
        }
        if (NetLog.loginListener != null) {
            return showProgress && !tokenRequired && !NetLog.loginListener.isRetryableError(e);
        }
        return showProgress && !tokenRequired && !ErrorUtils.isRetryableError(e);
    }

    /**
     * Reports the error, ends the progress, unregisters the activity, and then passes the error
     * on. The callback stays set so that release can still call onFinish.
     */
    @Override
    public void onError(Throwable e) {
        if (shouldReport(e)) {
            LoginListenerProxy.getInstance().onLoginError(getErrorMessage(e));
        }
        if (showProgress) {
            LoginListenerProxy.getInstance().onLogout();
        }
        if (activityRef != null) {
            ActivityRequestManager.getInstance().removeRequest(activityRef.get(), this);
            activityRef.clear();
            activityRef = null;
        }
        if (callback != null) {
            callback.onError(e);
        }
        e.printStackTrace();
    }

    private String getErrorMessage(Throwable e) {
        if (errorHandler != null) {
            return errorHandler.getErrorMessage(e);
        }
        if (NetLog.loginListener != null) {
            return NetLog.loginListener.getErrorMessage(e);
        }
        return ErrorUtils.getErrorMessage(e);
    }

    @Override
    public void onNext(Object json) {
        handleResponse((JSONObject) json);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showProgress) {
            LoginListenerProxy.getInstance().onLoginRequired();
        }
        disposable = d;
    }
}
