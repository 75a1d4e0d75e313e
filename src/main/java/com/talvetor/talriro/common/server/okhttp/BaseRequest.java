/*
 * Base for one POST request returning JSON that also serves as its own RxJava Observer. Subclasses
 * supply the path, headers, body, a result mapper and a log label, and build assembles the okhttp
 * Request. execute runs synchronously through the shared or a private client, while schedule
 * passes this Observer to the client's executeAsync. Responses go through a code check, and a
 * TokenInvalidException can cause one resend with tokenType 2. The spinner, lifecycle binding,
 * toast and listener are handled in onError, onComplete and cancel.
 */
package com.talvetor.talriro.common.server.okhttp;

import android.app.Activity;
import android.util.Log;

import com.talvetor.talriro.common.server.exception.ExceptionUtils;
import com.talvetor.talriro.common.server.exception.IExceptionToast;
import com.talvetor.talriro.common.server.exception.OperationFailedException;
import com.talvetor.talriro.common.server.exception.TokenInvalidException;
import com.talvetor.talriro.common.server.module.ICodeCheck;
import com.talvetor.talriro.common.server.ssl.SSLManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * RxJava2 基础功能
 */

public abstract class BaseRequest<R> implements Observer<JSONObject> {

    private static final String TAG = "BaseRequest";

    /**
     * When true, execute returns null instead of throwing; the asynchronous path ignores it.
     */
    private boolean mEatException = false;
    /**
     * Consulted only when no per-request exceptionToast is set.
     */
    private boolean mHideToast = false;
    /**
     * Set by loading(). It gates the spinner, and without an exceptionToast no toast appears
     * unless it is true.
     */
    public boolean mShowLoading = false;

    private Disposable mDisposable;
    /**
     * Weak, so the request does not keep a finished Activity alive.
     */
    private WeakReference<Activity> mLifecycleBinder;
    /**
     * Null means the shared OkHttpServerClientImpl is used.
     */
    private PrivatelyServiceClient mClient;
    private SimplifyJSONListener<R> listener;
    private IExceptionToast exceptionToast;

    // 全局状态码处理
    private ICodeCheck mCodeCheck;
    /**
     * Last Request built; null until build runs.
     */
    private Request request;

    /**
     * execute and reset set 1; the token paths switch to 2 before a resend.
     */
    private int tokenType = 1; // 1-当前ticket 2-刷新ticket
    // Set while a token retry is scheduled from onNext, so the first stream's onComplete keeps
    // the loading and lifecycle binding for the retried request.
    private boolean mRetrying = false;
    /**
     * The asynchronous token retry happens only when this is non-empty.
     */
    private String mTokenMark = "";
    /**
     * Defaults to the global setting; tokenRefresh overrides it per request.
     */
    private boolean mTokenRefreshable = RuntimeHelper.TOKEN_REFRESHABLE;

    protected abstract String url();

    protected abstract Headers buildHeader(WYHttpClientOption mOption) throws Exception;

    protected abstract RequestBody buildBody() throws Exception;

    protected abstract R result(JSONObject object) throws Exception;

    protected abstract String info() throws Exception;

    /**
     * Extra headers that build merges over buildHeader's result; null means none.
     */
    public Headers getExtHeader() {
        return null;
    }

    /**
     * A non-empty value replaces RuntimeHelper.DOMAIN as the URL prefix.
     */
    public String getDomain() {
        return "";
    }

    public boolean needLogin() {
        return false;
    }

    public void reset() {
        setTokenType(1);
    }

