package com.elvonia.sq.doctor.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.action.AppDownLoadAction;
import com.elvonia.sq.doctor.activity.main.fragment.HomeFragment;
import com.elvonia.sq.doctor.banner.BannerInfo;
import com.elvonia.sq.doctor.banner.BannerViewModel;
import com.elvonia.sq.doctor.banner.store.BannerStore;
import com.elvonia.sq.doctor.databinding.AppActivityHomeBinding;
import com.elvonia.sq.doctor.widget.dialog.BannerScreenDialog;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.callback.LogoutResultListener;
import com.ixverel.bhc.base.event.LogoutEvent;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IUserService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCBitmapUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCNetUtil;
import com.ixverel.bhc.base.utils.BHCNotificationUtils;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.base.utils.BHCRxJavaUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.my.intro.MyIntro;
import com.ixverel.bhc.my.intro.MyIntroViewModel;
import com.ixverel.bhc.my.setting.request.VersionUpdate;
import com.ixverel.bhc.peer.PeerFragment;

import java.lang.reflect.Method;

/**
 * 首页activity
 */

@Route(path = "/app/HomeActivity")
public class HomeActivity extends BaseBindingActivity<AppActivityHomeBinding> {

    private static final String TAG = "HomeActivity";
    /**
     * These tags name the tab fragments in the FragmentManager and drive the switch statements
     * below.
     */
    public static final String NAVIGATE_TAB_HOME = "navigate_tab_home";
    public static final String NAVIGATE_TAB_PEER = "navigate_tab_peer";
    public static final String NAVIGATE_TAB_MY = "navigate_tab_my";
    public static final String NAVIGATE_TAB_RESIDENT = "navigate_tab_resident";
    private HomeViewModel mHomeViewModel;
    private MyIntroViewModel myIntroViewModel;

