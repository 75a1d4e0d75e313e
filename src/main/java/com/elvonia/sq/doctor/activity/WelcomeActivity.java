/*
 * Launch screen that waits briefly and then routes the user onward. onCreate drops a duplicate
 * launch, gets the BannerViewModel and calls dealLogical. On a version's first run dealLogical
 * schedules the guide page; otherwise it schedules the banner route and starts the boot-page
 * banner fetch. The banner observer only sets bannerLoadSuccess, and WelcomeHandler reads that
 * flag when the delayed message arrives to choose between BannerSplashActivity and the
 * account-status route. A separate permission path checks storage and location, re-requests them
 * through BHCPermissionUtils dialogs, and either calls dealLogical once storage is settled or
 * finishes on refusal.
 */
package com.elvonia.sq.doctor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.banner.BannerViewModel;
import com.elvonia.sq.doctor.utils.BHCThirdSDKUtils;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountStatusHelper;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseFragmentActivity {

    private static final String TAG = "WelcomeActivity";

    /**
     * Both routes wait this long: 1200 ms before the guide page and before the banner decision,
     * whatever time the banner request takes.
     */
    private static final long SKIP_DELAY_MILLIS = 1200;

    private final WelcomeHandler handler = new WelcomeHandler(this);

    private BannerViewModel mBannerViewModel;

    /**
     * Written by the banner observer and read by the handler when the delayed message fires; a
     * result that arrives after that moment does not change the route.
     */
    private boolean bannerLoadSuccess;
    /**
     * Requested as one group whenever either storage permission is missing, so location is asked
     * for alongside storage.
     */
    private String[] permissionGroup = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防止多次启动欢迎页面
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if (getIntent().getData() != null && TextUtils.equals(getIntent().getData().getPath(), "/push_path")) {

            } else {
                ElvoNiaLog.e(TAG, "为防止多次启动欢迎页面,而finish自身");
                finish();
                return;
            }
        }
        // Below Lollipop a broadcast named from the application id plus ".loading finished" is
        // sent before the flow starts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            sendBroadcast(new Intent(ConfigServiceManager.getInstance().getApplicationId() + ".loading finished"));
        }
        mBannerViewModel = ViewModelProviders.of(this).get(BannerViewModel.class);



        dealLogical();

    }

    private void requestGroupPermission() {
        // Stays null while every permission is granted, so null means nothing is missing.
        List<String> deniedPermissions = null;
        for (String permission : permissionGroup) {
            if (!BHCPermissionUtils.hasSelfPermissions(getApplicationContext(), permission)) {
                if (deniedPermissions == null) {
                    deniedPermissions = new ArrayList<>();
                }
                deniedPermissions.add(permission);
            }
        }

        if (deniedPermissions == null) {
            dealLogical();
        } else if (deniedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || deniedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            BHCPermissionUtils.requestPermissionGroup(this, permissionGroup, new BHCPermissionUtils.IRequestPermissionGroupCallback() {
                @Override
                public void onGranted(List<String> deniedPermission) {
                    dealLogical();
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    // If storage is still refused the user stays here; with storage granted the
                    // flow continues even if location was refused.
                    if (deniedPermission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || deniedPermission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        String msg;
                        String[] permissionArray;
                        // The prompt names location as well only when location was also refused;
                        // the message is then the storage string joined to the location string by
                        // 和.
                        if (deniedPermission.contains(Manifest.permission.ACCESS_FINE_LOCATION) || deniedPermission.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            msg = BHCContextCompat.getString(R.string.bhc_cm_app_permission_storage) + "和" +
                                    BHCContextCompat.getString(R.string.bhc_cm_app_permission_location);
                            permissionArray = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                            };
                        } else {
                            msg = BHCContextCompat.getString(R.string.bhc_cm_app_permission_storage);
                            permissionArray = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                            };
                        }
                        // When the system still allows a rationale, the app's own dialog is shown
                        // and its allow button restarts the whole check. Otherwise the user is
                        // sent toward settings, where cancelling finishes the screen and
                        // onGotoSetting leaves it open.
                        if (BHCPermissionUtils.shouldShowRequestPermissionRationale(WelcomeActivity.this, permissionArray)) {
                            showStoreLocationPermissionDialog(msg);
                        } else {
                            String finalMsg = msg;
                            BHCPermissionUtils.showGoToSettingPermissionDialog(WelcomeActivity.this, finalMsg, new BHCPermissionUtils.IGoToSettingPermissionCallback() {
                                @Override
                                public void onCancel() {
                                    finish();
                                }

                                @Override
                                public void onGotoSetting() {
                                }
                            });
                        }
                    } else {
                        dealLogical();
                    }

                }
            });
        } else {
            dealLogical();
        }
    }


    @Override
    protected Boolean statistical() {

        // On the first run of this app version this returns false instead of the base class value.
        if (ParamsServiceManager.getInstance().isVersionFirstRunning()) {
            return false;
        }
        return super.statistical();
    }

    /**
     * 业务逻辑处理
     */
    private void dealLogical() {
        // The first run of a version goes to the guide page; every later start takes the banner
        // route.
        if (ParamsServiceManager.getInstance().isVersionFirstRunning()) {
            //显示引导页
            handler.sendEmptyMessageDelayed(WelcomeHandler.MESSAGE_SHOW_GUIDE_PAGE, SKIP_DELAY_MILLIS);
        } else {
            //加载闪屏图片
            loadLocalSplashBanner();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != handler) {
            // Clears every pending delayed message so no navigation fires after the screen is
            // gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void loadLocalSplashBanner() {
        // The timer is posted before the fetch starts, so the banner decision always happens 1200
        // ms after this call with whatever bannerLoadSuccess holds then.
        handler.sendEmptyMessageDelayed(WelcomeHandler.MESSAGE_OPEN_BANNER_PAGE, SKIP_DELAY_MILLIS);
        mBannerViewModel.observe1(this, new BaseObserver<String>() {
            @Override
            public void onSuccess(String result) {
                // A null or empty result counts as failure; onFail leaves the flag false, which
                // also sends the user down the account-status route.
                bannerLoadSuccess = !TextUtils.isEmpty(result);
            }

            @Override
            public void onFail(NetResponseInfo info) {

            }
        });
        mBannerViewModel.getBootPageBanner();
    }


    /**
     * Delays navigation and holds the screen only through a weak reference; message 100 opens
     * GuideActivity, and message 200 either opens BannerSplashActivity or hands off to
     * AccountStatusHelper.
     */
    private class WelcomeHandler extends Handler {
        static final int MESSAGE_OPEN_BANNER_PAGE = 200;
        static final int MESSAGE_SHOW_GUIDE_PAGE = 100;

        private final WeakReference<WelcomeActivity> reference;

        public WelcomeHandler(WelcomeActivity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final WelcomeActivity welcomeActivity = reference.get();
            // A collected or finishing screen ignores the message, so a late timer does nothing.
            if (welcomeActivity == null || welcomeActivity.isFinishing()) {
                return;
            }
            //特定activity 在欢迎页前的情况
            Activity activity = ActivityStack.getInstance().getTopActivity();
            // When the offline dialog or the forced-update dialog sits on top of the stack, the
            // message is dropped and no navigation happens.
            if (activity != null) {
                if (activity instanceof OffLineDialogActivity
                        || activity instanceof ForceUpdateDialogActivity) {
                    return;
                }
            }
            switch (msg.what) {

                case MESSAGE_SHOW_GUIDE_PAGE:
                    welcomeActivity.goActivity(GuideActivity.class);
                    welcomeActivity.finish();
                    break;
                case MESSAGE_OPEN_BANNER_PAGE:
                    // 初始化第三方
                    BHCThirdSDKUtils.INSTANCE.initSdk(WelcomeActivity.this);
                    // Third-party SDKs are initialised on this route only, before either branch;
                    // without a non-empty banner result the next screen is chosen from the local
                    // account status.
                    if (!welcomeActivity.bannerLoadSuccess) {
                        AccountStatusHelper.skipByLocalAccountStatus(welcomeActivity);
                    } else {
                        welcomeActivity.goActivity(BannerSplashActivity.class);
                        welcomeActivity.finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * Pre-request dialog: refusing finishes the screen, and accepting runs requestGroupPermission
     * again, which repeats the check and the system request.
     */
    private void showStoreLocationPermissionDialog(String permissionMsg) {
        BHCPermissionUtils.showAllowPermisstionDialog(this, permissionMsg, new BHCPermissionUtils.IPreRequestPermissionCallback() {
            @Override
            public void onRejectRequest() {
                finish();
            }

            @Override
            public void onAllowRequest() {
                requestGroupPermission();
            }
        });
    }

}
