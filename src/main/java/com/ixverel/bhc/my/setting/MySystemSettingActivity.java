/*
 * Drives the settings screen, whose views reach the public handlers once initData hands this
 * activity to the layout binding. On start it shows the stored ringtone name and measures the disk
 * cache on a worker thread, then posts the size back to the UI thread. Most handlers simply open
 * other screens, either directly or by router path with a Bundle of extras. The version check runs
 * a request behind a loading dialog and can chain an update dialog, then a non-Wi-Fi warning
 * dialog, before posting a DownloadEvent on RxBus. The update, warning and clear-cache dialogs are
 * built on first use and kept in fields, so later taps show the same instance again.
 */
package com.ixverel.bhc.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talriro.wypermitsdk.sdk.WYPermitSDK;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.callback.LogoutResultListener;
import com.ixverel.bhc.base.event.LogoutEvent;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IUserService;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCFileUtils;
import com.ixverel.bhc.base.utils.BHCMarketUtils;
import com.ixverel.bhc.base.utils.BHCNetUtil;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivitySystemSettingBinding;
import com.ixverel.bhc.my.event.DownloadEvent;
import com.ixverel.bhc.my.setting.request.VersionUpdate;
import com.ixverel.bhc.my.setting.request.VersionUpdateRequest;
import com.ixverel.bhc.my.switch_domain.SwitchDoMainActivity;

import java.io.File;

/**
 * 系统设置页面
 */