    /**
     * The body is built before the headers. The request is always a POST to the prefixed path and
     * is also kept for getRequest.
     */
    protected Request build(WYHttpClientOption mOption) throws Exception {
        RequestBody body = buildBody();
        Headers headers = buildHeader(mOption);
        if (getExtHeader() != null) {
            headers = joinHeader(headers);
        }

        request = new Request.Builder()
                .headers(headers)
                .url(createUrl(url()))
                .post(body)
                .build();


        return request;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Builder.set replaces existing values, so a base header "Accept: a" plus an extra "Accept: b"
     * leaves only "Accept: b".
     */
    private Headers joinHeader(Headers headers) {
        Set<String> names = getExtHeader().names();
        Headers.Builder builder = headers.newBuilder();
        for (String key : names) {
            builder.set(key, getExtHeader().get(key));
        }
        return builder.build();
    }

    /**
     * Joins by plain concatenation, so either the host or the path must supply the separating
     * slash.
     */
    private String createUrl(String url) {
        String host = RuntimeHelper.DOMAIN;

        if (getDomain() != null && getDomain().length() > 0) {
            host = getDomain();
        }

        return host + url;
    }

    /**
     * The listener is stored first because the callbacks read it; an exception thrown by
     * executeAsync reaches only listener.onFailed, skipping onError.
     */
    public void schedule(SimplifyJSONListener<R> listener) {
        this.listener = listener;
        try {
            if (mClient == null) {
                OkHttpServerClientImpl.getInstance().executeAsync(this);
            } else {
                mClient.executeAsync(this);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(e);
            }
        }
    }

    /**
     * Sends, checks the response code, then maps it with result. On an invalid token with
     * refreshing on, it resends once with tokenType 2 and passes false to checkResponse for the
     * resend.
     */
    public R execute() throws Exception {
        R result = null;
        // 初次调用执行
        setTokenType(1);

        try {
            JSONObject object;
            if (mClient == null) {
                object = OkHttpServerClientImpl.getInstance().execute(this);
            } else {
                object = mClient.execute(this);
            }

            if (mCodeCheck == null) {
                CodeCheckDelegate.getInstance().checkResponse(object, mTokenRefreshable);
            } else {
                mCodeCheck.checkGlobalCode(object);
            }

            result = result(object);
            return result;
        } catch (TokenInvalidException e) {
            if (mTokenRefreshable) {
                setTokenType(2);
                try {
                    JSONObject retryObject;
                    if (mClient == null) {
                        retryObject = OkHttpServerClientImpl.getInstance().execute(this);
                    } else {
                        retryObject = mClient.execute(this);
                    }
                    if (mCodeCheck == null) {
                        CodeCheckDelegate.getInstance().checkResponse(retryObject, false);
                    } else {
                        mCodeCheck.checkGlobalCode(retryObject);
                    }

                    result = result(retryObject);
                    return result;
                } catch (Exception ee) {
                    if (!mEatException) {
                        throw ee;
                    }
                    return null;
                }
            } else {
                // Reached when the code check throws TokenInvalidException although refreshing is
                // off for this request.
                throw new OperationFailedException("错误的调用了tokenRefresh方法");
            }
        } catch (Exception e) {
            if (e instanceof ConnectException) {
                CodeCheckDelegate.getInstance().handleFrameworkError(e);
            }

            // 是否吃掉异常
            if (!mEatException) {
                throw e;
            }
            // result is null on every path here, so an eaten failure returns null.
            return result;
        }
    }

    /**
     * Disposes the stream, drops the Activity reference, hides the spinner, notifies a cancellable
     * listener, then nulls the listener so later callbacks skip it.
     */
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mLifecycleBinder != null) {
            mLifecycleBinder.clear();
            mLifecycleBinder = null;
        }

        if (mShowLoading) {
            // 这里也需要管控一下
            LoadingDelegate.getInstance().dismissLoading();
        }

