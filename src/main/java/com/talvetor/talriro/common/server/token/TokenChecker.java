/*
 * Keeps the current access token, the refresh token and their timing in one process-wide instance,
 * and decides around each request whether to ask the ValidTokenListener for a refresh. init must
 * run before getInstance, and each init call replaces the instance, which drops any saved token.
 * getValidToken, saveToken and clearToken share the instance lock. saveToken also refills the
 * retry budget of RefreshTokenCodeChecker. checkTokenAsync runs the post-request check on the
 * scheduler chosen by init.
 */
package com.talvetor.talriro.common.server.token;

import com.talvetor.talriro.common.server.exception.EmptyInstanceException;
import com.talvetor.talriro.common.server.exception.TokenRefreshFailedException;
import com.talvetor.talriro.common.server.helper.ROM;
import com.talvetor.talriro.common.server.okhttp.CodeCheckDelegate;
import com.talvetor.talriro.common.server.okhttp.RuntimeHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

public class TokenChecker {
    private static TokenChecker instance;
    private volatile String token;
    private long validTime;
    private long tokenTime;
    private String refreshToken;
    private ValidTokenListener listener;
    private static Scheduler scheduler;

    public static void init(ValidTokenListener listener) {
        instance = new TokenChecker();
        instance.listener = listener;

        // On EMUI, checkTokenAsync runs on a fixed pool of 100 threads, created by the first init.
        // Elsewhere it uses the Schedulers.io().
        if (ROM.isEmui()) {
            // EMUI 设备上使用固定大小的线程池
            if (scheduler == null) {
                scheduler = Schedulers.from(Executors.newFixedThreadPool(100));
            }
        } else {
            scheduler = Schedulers.io();
        }
    }

    public static TokenChecker getInstance() {
        TokenChecker tmp = instance;
        if (tmp == null) {
            throw new EmptyInstanceException("TokenChecker without initialized, invoke init method!");
        }
        return tmp;
    }

    /**
     * 获取最新的有效token
     *
     * @param flag     0：无校验，1：请求前校验，2：请求后验证
     */
    public synchronized String getValidToken(int flag, String tokenMark) throws Exception {
        // refreshToken 和 token 都为空，说明当前已经退出登陆。
        if (isEmpty(refreshToken) && isEmpty(token)) {
            CodeCheckDelegate.getInstance().triggerLogin();
            throw new TokenRefreshFailedException("当前已经退出登陆！");
        }
        // 请求前：只有 token 没有 refreshToken 时直接返回 token
        if (flag == 1 && isEmpty(refreshToken) && isNotEmpty(token)) {
            return token;
        }
        // 请求后：只有 token 没有 refreshToken 时抛异常
        if (flag == 2 && isEmpty(refreshToken) && isNotEmpty(token)) {
            CodeCheckDelegate.getInstance().triggerLogin();
            throw new TokenRefreshFailedException("Token刷新失败，refreshToken为空！");
        }

        // Flag 0, or any other value, skips both checks and returns the stored token. The token is
        // read again after notifyRefresh, so a listener that calls saveToken before returning
        // makes the new token the result. The lock is reentrant, so that call from the same thread
        // does not block.
        switch (flag) {
            case 1:
                //检查本地时间跟完成刷新token的时间做比较，
                RuntimeHelper.logDebug("请求前校验token");

                // 超时，通知刷新token。
                if (!isLocalTimeValid()) {
                    RuntimeHelper.logDebug("本地校验时间未通过，刷新token");
                    notifyRefresh();
                }

                RuntimeHelper.logDebug("请求前token确认完成");
                break;

            case 2:
                System.out.print("请求后校验token");
                RuntimeHelper.logDebug("mCurTokenMark:" + (isEmpty(token) ? "" : "***"));
                RuntimeHelper.logDebug("tokenMark:" + (isEmpty(tokenMark) ? "" : "***"));

                // A stored token equal to tokenMark triggers a refresh request. A different stored
                // token is returned without one.
                if (token.equals(tokenMark)) {
                    notifyRefresh();
                }
                RuntimeHelper.logDebug("请求后token确认完成");
                break;
        }

        return token;
    }

    public void saveToken(String token, long tokenTime, long validTime, String refreshToken) {
        synchronized (this) {
            this.token = token;
            this.tokenTime = tokenTime;
            this.validTime = validTime;
            this.refreshToken = refreshToken;
        }

        // Runs after the lock is released. A successful save gives the refresh checker its full
        // five retries again.
        RefreshTokenCodeChecker.getInstance().resetRetryCount();
    }

    /**
     * Empties both tokens, so the next getValidToken call triggers login. The -1 times also make
     * isLocalTimeValid return false.
     */
    public synchronized void clearToken() {
        token = "";
        tokenTime = -1;
        validTime = -1;
        refreshToken = "";
    }

    /**
     * Returns quietly when there is no refresh token or no listener. Otherwise the listener is
     * called on the current thread while getValidToken still holds the lock.
     */
    private void notifyRefresh() throws Exception {
        if (refreshToken == null || refreshToken.length() == 0) return;
        if (listener != null) listener.shouldRefresh(refreshToken);
    }

    public void checkTokenAsync(String tokenMark, Observer<String> subscriber) {
        // Runs the post-request check (flag 2) on scheduler and delivers the result through the
        // main thread scheduler.
        Observable.just(tokenMark)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(scheduler)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String tokenMark) throws Exception {
                        // A TokenRefreshFailedException thrown here reaches the subscriber's
                        // onError on the main thread.
                        return getValidToken(2, tokenMark);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * token即将过期提前五分钟刷新
     */
    public boolean isLocalTimeValid() {
        RuntimeHelper.logDebug("本地校验时间");
        RuntimeHelper.logDebug("mTokenTime:" + tokenTime);
        RuntimeHelper.logDebug("mValidTime:" + validTime);
        // Times are in milliseconds. For example, a validTime of 7,200,000 keeps the token valid
        // for 6,900,000 ms after tokenTime, five minutes short of its full lifetime. After
        // clearToken, now + 1 < -300,001 is false.
        return System.currentTimeMillis() - tokenTime < validTime - 5 * 60 * 1000;
    }

    private boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    private boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }
}
