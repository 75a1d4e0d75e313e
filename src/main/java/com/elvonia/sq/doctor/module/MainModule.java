/*
 * Wires app-level reactions to three bus events: a download request, a token refresh request and a
 * resident-sign message. mount subscribes only in the main process. Each listener hands its
 * Disposable back through onSubscribe into a field, which mount disposes before resubscribing and
 * unMount disposes on teardown. A refresh event runs doRefreshToken off the UI thread, which
 * trades the old refresh token for new credentials and spreads them to the account store, both
 * network clients and the cookie jar.
 */
package com.elvonia.sq.doctor.module;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.elvonia.sq.doctor.activity.action.AppDownLoadAction;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.event.DoRefreshTokenEvent;
import com.ixverel.bhc.base.event.RefreshTokenSuccessEvent;
import com.ixverel.bhc.base.exception.RefreshTokenThrowable;
import com.ixverel.bhc.base.net.feature.BHCNetClient;
import com.ixverel.bhc.base.net.feature.BHCRuntimeHelper;
import com.ixverel.bhc.base.net.interceptor.ElvoniaCookieJar;
import com.ixverel.bhc.base.net.refreshtoken.BHCRefreshTokenCodeChecker;
import com.ixverel.bhc.base.net.refreshtoken.RefreshTokenRequest;
import com.ixverel.bhc.base.net.refreshtoken.RefreshTokenResult;
import com.ixverel.bhc.base.new_net.BHCWDNetClient;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.base.utils.BHCProcessUtils;
import com.ixverel.bhc.base.utils.BHCThreadUtils;
import com.ixverel.bhc.my.event.DownloadEvent;
import com.ixverel.bhc.resident.event.SignResidentMessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MainModule {

    /**
     * Each field holds the live subscription for one event type. A field stays null until its
     * onSubscribe runs, so a first mount passes null to dispose.
     */
    private Disposable mDownloadDisposable;
    private Disposable mDoRefreshTokenDisposable;
    private Disposable mSignMessageDisposable;

    public void mount(Application app) {
        // In any other process nothing is subscribed, so unMount there only passes null fields to
        // dispose.
        if (BHCProcessUtils.isMainProcess(app)) {

            // Disposing the previous subscription first keeps a second mount from leaving two
            // listeners on the same event, which could then handle each event twice.
            RxBus.getInstance().dispose(mDownloadDisposable);
            RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<DownloadEvent>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    mDownloadDisposable = disposable;
                }

                @Override
                public void onReceived(final DownloadEvent downloadEvent) {
                    final Activity activity = ActivityStack.getInstance().getTopActivity();
                    // The permission request needs a FragmentActivity. If there is no top screen,
                    // or it is not one, the event is dropped without downloading.
                    if (activity != null && activity instanceof FragmentActivity) {
                        BHCPermissionUtils.requestUpgradePermission((FragmentActivity) activity, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
                            @Override
                            public void onRequestPermissionFinish(boolean granted) {
                                if (granted) {
                                    // The activity captured when the event arrived is used here,
                                    // even if another screen is on top by the time permission is
                                    // granted.
                                    new AppDownLoadAction().startDownload(activity, downloadEvent.url);
                                }
                            }
                        });
                    }
                }
            });

            RxBus.getInstance().dispose(mDoRefreshTokenDisposable);
            RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<DoRefreshTokenEvent>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    mDoRefreshTokenDisposable = disposable;
                }

                @Override
                public void onReceived(final DoRefreshTokenEvent doRefreshTokenEvent) {
                    // 刷新token是同步网络请求，不能在主线程执行
                    if (BHCThreadUtils.isUIThread()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                doRefreshToken(doRefreshTokenEvent.getRefreshTokenOld());
                            }
                        }).start();
                    } else {
                        // Already off the UI thread, the refresh runs on the posting thread
                        // itself, so this listener blocks until the request finishes.
                        doRefreshToken(doRefreshTokenEvent.getRefreshTokenOld());
                    }
                }
            });
            RxBus.getInstance().dispose(mSignMessageDisposable);
            RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<SignResidentMessageEvent>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    mSignMessageDisposable = disposable;
                }

                @Override
                public void onReceived(SignResidentMessageEvent signResidentMessageEvent) {

                }
            });
        }
    }


    public void unMount() {
        RxBus.getInstance().dispose(mDownloadDisposable);
        RxBus.getInstance().dispose(mDoRefreshTokenDisposable);
        RxBus.getInstance().dispose(mSignMessageDisposable);
    }


    /**
     * If the request itself throws, every stored token stays as it was. Any exception in this
     * method is caught below, logged and uploaded rather than rethrown.
     */
    private void doRefreshToken(String refreshTokenOld) {
        ElvoNiaLog.e("RefreshToken", "initTokenChecker shouldRefresh");
        try {
            RefreshTokenResult refreshTokenResult = new RefreshTokenRequest(refreshTokenOld).tokenRefresh(false)
                    .codeCheck(BHCRefreshTokenCodeChecker.getInstance()).execute();
            ElvoNiaLog.e("RefreshToken", "onSuccess " + refreshTokenResult.toString());

            String accessToken = refreshTokenResult.accessToken;
            String refreshToken = refreshTokenResult.refreshToken;

            // The issue time is this device's clock when the response arrives, and it is stored
            // together with expiresIn.
            long tokenTime = System.currentTimeMillis();
            long expiresIn = refreshTokenResult.expiresIn;

            // Credentials reach the account store and both network clients before the success
            // event is posted, so code reacting to that event can read the new tokens there.
            AccountServiceManager.getInstance().setToken(accessToken);
            AccountServiceManager.getInstance().setRefreshToken(refreshToken);
            AccountServiceManager.getInstance().setTokenTime(tokenTime);
            AccountServiceManager.getInstance().setExpiresIn(expiresIn);

            BHCNetClient.setValidToken(accessToken, tokenTime,  expiresIn, refreshToken);
            BHCWDNetClient.INSTANCE.setValidToken(accessToken, tokenTime,  expiresIn, refreshToken);
            RxBus.getInstance().post(new RefreshTokenSuccessEvent());

            List<Cookie> cookies = new ArrayList<>(1);
            // The cookie string from the response is parsed against the refresh endpoint on the
            // configured domain, which supplies its default domain and path. It is then handed to
            // the jar as a one-element list.
            Cookie cookie = Cookie.parse(HttpUrl.parse(BHCRuntimeHelper.DOMAIN + "/doctor/refresh/token"), refreshTokenResult.cookie);
            cookies.add(cookie);
            ElvoniaCookieJar.getInstance().saveCookie(cookies);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.logAndUploadException("TokenChecker", "刷新token失败", RefreshTokenThrowable.getThrowable("刷新token失败", e));
        }
    }
}