        // 手动取消任务的话,需要通知onCancel
        try {
            // A throw from onCancel is printed and does not stop the listener from being cleared.
            if (listener instanceof CancellableJSONListener) {
                ((CancellableJSONListener) listener).onCancel();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // 释放引用
        this.listener = null;
    }


    @Override
    public void onSubscribe(Disposable disposable) {
        // The spinner appears when the subscription starts, not when loading() is called. A token
        // retry keeps the spinner of the first stream.
        if (mShowLoading && !mRetrying) {
            LoadingDelegate.getInstance().showLoading();
        }
        // Replaced on each subscription, so after a retry cancel disposes the resent stream.
        mDisposable = disposable;
    }

    @Override
    public void onNext(JSONObject object) {
        // 直接处理结果
        try {
            try {
                if (mCodeCheck == null) {
                    // 默认处理逻辑
                    boolean tokenInvalidThrowable = mTokenRefreshable && tokenType == 1 && mTokenMark.length() > 0;
                    // Set before the check, so any later response on this request is not treated
                    // as a first attempt.
                    tokenType = 2;
                    CodeCheckDelegate.getInstance().checkResponse(object, tokenInvalidThrowable);
                } else {
                    // 自定义逻辑
                    mCodeCheck.checkGlobalCode(object);
                }

                // After cancel the listener is null, and result mapping is skipped entirely.
                if (listener != null) {
                    listener.onSuccess(result(object));
                }


            } catch (TokenInvalidException e) {
                //刷新token
                if (mTokenRefreshable && mTokenMark.length() > 0) {
                    setTokenType(2);
                    RuntimeHelper.logDebug("BaseRequestrequest retry-->[" + url()
                            + "]:" + info());
                    mRetrying = true;
                    // Resubmits this same object as the Observer, with the current listener.
                    schedule(listener);
                } else {
                    // Keeps code, flag and response, so onError's toast rules see an ordinary
                    // operation failure.
                    throw new OperationFailedException(e);
                }
            }
        } catch (Exception e) {
            // 错误结果处理
            this.onError(e);
        }
    }


    /**
     * Unlike onComplete, this ignores mRetrying and always clears the spinner and lifecycle, then
     * reports to the listener.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof SSLHandshakeException) { // SSL证书过期
            // Asks SSLManager, built from NetClient's settings, to recheck certificates; the error
            // still continues to the listener.
            SSLManager.getInstance(NetClient.getContext(), NetClient.getCer(), NetClient.getIsDoctor()).checkCertificates();
        }
        if (e instanceof ConnectException) {
            CodeCheckDelegate.getInstance().handleFrameworkError(e);
        }
        if (isShowToast(e)) {            // Toast处理
            LoadingDelegate.getInstance().showToast(toastText(e));
        }
        if (mShowLoading) {
            LoadingDelegate.getInstance().dismissLoading();
        }
        if (mLifecycleBinder != null) {
            RequestLifecycle.getInstance().unregister(mLifecycleBinder.get(), this);
            mLifecycleBinder.clear();
            mLifecycleBinder = null;
        }
        if (listener != null) {
            listener.onFailed(e);
        }

        e.printStackTrace();
    }

    /**
     * A per-request exceptionToast decides alone. Otherwise a toast needs loading on, hideToast
     * off and the global or default policy not hiding it. For example, in a non-debug build with
     * no policies set, an OperationFailedException with flag 0 shows no toast.
     */
    private boolean isShowToast(Throwable t) {
        boolean isShowLoading = true;
        if (exceptionToast != null) {
            isShowLoading = !exceptionToast.isHideToast(t);
        } else if (RuntimeHelper.et != null) {
            // 是否显示异常吐司
            isShowLoading = !(!mShowLoading || mHideToast || RuntimeHelper.et
                    .isHideToast(t));
        } else {
            isShowLoading = !(!mShowLoading || mHideToast || ExceptionUtils.shouldSuppressToast(t));
        }
        return isShowLoading;
    }

    /**
     * Same precedence as isShowToast, so the text comes from the same policy that decided
     * visibility.
     */
    private String toastText(Throwable t) {
        String toastText;
        if (exceptionToast != null) {
            toastText = exceptionToast.formatExceptionMessage(t);
        } else if (RuntimeHelper.et != null) {
            toastText = RuntimeHelper.et.formatExceptionMessage(t);
        } else {
            toastText = ExceptionUtils.getErrorMessage(t);
        }
        return toastText;
    }

    @Override
    public void onComplete() {
        // Success is delivered in onNext, so nothing here calls the listener.
        if (mRetrying) {
            mRetrying = false;
            return;
        }
        if (mShowLoading) {
            LoadingDelegate.getInstance().dismissLoading();
        }
        if (mLifecycleBinder != null) {
            RequestLifecycle.getInstance().unregister(mLifecycleBinder.get(), this);
            mLifecycleBinder.clear();
            mLifecycleBinder = null;
        }
    }

    /**
     * 吃掉异常
     */
    public BaseRequest<R> eatException() {
        mEatException = true;
        return this;
    }

    /**
     * HUD异常时不显示Toast
     */
    public BaseRequest<R> hideToast() {
        mHideToast = true;
        return this;
    }

    /**
     * 加载中显示loading
     */
    public BaseRequest<R> loading(Activity activity) {
        // Also binds the Activity lifecycle.
        LoadingDelegate.getInstance().create(activity);
        mShowLoading = true;
        bindLifecycle(activity);
        return this;
    }

    /**
     * 绑定生命周期
     */
    public BaseRequest<R> bindLifecycle(Activity activity) {
        // onError and onComplete unregister using the Activity from this weak reference, which may
        // already be null.
        mLifecycleBinder = new WeakReference<Activity>(activity);
        RequestLifecycle.getInstance().register(activity, this);
        return this;
    }

    public BaseRequest<R> enqueue(Object tag) {
        // Always throws.
        throw new RuntimeException("not stub!!!");
    }


    /**
     * 使用自定义config和cer, option为空时使用默认config
     */
    public BaseRequest<R> client(WYHttpClientOption option, InputStream cer) {
        // A null option falls back to client(cer), which in turn falls back to the default
        // certificate when cer is null.
        if (option == null) {
            Log.e(TAG, "privately client mOption is null!!!");
            return client(cer);
        }

        mClient = new PrivatelyServiceClient(option, cer);
        return this;
    }

    /**
     * 使用自定义config, option为空时使用默认config
     */
    public BaseRequest<R> client(WYHttpClientOption option) {
        if (option == null) {
            Log.e(TAG, "privately client mOption is null!!!");
            return client();
        }

        mClient = new PrivatelyServiceClient(option);
        return this;
    }

    /**
     * cer不为空时用此cer,为空时使用默认cer
     */
    public BaseRequest<R> client(InputStream cer) {
        if (cer == null) {
            Log.e(TAG, "privately client cer is null!!!");
            return client();
        }

        // Pairs the shared client's option with this certificate.
        WYHttpClientOption option = OkHttpServerClientImpl.getInstance().getOption();
        mClient = new PrivatelyServiceClient(option, cer);
        return this;
    }

    /**
     * config使用默认框架 使用默认cer
     */
    public BaseRequest<R> client() {
        WYHttpClientOption option = OkHttpServerClientImpl.getInstance().getOption();
        mClient = new PrivatelyServiceClient(option);
        return this;
    }

    public PrivatelyServiceClient getClient() {
        return mClient;
    }

    /**
     * use default private client
     */
    public BaseRequest<R> defaultClient() {
        // Routes execute and schedule back to the shared OkHttpServerClientImpl.
        mClient = null;
        return this;
    }

    /**
     * Overrides both toast visibility and text, bypassing mShowLoading and hideToast.
     */
    public BaseRequest<R> exceptionToast(IExceptionToast mExceptionToast) {
        this.exceptionToast = mExceptionToast;
        return this;
    }

    /**
     * With a custom check set, onNext neither changes tokenType nor computes the refresh flag.
     */
    public BaseRequest<R> codeCheck(ICodeCheck mCodeCheck) {
        this.mCodeCheck = mCodeCheck;
        return this;
    }

    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public String getTokenMark() {
        return mTokenMark;
    }

    public void setTokenMark(String mTokenMark) {
        this.mTokenMark = mTokenMark;
    }

    /**
     * 显式指定该请求 是否需要自动token刷新功能
     */
    public BaseRequest<R> tokenRefresh(boolean needTokenRefresh) {
        // Governs execute's resend and onNext's retry alike.
        this.mTokenRefreshable = needTokenRefresh;
        return this;
    }

    public boolean getTokenRefreshable() {
        return mTokenRefreshable;
    }

}