public class MySystemSettingActivity extends BaseBindingActivity<MyActivitySystemSettingBinding> {
    /**
     * Request code for the ringtone screen; onActivityResult matches it to refresh the ringtone
     * label.
     */
    public static final int REQUEST_SETTING_BELL = 127;
    /**
     * The four ringtone display names, in the order of the index that ParamsServiceManager stores.
     */
    private String[] mBell;
    /**
     * Each dialog field stays null until its first use and then holds the built dialog for every
     * later show.
     */
    BHCCommonConfirmDialog mCleanCacheDialog;
    BHCCommonConfirmDialog mUpdateDialog;
    BHCCommonConfirmDialog mNetCheckDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_system_setting;
    }

    @Override
    public void initData() {
        mBinding.setSettingActivity(this);
        // 铃声
        mBell = new String[]{BHCContextCompat.getString(R.string.setting_bell_echo),
                BHCContextCompat.getString(R.string.setting_bell_chord),
                BHCContextCompat.getString(R.string.setting_bell_twinkle),
                BHCContextCompat.getString(R.string.setting_bell_tinkle)};
        // The stored index picks from mBell, so it must be 0 to 3; for example, 2 shows the third
        // name.
        int position = ParamsServiceManager.getInstance().getRingtone();
        mBinding.tvSettingBell.setText(mBell[position]);
        // This placeholder stays visible until the worker thread below reports the measured size.
        mBinding.settingTvCacheSize.setText(R.string.setting_compulting_cache_size);
        // Measuring the cache walks files on disk, so it runs off the main thread, and the text is
        // set through runOnUiThread because views may only be changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = BHCFileUtils.getCacheFileSize(new File(ElvoniaStorageUtils.getDiskCachePath(MySystemSettingActivity.this)));
                MySystemSettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.settingTvCacheSize.setText(result);
                    }
                });
            }
        }).start();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {

    }

    /**
     * 来电铃声
     */
    public void onBellSetClick() {
        // Started for a result so that the chosen ringtone name comes back through
        // onActivityResult under REQUEST_SETTING_BELL.
        goActivityForResult(MyBellSettingActivity.class, REQUEST_SETTING_BELL);
    }

    /**
     * 消息提醒
     */
    public void onMessageNotifyClick() {
        goActivity(MyNotifySettingActivity.class);
    }

    /**
     * 意见反馈
     */
    public void onSuggestionFeedbackClick() {
        goActivity(MySuggestionActivity.class);
    }

    /**
     * 用户评分
     */
    public void onUserRatingClick() {
        // Opens the app market page for the fixed package id passed here.
        BHCMarketUtils.goToMarket(this, "com.elvonia.sq.doctor");
    }

    /**
     * 法律声明
     */
    public void onLegalStatementClick() {
        WYPermitSDK.getInstance().jumpToPermitLeadPage(this);
    }

    public void onICPClick() {
        // The web screen behind this route reads the title, page URL and cookie flag from these
        // three keys; cookies are switched off here.
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", BHCContextCompat.getString(R.string.setting_use_icp));
        bundle.putString("loading_weburl", "https://beian.miit.gov.cn/");
        bundle.putBoolean("add_cookie", false);
        RouterUtils.getInstance().navigationWithBundle("/app/WebActivity", bundle);
    }

    /**
     * 关于我们
     */
    public void onAboutUsClick() {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", BHCContextCompat.getString(R.string.setting_about_us));
        // The URL is the configured static link plus a help path: a link of X gives X/help/?id=9.
        bundle.putString("loading_weburl", ConfigServiceManager.getInstance().getStaticLink() + "/help/?id=9");
        bundle.putBoolean("add_cookie", false);
        RouterUtils.getInstance().navigationWithBundle("/app/WebActivity", bundle);
    }

    /**
     * 使用帮助
     */
    public void onUseHelpClick() {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", BHCContextCompat.getString(R.string.setting_use_help));
        // Same web route and keys as onAboutUsClick, differing only in the title and help id 10.
        bundle.putString("loading_weburl", ConfigServiceManager.getInstance().getStaticLink() + "/help/?id=10");
        bundle.putBoolean("add_cookie", false);
        RouterUtils.getInstance().navigationWithBundle("/app/WebActivity", bundle);
    }

    /**
     * 退出登录
     */
    public void onLogoutClick() {
        // The user service is looked up by route path, and the cast assumes that path resolves to
        // an IUserService.
        IUserService userService = (IUserService) RouterUtils.getInstance()
                .navigationService("/user/service");
        // 退出登录
        userService.logout(this, new LogoutResultListener() {
            @Override
            public void onLogoutFinish() {
                // On success it broadcasts the logout on RxBus, empties the activity stack, and
                // then opens the login route.
                RxBus.getInstance().post(new LogoutEvent());
                //清空界面栈
                ActivityStack.getInstance().clear();
                // 跳转到登录界面
                RouterUtils.getInstance().navigation("/user/IxveRelLoginActivity");
            }

            @Override
            public void onLogoutException(Exception e) {
                // On failure the user stays on this screen and only sees a toast.
                postToast(BHCContextCompat.getString(R.string.setting_logout_fail_txt));
            }
        });
    }

    /**
     * 版本更新
     */
    public void onVersionUpdateClick() {
        // Both callbacks dismiss this loading dialog before they show either the update dialog or
        // a toast.
        showLoadingDialog();
        new VersionUpdateRequest().schedule(new BHCNetResponseListener<VersionUpdate>() {
            @Override
            public void onSuccess(VersionUpdate versionUpdate) {
                dismissLoadingDialog();
                if (versionUpdate.hasNewVersion()) {
                    showFindNewVersionDialog(versionUpdate.getUrl());
                } else {
                    // No newer version: the message from the response is shown as a toast.
                    postToast(versionUpdate.getDataMsg());
                }
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                postToast(netResponseInfo.getMessage());
            }
        });
    }

    /**
     * 提示新版本发布对话框
     */
    private void showFindNewVersionDialog(final String apkUrl) {
        // The dialog is built only on the first call; later calls just show the kept instance
        // again.
        if (mUpdateDialog == null) {
            mUpdateDialog = BHCCommonConfirmDialog.newConfirmBuilder()
                            .setCanceledOnTouchOutside(true)
                            .setTitle(BHCContextCompat.getString(R.string.setting_update_version_tips))
                            .setCancelBtnText(BHCContextCompat.getString(R.string.setting_update_late))
                            .setConfirmBtnText(BHCContextCompat.getString(R.string.setting_update))
                            .setMessage(BHCContextCompat.getString(R.string.setting_update_version_dialog_content))
                            .build();

            mUpdateDialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<String>() {
                @Override
                public void result(String value) {
                    // A null or empty URL only closes the dialog, and no download starts.
                    if (!TextUtils.isEmpty(apkUrl)) {
                        // Off Wi-Fi the download waits for a second confirmation; on Wi-Fi a
                        // DownloadEvent carrying the URL goes to RxBus for its subscriber to
                        // handle.
                        if (!BHCNetUtil.isWifiConnected(MySystemSettingActivity.this)) {
                            // 当前使用的不是wifi，提示用户
                            showNetTypeRemindDialog(apkUrl);
                        } else {
                            RxBus.getInstance().post(new DownloadEvent(apkUrl));
                        }
                    }
                    // Dismissed in every branch, including when the network warning dialog has
                    // just been opened.
                    mUpdateDialog.dismiss();
                }
            }).setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager());
        } else {
            mUpdateDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * 网络类型提示更新对话框
     */
    private void showNetTypeRemindDialog(final String url) {
        // Built once like the update dialog, but a tap outside does not close it, so the user has
        // to pick a button.
        if (mNetCheckDialog == null) {
            mNetCheckDialog = BHCCommonConfirmDialog.newConfirmBuilder()
                            .setCanceledOnTouchOutside(false)
                            .setTitle(BHCContextCompat.getString(R.string.setting_default_tips))
                            .setCancelBtnText(BHCContextCompat.getString(R.string.setting_cancel))
                            .setConfirmBtnText(BHCContextCompat.getString(R.string.setting_download_still))
                            .setMessage(BHCContextCompat.getString(R.string.setting_network_type_remind_text))
                            .build();

            mNetCheckDialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<String>() {
                @Override
                public void result(String s) {
                    // Confirming here starts the download anyway, even though the connection is
                    // not Wi-Fi.
                    RxBus.getInstance().post(new DownloadEvent(url));
                    mNetCheckDialog.dismiss();
                }
            }).setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager());
        } else {
            mNetCheckDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * 清除缓存
     */
    public void onCleanCacheClick() {
        // Built once on the first tap and shown again on later taps.
        if (mCleanCacheDialog == null) {
            mCleanCacheDialog = BHCCommonConfirmDialog.newConfirmBuilder()
                            .setCanceledOnTouchOutside(true)
                            .setTitle(BHCContextCompat.getString(R.string.setting_default_tips))
                            .setCancelBtnText(BHCContextCompat.getString(R.string.setting_cancel))
                            .setConfirmBtnText(BHCContextCompat.getString(R.string.setting_confirm))
                            .setMessage(BHCContextCompat.getString(R.string.setting_sure_clear_cache))
                            .build();
            mCleanCacheDialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<String>() {
                @Override
                public void result(String value) {
                    // The path is resolved on the UI thread; the deletion runs on a worker thread
                    // because it walks the whole directory.
                    final String cachePath = ElvoniaStorageUtils.getDiskCachePath(MySystemSettingActivity.this);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File file = new File(cachePath);
                            BHCFileUtils.deleteFileDir(cachePath);
                            // Success means the cache directory no longer exists after deletion;
                            // the label is then set to "0B" without measuring again.
                            if (!file.exists()) {
                                MySystemSettingActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        postToast(BHCContextCompat.getString(R.string.setting_clear_cache_success));
                                        mBinding.settingTvCacheSize.setText("0B");
                                    }
                                });
                            } else {
                                postToast(BHCContextCompat.getString(R.string.setting_clear_cache_fail));
                            }
                        }
                    }).start();
                    // The dialog closes at once and does not wait for the worker thread to finish.
                    mCleanCacheDialog.dismiss();
                }
            }).setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager());
        } else {
            mCleanCacheDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * 注销账号
     */
    public void deleteAccount() {
        Bundle bundle = new Bundle();
        // Opens the account deletion screen with key_is_check_account set to true in its extras.
        bundle.putBoolean("key_is_check_account", true);
        goActivity(bundle, DeleteAccountActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves every label unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SETTING_BELL:
                if (data != null) {
                    // The ringtone screen returns its display name under "bellName", and that name
                    // is shown directly rather than looked up in mBell.
                    String bellName = data.getExtras().getString("bellName");
                    mBinding.tvSettingBell.setText(bellName);
                }
                break;
        }
    }

    @Override
    public void onReload() {

    }

    public void onModifyDoMainClick() {
        // Started with a plain Intent and no request code, so nothing is expected back.
        startActivity(new Intent(this, SwitchDoMainActivity.class));
    }
}
