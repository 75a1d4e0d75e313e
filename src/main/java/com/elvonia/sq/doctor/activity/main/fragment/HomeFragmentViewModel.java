/*
 * Feeds the home fragment through three channels: doctor-authentication tip-bar info, the server's
 * message data, and the IM session list. Session lists are built on an IO thread with RxJava and
 * delivered on the main thread to one shared observer. That observer caches the latest
 * HomeFragmentData and keeps only the newest subscription, so a later load disposes an earlier
 * one. onCreate registers with MsgObservableBus, and onDestroy must undo it, clear the cache and
 * dispose the pending load.
 */
package com.elvonia.sq.doctor.activity.main.fragment;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.main.fragment.bean.AuthTipBarInfo;
import com.elvonia.sq.doctor.activity.main.fragment.bean.HomeFragmentData;
import com.elvonia.sq.doctor.activity.main.fragment.bean.HomeFragmentMsgBean;
import com.elvonia.sq.doctor.module.ModuleConstants;
import com.ixverel.bhc.app.message.MyMessageObjectBoxUtils;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti3ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth;
import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuthStatusRequest;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.im.MsgObservableBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IAccountStateService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.im.bean.Session;
import com.ixverel.bhc.im.manager.IxveRelIM;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeFragmentViewModel extends BaseMulti3ViewModel<AuthTipBarInfo, HomeFragmentMsgBean, List<Session>> {
    private static final String TAG = "HomeFragmentViewModel";

    /**
     * The in-flight authentication request is kept here so that getAuthData can cancel it before
     * starting another one.
     */
    private RefreshAuthStatusRequest mRefreshAuthStatusRequest;
    /**
     * This is the subscription of the most recent session load, replaced in onSubscribe and
     * disposed in onDestroy.
     */
    private Disposable lastDisposable;

    /**
     * The last delivered data, which stays null until the first onNext and again after onDestroy;
     * non-refresh loads reuse its session list.
     */
    private HomeFragmentData cacheHomeFragmentData;

    public HomeFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void onCreate() {
        MsgObservableBus.get().register(this);
    }

    public void onDestroy() {
        MsgObservableBus.get().unRegister(this);
        // Clearing the cache makes the next delivered result post its list unconditionally, as on
        // a first load.
        this.cacheHomeFragmentData = null;
        if (lastDisposable != null && !lastDisposable.isDisposed()) {
            lastDisposable.dispose();
            lastDisposable = null;
        }
    }

    /**
     * Every getHomeListData call subscribes this same observer, so a new load's onSubscribe
     * disposes the previous load and only the newest result is delivered.
     */
    private Observer<HomeFragmentData> mObserver = new Observer<HomeFragmentData>() {
        @Override
        public void onSubscribe(Disposable d) {
            if (lastDisposable != null && !lastDisposable.isDisposed()) {
                lastDisposable.dispose();
            }
            lastDisposable = d;
        }

        @Override
        public void onNext(HomeFragmentData data) {
            // The first result always posts its list so the screen gets an initial value; later
            // results with refresh false only update the cache, because their list is the cached
            // one passed through again.
            if (cacheHomeFragmentData == null) {
                cacheHomeFragmentData = data;
                postValue3(new BaseSuccessResponse<>(data.getSessionList()));
            } else {
                cacheHomeFragmentData = data;
                if (data.isRefreshSession()) {
                    postValue3(new BaseSuccessResponse<>(data.getSessionList()));
                }
            }
        }

        // Errors thrown while building the data end here and post nothing, so channel three gets
        // no failure value.
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * 获取首页列表数据
     */
    public void getHomeListData(final boolean refreshSession) {
        // The body runs on an IO thread because syncSessionList is called synchronously; the
        // result is observed on the main thread, where postValue3 is called.
        Observable.create(new ObservableOnSubscribe<HomeFragmentData>() {
                    @Override
                    public void subscribe(ObservableEmitter<HomeFragmentData> e) throws Exception {
                        // Each isDisposed check stops the work once a newer load or onDestroy has
                        // disposed this subscription.
                        if (e.isDisposed()) return;
                        HomeFragmentData mHomeFragmentData = new HomeFragmentData(refreshSession);
                        if (e.isDisposed()) return;
                        if (refreshSession) {
                            long lastTime = System.currentTimeMillis();
                            // Only a refresh queries the IM layer, which returns sessions and the
                            // unread total.
                            List<Session> result = IxveRelIM.get().syncSessionList();
                            mHomeFragmentData.setSessionList(result);
                            // The unread total is a static field on HomeFragmentData, shared by
                            // all instances, and it is also broadcast on LiveDataBus for other
                            // screens.
                            HomeFragmentData.mUnreadMsgTotalNumber = IxveRelIM.get().getUnReadMessageNum();
                            LiveDataBus.get().with(ModuleConstants.APP_UNREAD_MSG_NUMBER_CHANGE_LIVE_DATA_BUS_KEY, Integer.class)
                                    .postValue(HomeFragmentData.mUnreadMsgTotalNumber);
                            ElvoNiaLog.e(TAG, "getHomeListData-->thread:" + Thread.currentThread().getName()
                                    + "-->refreshSession spend time:" + (System.currentTimeMillis() - lastTime));

                        } else if (cacheHomeFragmentData != null) {
                            // Without a refresh the cached list is reused; if there is no cache
                            // either, the list stays as HomeFragmentData's constructor left it.
                            mHomeFragmentData.setSessionList(cacheHomeFragmentData.getSessionList());
                        }
                        if (e.isDisposed()) return;
                        e.onNext(mHomeFragmentData);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mObserver);
    }

    /**
     * 刷新医生认证接口
     */
    public void getAuthData() {
        // Cancelling the earlier request means only the newest response is handled when calls
        // overlap.
        if (mRefreshAuthStatusRequest != null) {
            mRefreshAuthStatusRequest.cancel();
        }
        mRefreshAuthStatusRequest = new RefreshAuthStatusRequest();
        mRefreshAuthStatusRequest.schedule(new BHCNetResponseListener<RefreshAuth>() {
            @Override
            public void onSuccess(RefreshAuth data) {
                IAccountStateService service = (IAccountStateService) RouterUtils.getInstance().navigationService("/app/AccountStateService");
                // The refreshed status is saved to the account first, because
                // transformationAuthStatusData reads AccountServiceManager's account rather than
                // the response.
                service.saveAccountByRefreshAuth(data);
                AuthTipBarInfo info = transformationAuthStatusData();
                postValue1(new BaseSuccessResponse<>(info));
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                postValue1(new BaseFailResponse<>(error));
            }
        });
    }


    /**
     * 判断医生认证信息
     */
    public AuthTipBarInfo transformationAuthStatusData() {
        // Picks the effective status: if authenticationStatus is not 1, that value is used; if it
        // is 1 and modifyAuthenticationStatus is nonzero, the modify value is used; otherwise 1 is
        // used. For example, authenticationStatus 1 with modify 2 gives 2, which reaches the
        // default case with the modification-audit template.
        int authenticationStatus;
        boolean useAuthenticationStatus = false;
        AuthTipBarInfo result = null;
        Account account = AccountServiceManager.getInstance().getAccount();
        if (account != null) {
            if (account.authenticationStatus != 1) {
                authenticationStatus = account.authenticationStatus;
                useAuthenticationStatus = true;
            } else if (account.modifyAuthenticationStatus != 0) {
                authenticationStatus = account.modifyAuthenticationStatus;
            } else {
                authenticationStatus = account.authenticationStatus;
                useAuthenticationStatus = true;
            }
            String useTipTemplate = "";
            // With no account or an empty doctorname the method returns null, and getAuthData then
            // posts a success wrapping null.
            if (account.doctorname != null && !TextUtils.isEmpty(account.doctorname)) {
                result = new AuthTipBarInfo();
                switch (authenticationStatus) {
                    // Status 1 hides the bar and sets no text.
                    case 1:
                        result.setAuthTipsBarVisibility(false);
                        break;
                    // Status 3 shows the not-passed text only when the params flag allows tips,
                    // and it sets click-skip either way.
                    case 3:
                        if (ParamsServiceManager.getInstance().isShowAuthTips()) {
                            result.setAuthTipsBarVisibility(true);
                            useTipTemplate = String.format(BHCContextCompat.getString(R.string.auth_nopass_tips), account.doctorname);
                            result.setAuthTipsBarText(useTipTemplate);
                        } else {
                            result.setAuthTipsBarVisibility(false);
                        }
                        result.setClickTipSkip(true);
                        break;
                    // Any other status, such as 2 from the modify branch, uses the auditing text.
                    // The original template is used when the status came from
                    // authenticationStatus, and the modification template otherwise.
                    default:
                        if (useAuthenticationStatus) {
                            useTipTemplate = String.format(BHCContextCompat.getString(R.string.auth_auditing_tips), account.doctorname);
                        } else {
                            useTipTemplate = String.format(BHCContextCompat.getString(R.string.auth_mondify_auditing_tips), account.doctorname);
                        }
                        //认证审核中
                        if (ParamsServiceManager.getInstance().isShowAuthTips()) {
                            result.setAuthTipsBarVisibility(true);
                            result.setAuthTipsBarText(useTipTemplate);
                        } else {
                            result.setAuthTipsBarVisibility(false);
                        }
                        break;
                }
            }
        }
        return result;
    }

    /**
     * 查询我的消息数量
     */
    public void getMyMessageNum() {
        // A fresh request is made on each call with no cancellation, so overlapping calls can each
        // post to channel two.
        HomeFragmentMsgRequest request = new HomeFragmentMsgRequest();
        request.schedule(new BHCNetResponseListener<HomeFragmentMsgBean>() {
            @Override
            public void onSuccess(HomeFragmentMsgBean data) {
                postValue2(new BaseSuccessResponse<>(data));
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                postValue2(new BaseFailResponse<>(error));
            }
        });
    }

    /**
     * 从本地数据库查询是否有未读消息
     */
    public boolean getMyMessageNumForDataBase() {
        // This runs a synchronous local database lookup on the caller's thread.
        return MyMessageObjectBoxUtils.getInstance().findUnReadMessage();
    }
}
