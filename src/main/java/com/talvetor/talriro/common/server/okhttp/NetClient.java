/*
 * Static entry point that configures the networking layer. Each initialize overload stores the
 * application context and builds both OkHttpServerClientImpl and CompatibilityServerClient from
 * the same option, optionally trusting certificates read from assets. It also registers
 * RequestLifecycle for activity callbacks, and newCertificate later rebuilds both clients with
 * other certificates. The remaining methods write settings into RuntimeHelper's static fields,
 * replace the loading and code-check delegates, or pass token work to TokenChecker, whose
 * asynchronous results reach a SimplifyJSONListener through RefreshTokenObserver.
 */
package com.talvetor.talriro.common.server.okhttp;

import android.app.Application;

import com.talvetor.talriro.common.server.exception.IExceptionToast;
import com.talvetor.talriro.common.server.module.ICodeCheck;
import com.talvetor.talriro.common.server.module.ILoadingHandler;
import com.talvetor.talriro.common.server.token.TokenChecker;
import com.talvetor.talriro.common.server.token.ValidTokenListener;
import com.talvetor.talriro.common.server.upgrade.AbsUpgradeObserver;
import com.talvetor.talriro.common.server.upgrade.CerConfig;
import com.talvetor.talriro.common.server.upgrade.UpgradeFlow;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetClient {

    private static Application mContext;
    private static boolean mIsDoctor;
    private static String[] mCer;

    public static void initialize(Application context, WYHttpClientOption option) {
        mContext = context;
        OkHttpServerClientImpl.init(option);
        // 兼容
        CompatibilityServerClient.init(option);
        context.registerActivityLifecycleCallbacks(RequestLifecycle.getInstance());
    }

    /**
     * Each asset is opened twice, one array per client, because a stream is consumed once read and
     * the two clients cannot share it.
     */
    public static void initialize(Application context, WYHttpClientOption option, boolean isDoctor, String... cer) {
        mContext = context;
        mCer = cer;
        mIsDoctor = isDoctor;
        InputStream[] cers = new InputStream[cer.length];
        InputStream[] certs = new InputStream[cer.length];
        try {
            for (int i = 0; i < cer.length; i++) {
                cers[i] = context.getAssets().open(cer[i]);
            }
            OkHttpServerClientImpl.initWithCertificates(option, cers);
            // 兼容
            for (int i = 0; i < cer.length; i++) {
                certs[i] = context.getAssets().open(cer[i]);
            }
            CompatibilityServerClient.initWithCertificates(option, certs);
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(cers);
            closeQuietly(certs);
        }
        context.registerActivityLifecycleCallbacks(RequestLifecycle.getInstance());
    }

    /**
     * Single-certificate variant: mCer becomes a one-element array, and the asset is again opened
     * separately for each client.
     */
    public static void initialize(Application context, WYHttpClientOption option, boolean isDoctor, String cer) {
        mContext = context;
        mIsDoctor = isDoctor;
        mCer = new String[1];
        mCer[0] = cer;
        try {
            OkHttpServerClientImpl.initWithCertificates(option, context.getAssets().open(cer));
            // 兼容
            CompatibilityServerClient.initWithCertificates(option, context.getAssets().open(cer));

        } catch (IOException e) {
            e.printStackTrace();
        }
        context.registerActivityLifecycleCallbacks(RequestLifecycle.getInstance());
    }

    public static Application getContext() {
        return mContext;
    }

    /**
     * Returns the stored array itself, which is null unless a certificate overload of initialize
     * has run.
     */
    public static String[] getCer() {
        return mCer;
    }

    public static boolean getIsDoctor() {
        return mIsDoctor;
    }

    /**
     * 使用本地证书文件
     */
    public static boolean newCertificate(File file) {
        // Each client gets its own FileInputStream; if the second update throws, the first client
        // keeps the new certificate yet false is returned.
        try {
            OkHttpServerClientImpl.getInstance().updateCertificates(new FileInputStream(file));
            // 兼容
            CompatibilityServerClient.getInstance().setCertificates(new FileInputStream(file));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Like the File overload but reads an asset, and reports failure only by printing the stack
     * trace.
     */
    public static void newCertificate(Application context, String string) {
        try {
            OkHttpServerClientImpl.getInstance().updateCertificates(context.getAssets().open(string));
            // 兼容
            CompatibilityServerClient.getInstance().setCertificates(context.getAssets().open(string));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens every path twice, one array per client, before touching either client, so a missing
     * file fails before any update. True means both setCertificates and updateCertificates
     * returned normally.
     */
    public static boolean newCertificate(String... file) {
        InputStream[] cers = new InputStream[file.length];
        InputStream[] certs = new InputStream[file.length];
        try {
            for (int i = 0; i < file.length; i++) {
                File f = new File(file[i]);
                cers[i] = new FileInputStream(f);
            }
            // 兼容
            for (int i = 0; i < file.length; i++) {
                File f = new File(file[i]);
                certs[i] = new FileInputStream(f);
            }
            CompatibilityServerClient.getInstance().setCertificates(certs);
            OkHttpServerClientImpl.getInstance().updateCertificates(cers);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(cers);
            closeQuietly(certs);
            return false;
        }
    }

    /**
     * Skips null slots, which remain where opening stopped early, and ignores close errors.
     */
    private static void closeQuietly(InputStream[] streams) {
        for (InputStream s : streams) {
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Sets a global flag with no way here to turn it back off.
     */
    public static void modifyThreadPool() {
        RuntimeHelper.NEW_THREAD_POOL = true;
    }

    /**
     * debugMode and domain simply overwrite RuntimeHelper statics, so the last call wins.
     */
    public static void debugMode(boolean isDebug) {
        RuntimeHelper.DEBUG = isDebug;
    }

    public static void domain(String domain) {
        RuntimeHelper.DOMAIN = domain;
    }

    /**
     * Replaces the LoadingDelegate instance with one wrapping this handler; references taken
     * earlier keep the old handler.
     */
    public static void Loading(ILoadingHandler handler) {
        LoadingDelegate.init(handler);
    }

    /**
     * Same replacement, for CodeCheckDelegate.
     */
    public static void codeCheck(ICodeCheck handler) {
        CodeCheckDelegate.init(handler);
    }

    /**
     * Schedules the caller-built request; on success the listener runs the certificate upgrade,
     * and on failure nothing happens.
     */
    public static void checkCer(Application application, String cerName, AbsUpgradeObserver flowMonitor, JSONRequest<CerConfig> requestBuilder) {
        requestBuilder.schedule(new UpgradeRequestListener(application, cerName, flowMonitor));
    }

    public static void exceptionToast(IExceptionToast exceptionToast) {
        RuntimeHelper.et = exceptionToast;
    }


    /**
     * @param tokenRefreshable 是否在本地更新 token
     */
    public static void tokenRefreshable(boolean tokenRefreshable) {
        RuntimeHelper.TOKEN_REFRESHABLE = tokenRefreshable;
    }

    /**
     * @param listener 以接口形式提供token刷新方式
     * @see #tokenRefreshable(boolean)
     */
    public static void initTokenChecker(ValidTokenListener listener) {
        TokenChecker.init(listener);
    }

    /**
     * 保存token
     */
    public static void setValidToken(String prefix, long validStartTime, long validDuration, String token) {
        TokenChecker.getInstance().saveToken(prefix, validStartTime, validDuration, token);
    }

    /**
     * 清空本地token
     */
    public static void resetValidToken() {
        TokenChecker.getInstance().clearToken();
    }

    /**
     * 更新token
     *
     * @param token 新的token
     */
    public static void refreshToken(String token) {
        // Passes a null listener, so the observer's null checks drop the outcome.
        refreshToken(token, null);
    }

    /**
     * 更新token
     *
     * @param token
     * @param listener 更新回调
     */
    public static void refreshToken(String token, SimplifyJSONListener<String> listener) {
        TokenChecker.getInstance().checkTokenAsync(token, new RefreshTokenObserver(listener));
    }


    /**
     * Adapts an RxJava Observer to SimplifyJSONListener: every emitted value goes to onSuccess and
     * an error goes to onFailed.
     */
    static class RefreshTokenObserver implements Observer<String> {

        private SimplifyJSONListener<String> listener;

        @Override
        public void onNext(String value) {
            notifySuccess(value);
        }

        RefreshTokenObserver(SimplifyJSONListener<String> listener) {
            this.listener = listener;
        }

        public void notifySuccess(String result) {
            if (listener != null) {
                listener.onSuccess(result);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (listener != null) {
                listener.onFailed(e);
            }
        }

        @Override
        public void onComplete() {

        }

        /**
         * The Disposable is not kept, so the token check cannot be cancelled through this
         * observer.
         */
        @Override
        public void onSubscribe(Disposable disposable) {

        }
    }

    private static class UpgradeRequestListener implements SimplifyJSONListener<CerConfig> {

        private Application application;
        private String certName;
        private AbsUpgradeObserver observer;

        public UpgradeRequestListener(Application application, String cerName, AbsUpgradeObserver observer) {
            this.application = application;
            certName = cerName;
            this.observer = observer;
        }

        @Override
        public void onSuccess(CerConfig result) {
            startUpgrade(result);
        }

        @Override
        public void onFailed(Throwable e) {
        }

        /**
         * Ensures the directory exists, ignoring the mkdirs result, stores it in config.dir, then
         * runs a new UpgradeFlow for the stored certificate name and observer.
         */
        public void startUpgrade(CerConfig config) {
            File cerPath = new File(application.getFilesDir() + "cer/");
            if (!cerPath.exists()) {
                cerPath.mkdirs();
            }
            config.dir = cerPath;
            new UpgradeFlow(application, certName).upgrade(config, observer);
        }
    }
}