    private Fragment mLastFragment;
    private BannerViewModel mBannerViewModel;
    private boolean needShowBanner;
    private boolean isNeedRetryRequestWYPermit;
    private BannerScreenDialog mBannerScreenDialog;
    /**
     * Time of the last back press, used for the press-back-again-to-exit window.
     */
    private long previousBackMilliseconds;
    private Class<? extends Activity> launchTargetActivity;
    private Method refreshHomeListDataMethod;
    /**
     * Valid range is 0–39; the tens digit picks the tab.
     */
    private int selectFunctionCode;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_home;
    }

    @Override
    protected boolean onToolbarLeftGroupClick() {
        return true;
    }

    @Override
    protected boolean interceptToolbarBack() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ElvoNiaLog.i(TAG, "onNewIntent()");
        // 清除所有Activity，除当前这个Activity
        ActivityStack.getInstance().clearAllActivityExceptActivity(HomeActivity.class);
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle && bundle.containsKey("select_function_code")) {
                int selectCode = bundle.getInt("select_function_code");
                // Codes outside 0–39 are ignored and the current tab stays as it is.
                if (selectCode >= 0 && selectCode < 40) {
                    selectFunctionCode = selectCode;

                    // Posted before the switch so an open search page is asked to close.
                    LiveDataBus.get().with("cm_home_try_close_search_fragment", Boolean.class).postValue(true);
                    switchPageBySelectFunctionCode();
                }
            }
        }
    }

    @Override
    protected void init() {
        // 清除所有Activity，除当前这个Activity
        ActivityStack.getInstance().clearAllActivityExceptActivity(HomeActivity.class);
        super.init();
        // super.init() has already run here; finish() only schedules closing this screen.
        if (!AccountServiceManager.getInstance().isLogin()) {
            this.finish();
        }
    }

    @Override
    public void initData() {
        myIntroViewModel = ViewModelProviders.of(this).get(MyIntroViewModel.class);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            needShowBanner = bundle.getBoolean("need_show_banner", false);
            // A missing code gives 0, which opens the home tab.
            selectFunctionCode = bundle.getInt("select_function_code", 0);

            try {
                if (bundle.containsKey("target_activity")) {
                    //noinspection unchecked
                    launchTargetActivity = (Class<? extends Activity>) bundle.getSerializable("target_activity");
                }
            } catch (Exception e) {
                //ignore
            }
        }
        mHomeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        mBannerViewModel = ViewModelProviders.of(this).get(BannerViewModel.class);
        mBinding.setHomeActivity(this);

        // 初始化检查用户通知权限
        if (!BHCNotificationUtils.isNotificationsEnabled(this)) {
            // The prompt appears only when notifications are off and new-message tips are turned
            // on.
            if (ParamsServiceManager.getInstance().isNewMsgTips()) {
                BHCCommonDialog.showConfirm(this, R.string.reminder, R.string.notification_tips, R.string.goto_open, R.string.cancel, true, true, getSupportFragmentManager(), new BHCCommonDialog.DialogConfirmListener() {
                    @Override
                    public void result(Object data) {
                        BHCNotificationUtils.gotoNotificationSetting(HomeActivity.this);
                    }
                }, null);
            }
        }

        mHomeViewModel.checkNewVersion();
        // 获取网易云信账户
        mHomeViewModel.requestWYPermit(this);
        // 获取首页弹屏Banner信息
        mBannerViewModel.getHomePageBanner();

        // 获取位置授权
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Refusing the location permission closes this screen; see requestLocationPermission.
            requestLocationPermission(this);
        }
    }

    private void requestLocationPermission(final FragmentActivity fragmentActivity) {
        BHCPermissionUtils.requestLocationPermissionNew(fragmentActivity, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
            @Override
            public void onRequestPermissionFinish(boolean allGrant) {
                // Any denied permission finishes the home screen.
                if (allGrant == false) {
                    Toast.makeText(fragmentActivity, "已拒绝定位权限", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    @Override
    public void initListener() {
        mHomeViewModel.observe1(this, new BaseObserver<VersionUpdate>() {
            @Override
            public void onSuccess(final VersionUpdate versionUpdate) {
                // A new version without a usable download URL is not offered.
                if (versionUpdate.hasNewVersion() && BHCStringUtils.isNotBlank(versionUpdate.getUrl())) {
                    // 有新版本，给与提示
                    BHCCommonDialog.showConfirm(HomeActivity.this, R.string.update_version_tips,
                            R.string.update_version_dialog_content,
                            R.string.update, R.string.update_late,
                            false, true,
                            getSupportFragmentManager(), new BHCCommonDialog.DialogConfirmListener() {
                                @Override
                                public void result(Object data) {
                                    confirmUpdate(versionUpdate);
                                }
                            }, null);

                }
            }

            private void confirmUpdate(final VersionUpdate versionUpdate) {
                int type = BHCNetUtil.getNetworkState(HomeActivity.this);
                // Network types other than 0 and 2–5 start the download with no extra prompt.
                if (type == 0) {
                    // 无网络
                    postToast(R.string.offline_warn);
                } else if (type == 2 || type == 3 || type == 4 || type == 5) {
                    // 移动网络下先提醒用户
                    BHCCommonDialog.showConfirm(HomeActivity.this,
                            R.string.reminder, R.string.network_type_remind_text,
                            R.string.download_still, R.string.cancel,
                            false, true,
                            getSupportFragmentManager(), new BHCCommonDialog.DialogConfirmListener() {
                                @Override
                                public void result(Object data) {
                                    confirmDownload(versionUpdate);
                                }

                            }, null);
                } else {
                    confirmDownload(versionUpdate);
                }

            }

            private void confirmDownload(final VersionUpdate versionUpdate) {
                // The download starts only after every requested permission is granted; a refusal
                // does nothing.
                BHCPermissionUtils.requestUpgradePermission(HomeActivity.this, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
                    @Override
                    public void onRequestPermissionFinish(boolean allGrant) {
                        if (allGrant) {
                            new AppDownLoadAction().startDownload(HomeActivity.this, versionUpdate.getUrl());
                        }
                    }

                });
            }


            @Override
            public void onFail(NetResponseInfo responseInfo) {
                // ignore
            }
        });

        mHomeViewModel.observe2(this, new BaseObserver<Boolean>() {

            @Override
            public void onSuccess(Boolean isSuccess) {
                IUserService userService = (IUserService) RouterUtils.getInstance().navigationService("/user/service");
                // A clean logout and a failed one both end in forceLogout.
                userService.logout(HomeActivity.this, new LogoutResultListener() {
                    @Override
                    public void onLogoutFinish() {
                        // 退出账号
                        forceLogout();

                    }

                    @Override
                    public void onLogoutException(Exception e) {
                        // 退出异常，也强制退出
                        forceLogout();
                    }
                }, true);
            }

            private void forceLogout() {
                // Order matters: notify listeners, clear every activity including this one, then
                // open the login page.
                RxBus.getInstance().post(new LogoutEvent());
                ActivityStack.getInstance().clear();
                RouterUtils.getInstance().navigation("/user/IxveRelLoginActivity");
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                // Every failure code except "3" marks the request for retry on the next onResume
                // or tab switch.
                if (!"3".equals(responseInfo.code)) {
                    isNeedRetryRequestWYPermit = true;
                }

                ElvoNiaLog.e("requestWYPermit", "--->onShowFailed()" + responseInfo.getMessage());

            }
        });

        mBannerViewModel.observe2(this, new BaseObserver<String>() {


            @Override
            public void onSuccess(String bannerPath) {
                // Only launches that pass need_show_banner=true show the banner dialog.
                if (HomeActivity.this.needShowBanner) {
                    showBannerDialog(bannerPath);
                }
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                // ignore
            }
        });

        LiveDataBus.get().with("app_unread_msg_number_change_live_data_bus_key", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                refreshMessageUnreadNumber(integer);
            }
        });

        getDoctorDetail();
    }

    @Override
    public void initViews() {
        changeStatusBarColor(BHCContextCompat.getColor(R.color.app_color));
        switchPageBySelectFunctionCode();
    }

    @Override
    public void onReload() {
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is consumed. An intercepting fragment gets the key first. Otherwise a
        // second press within 3000 ms exits the app.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (null != getFragmentBackListener()
                    && getFragmentBackListener().isInterception()) {
                getFragmentBackListener().onBackForward();
            } else {
                if ((System.currentTimeMillis() - previousBackMilliseconds) <= 3000) {
                    // 退出程序
                    DoctorApplication.getApp().exitApp();
                } else {
                    previousBackMilliseconds = System.currentTimeMillis();
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.back_again));
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (null != launchTargetActivity) {
            // Several onResume calls within 500 ms schedule several tasks. The null check and
            // reset below make sure only one of them launches.
            BHCRxJavaUtils.delayTask(500L, new BHCRxJavaUtils.Callback() {
                @Override
                public void onFinish() {
                    if (null != launchTargetActivity) {
                        Bundle bundle = getIntent().getExtras();
                        if (null == bundle) {
                            goActivity(launchTargetActivity);
                        } else {
                            // Forwards this screen's own launch extras to the target activity.
                            goActivity(bundle, launchTargetActivity);
                        }
                        launchTargetActivity = null;
                    }
                }
            });
        }
        retryRequestWYPermit();
    }

    private void retryRequestWYPermit() {
        if (isNeedRetryRequestWYPermit) {
            if (null != mHomeViewModel) {
                // Cleared before the request so that a new failure can set it again.
                isNeedRetryRequestWYPermit = false;
                mHomeViewModel.requestWYPermit(this);
            }
        }
    }


    private void switchPageBySelectFunctionCode() {
        // The tens digit selects the tab: 25 opens the peer tab, while -1 or 45 fall back to home.
        if (selectFunctionCode >= 0 & selectFunctionCode < 10) {
            switchTabAndPage(NAVIGATE_TAB_HOME);
        } else if (selectFunctionCode >= 10 & selectFunctionCode < 20) {
            switchTabAndPage(NAVIGATE_TAB_RESIDENT);
        } else if (selectFunctionCode >= 20 & selectFunctionCode < 30) {
            switchTabAndPage(NAVIGATE_TAB_PEER);
        } else if (selectFunctionCode >= 30 & selectFunctionCode < 40) {
            switchTabAndPage(NAVIGATE_TAB_MY);
        } else {
            switchTabAndPage(NAVIGATE_TAB_HOME);
        }
    }

    public void switchTabAndPage(String currentTag) {
        // Index 0–3 follows tab order. An unknown tag leaves the index unchanged, and
        // showTabFragmentByTag then returns without switching.
        switch (currentTag) {
            case NAVIGATE_TAB_HOME:
                mBinding.setCheckedIndex(0);
                break;
            case NAVIGATE_TAB_RESIDENT:
                mBinding.setCheckedIndex(1);
                break;
            case NAVIGATE_TAB_PEER:
                mBinding.setCheckedIndex(2);
                break;
            case NAVIGATE_TAB_MY:
                mBinding.setCheckedIndex(3);
                break;
        }

        showTabFragmentByTag(currentTag);
    }

    public void showTabFragmentByTag(String currentTag) {
        Fragment mCurrentFragment = getSupportFragmentManager().findFragmentByTag(currentTag);
        // Reselecting the shown tab is a no-op; it also skips the home refresh and the permit
        // retry.
        if (mLastFragment != null && mLastFragment == mCurrentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each tab fragment is created once and then only hidden or shown, so its state survives
        // tab switches.
        if (mCurrentFragment == null) {
            mCurrentFragment = createFragment(currentTag);
            if (mCurrentFragment == null) {
                // An unknown tag returns here, and the transaction is never committed.
                return;
            }
            transaction.add(R.id.app_home_fragment_container, mCurrentFragment, currentTag);
        }
        if (mLastFragment != null) {
            transaction.hide(mLastFragment);
            // Leaving the peer tab clears its back listener, so the back key reaches the
            // double-press exit.
            if (mLastFragment.getClass().toString().equals(PeerFragment.class.toString())) {
                setFragmentBackListener(null);
            }
        }
        // Allows switching after state is saved (e.g. from onNewIntent) without an
        // IllegalStateException. This transaction may then be lost.
        transaction.show(mCurrentFragment).commitAllowingStateLoss();
        mLastFragment = mCurrentFragment;
        // This is a reference comparison: the refresh runs only when the NAVIGATE_TAB_HOME
        // constant itself is passed.
        if (currentTag == NAVIGATE_TAB_HOME) {
            try {
                if (null == refreshHomeListDataMethod) {
                    // Looked up once and cached. A home fragment without
                    // refreshHomeListData(boolean, boolean, boolean) throws, and the catch skips
                    // the refresh.
                    refreshHomeListDataMethod = mLastFragment.getClass().getMethod("refreshHomeListData", boolean.class, boolean.class, boolean.class);
                }
                if (null == refreshHomeListDataMethod) {
                    return;
                }
                refreshHomeListDataMethod.invoke(mCurrentFragment, true, true, false);
            } catch (Exception e) {
                //ignore
            }

        }
        // Each real tab switch also retries a failed permit request.
        retryRequestWYPermit();
    }

    private Fragment createFragment(String currentTag) {
        switch (currentTag) {
            case NAVIGATE_TAB_HOME:
                return HomeFragment.getInstance(null);
            case NAVIGATE_TAB_RESIDENT:
                return RouterUtils.getInstance().getFragment("/resident/ResidentFragment");
            case NAVIGATE_TAB_PEER:
                return RouterUtils.getInstance().getFragment("/peer/PeerFragment");
            case NAVIGATE_TAB_MY:
                return RouterUtils.getInstance().getFragment("/my/MyFragment");
        }
        return null;
    }

    private void showBannerDialog(String imagePath) {
        Bitmap bitmap = BHCBitmapUtils.getBitmapFromFile(this, imagePath);
        BannerInfo bannerInfo = BannerStore.getInstance().getBannerInfo();
        // Needs both a decodable image file and cached banner info; otherwise nothing is shown.
        if (bitmap != null && bannerInfo != null) {

            mBannerScreenDialog = new BannerScreenDialog(this, bannerInfo);
            mBannerScreenDialog.setBitMap(bitmap);
            // Showing a dialog on a finishing activity would fail to attach its window.
            if (!HomeActivity.this.isFinishing()) {
                mBannerScreenDialog.show();
            }
        }
    }


    public void refreshMessageUnreadNumber(int integer) {
        // Badge rule: 0 or less hides it, 1–99 shows the count, and 100 or more shows "99+" (e.g.
        // 150 → "99+").
        if (integer <= 0) {
            mBinding.appHomeTabHomeNumber.setVisibility(View.GONE);
        } else if (integer < 100) {
            mBinding.appHomeTabHomeNumber.setVisibility(View.VISIBLE);
            mBinding.appHomeTabHomeNumber.setText(String.valueOf(integer));
        } else {
            mBinding.appHomeTabHomeNumber.setVisibility(View.VISIBLE);
            mBinding.appHomeTabHomeNumber.setText("99+");
        }
    }

    /**
     * 获取医生详情
     */
    private void getDoctorDetail() {
        // Registered before getMyIntro() so the response has an observer.
        myIntroViewModel.observe(this, new BaseObserver<MyIntro>() {

            @Override
            public void onSuccess(MyIntro myIntro) {
                SharedPreferences sp = getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("achievement", myIntro.achieve);
                // apply() writes in the background; readers in this process see the new value
                // immediately.
                edit.apply();
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                // ignore.
            }
        });
        myIntroViewModel.getMyIntro();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog window does not outlive the activity.
        if (null != mBannerScreenDialog && mBannerScreenDialog.isShowing()) {
            mBannerScreenDialog.dismiss();
        }
        super.onDestroy();
    }

}
