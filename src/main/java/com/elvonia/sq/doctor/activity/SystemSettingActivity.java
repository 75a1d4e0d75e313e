/*
 * Shows the settings screen: the chosen ringtone, the current version and the disk cache size,
 * with public View handlers for picking a ringtone, message settings, feedback, web pages,
 * clearing the cache, checking for updates and logging out. Two server calls, the version check
 * and logout, go through the shared request callback and are told apart by their flag strings in
 * onSuccess, onError and onNetworkError. Logout runs in a fixed order: a confirm dialog, then the
 * login SDK logout, then the server logout. Only a server status of 1 clears the session and
 * returns to the login screen. The ringtone picker reports back through onActivityResult with
 * request code 127.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.ElvoniaSecretaryKeeper;
import com.elvonia.sq.doctor.ParameterManager;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.action.AppDownLoadAction;
import com.elvonia.sq.doctor.activity.action.ClearCacheAction;
import com.elvonia.sq.doctor.callback.ActivityRunnableCallback;
import com.elvonia.sq.doctor.callback.AsyncLoadCallback;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.okhttputils.utils.ElvoniaStorageUtils;
import com.elvonia.sq.doctor.utils.ActivityRunnableFactory;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.utils.NetUtil;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.dialog.BaseDialog;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.elvonia.sq.doctor.widget.dialog.IxveRelDialog;

import talriro.com.lib_ui.WYLoginSDK;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.callback.WYLogoutCallBackListener;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemSettingActivity extends BaseFragmentActivity {

    private TextView system_setting_ringname;
    private TextView system_setting_versionname;
    private TextView system_setting_cachesize;
    private ParameterManager manager;
    /**
     * Kept as a field so dismissNewVersionDialog can close it from outside the dialog's own
     * listener. A new dialog replaces it each time an update prompt is shown.
     */
    private MessageDialog findNewVersionDialog;
    /**
     * Busy dialog for logout. It is created on first show and set back to null after a dismiss, so
     * the next show builds a fresh one.
     */
    private IxveRelDialog ixveRelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        // manager must be assigned before initData runs, because initData reads the saved ringtone
        // index from it.
        manager = app.getParamManager();

        initView();
        initData();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.includeSystemsetting);
        system_setting_ringname = (TextView) findViewById(R.id.system_setting_ringname);
        system_setting_versionname = (TextView) findViewById(R.id.system_setting_versionname);
        system_setting_cachesize = (TextView) findViewById(R.id.system_setting_cachesize);
    }

    private void initData() {
        int bellindex = manager.getRingtone();
        selectRingtone(bellindex);
        system_setting_versionname.setText(getString(R.string.current_version,
                SysUtils.getAppVersion()));
        // This placeholder text stays until the background measurement below posts its result.
        system_setting_cachesize.setText(R.string.compulting_cache_size);

        // Measuring the cache folder walks the disk, so it runs on a plain background thread.
        // Views may only be touched on the UI thread, so the result string is handed back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = FileUtils.getCacheFileSize(new File(
                        ElvoniaStorageUtils.getDiskCachePath(SystemSettingActivity.this)));

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        system_setting_cachesize.setText(result);
                    }
                });
            }
        }).start();
    }

    public void onChooseBellClicked(View v) {
        // onActivityResult matches request code 127 to read the chosen bell back.
        goActivityForResult(BellSettingActivity.class, 127);
    }

    public void onMessageRemindClicked(View v) {
        goActivity(MessageSettingActivity.class);
    }

    public void onSuggestionClicked(View v) {
        goActivity(SuggestionFadeBack.class);
    }

    public void onVersionUpdateClick(View v) {
        showLoadingDialog(R.string.check_new_version_doing);
        // Sends people as 3 and versioncode as the installed version number. The flag versionIndex
        // is what onSuccess and onError switch on to route this response. Those branches also
        // dismiss the loading dialog shown just above.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/version/index/")).addParams("people", "3")
                .addParams("versioncode", String.valueOf(SysUtils.getAppVersionNum())).flag("versionIndex")
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void showFindNewVersionDialog(final String apkUrl) {
        findNewVersionDialog = new MessageDialog(this);
        findNewVersionDialog.setTitle(R.string.update_version_tips);
        findNewVersionDialog.setMessage(R.string.update_version_dialog_content);
        findNewVersionDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.update,
                R.string.update_late);
        findNewVersionDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {

            @Override
            public void onClick(boolean confirm) {
                // Either button closes the dialog below. Only confirm with a non-empty URL starts
                // anything, so an empty url in the server response just closes the prompt.
                if (confirm && !TextUtils.isEmpty(apkUrl)) {
                    // Stored data is cleared before the network check. It therefore happens
                    // whether the download starts at once or first goes through the network
                    // reminder dialog.
                    new ElvoniaSecretaryKeeper(SystemSettingActivity.this).clearData();// 清空保存数据

                    // A network state of 2 goes through showNetTypeRemindDialog instead of
                    // downloading at once. Any other state starts the download directly.
                    if (NetUtil.getNetworkState(SystemSettingActivity.this) == 2) {
                        showNetTypeRemindDialog(false, apkUrl).show();
                    } else {
                        new AppDownLoadAction().startDownload(SystemSettingActivity.this,
                                apkUrl);
                    }
                }
                findNewVersionDialog.dismiss();
            }
        });

        findNewVersionDialog.show();
    }

    /**
     * Checks for null and only dismisses a showing dialog, so it can be called before any update
     * prompt has been built.
     */
    public void dismissNewVersionDialog() {
        if (findNewVersionDialog != null && findNewVersionDialog.isShowing()) {
            findNewVersionDialog.dismiss();
        }
    }

    public void onDisclaimerClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", getString(R.string.disclaimer));
        bundle.putString("loading_weburl", getString(R.string.disclaimer_url));
        goActivity(bundle, WebActivity.class);
    }

    public void onAboutUsClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", getString(R.string.about_us));
        bundle.putString("loading_weburl", getString(R.string.about_us_url));
        goActivity(bundle, WebActivity.class);
    }

    public void onUseHelpClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", getString(R.string.use_help));
        bundle.putString("loading_weburl", getString(R.string.use_help_url));
        goActivity(bundle, WebActivity.class);
    }

    public void onCleanCacheClicked(View v) {
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(R.string.reminder);
        dialog.setMessage(R.string.makesure_clear_cache);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {

            @Override
            public void onClick(boolean confirm) {
                if (confirm) {
                    // ClearCacheAction is run straight from this click listener. On success the
                    // callback sets the size label to 0B instead of measuring again. Both outcomes
                    // report their message with postToast.
                    new ClearCacheAction(ElvoniaStorageUtils.getDiskCachePath(SystemSettingActivity.this),
                            new AsyncLoadCallback<String>() {

                                @Override
                                public void onLoadSuccess(String msg) {
                                    system_setting_cachesize.setText("0B");
                                    postToast(msg);
                                }

                                @Override
                                public void onLoadFailure(RequestException e) {
                                    postToast(e.getErrorMsg());
                                }
                            }).run();
                    // The confirm dialog is closed right after run() returns.
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public void onLoginOutClick(View view) {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitleType(MessageDialog.MsgTitleType.NOTICE);
        messageDialog.setMessage(R.string.loging_out_tips);
        messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean confirm) {

                // The prompt closes on either button. Cancel ends here with nothing else done.
                messageDialog.dismiss();
                if (confirm) {
                    showIxveRelDialog();
                    // Both SDK outcomes continue to loginOut, so the server logout is sent even
                    // when the SDK reports a failure.
                    WYLoginSDK.getInstance().logout(new WYLogoutCallBackListener() {
                        @Override
                        public void onLogoutSuccess() {
                            loginOut();
                        }

                        @Override
                        public void onOperationFailed(WYErrorInfo wyErrorInfo) {
                            loginOut();
                        }
                    });
                }
            }
        });
        messageDialog.show();
    }

    private void loginOut() {
        // When called from the logout callback, the dialog is usually already showing.
        // showIxveRelDialog then does nothing.
        showIxveRelDialog();
        // The flag logout routes the reply to the logout branches of onSuccess, onError and
        // onNetworkError, and each of those branches dismisses the busy dialog.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/doctoruser/logout/")).flag("logout")
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject json) {
        super.onSuccess(url, flag, wraps, json);
        // Requests made without a flag are left entirely to the base class.
        if (flag != null) {
            switch (flag) {
                case "versionIndex":
                    try {
                        // The loading dialog from onVersionUpdateClick is closed before parsing,
                        // so it goes away on every path, including a parse failure.
                        postDismissDialog(-3);
                        String msg = json.optString("msg");
                        // getInt and getJSONObject throw JSONException when status or data is
                        // missing, and the catch then toasts the exception message. A status other
                        // than 1 toasts the server's msg instead. For example, status 1 with
                        // data.url set opens the update prompt with that URL, while status 0 only
                        // shows msg.
                        if (json.getInt("status") == 1) {
                            JSONObject jsonObject = json.getJSONObject("data");
                            final String apkUrl = jsonObject.optString("url");
                            new ActivityRunnableFactory().createHandler(this,
                                    new ActivityRunnableCallback() {
                                        @Override
                                        public void onRun() {
                                            showFindNewVersionDialog(apkUrl);
                                        }
                                    });

                        } else {
                            postToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        postToast(e.getMessage());
                    }
                    break;
                case "logout":
                    try {
                        dismissIxveRelDialog();
                        // Only status 1 ends the session. Any other status closes the busy dialog
                        // and leaves the user on this screen with no message.
                        if (json.getInt("status") == 1) {
                            // Teardown touches app state and starts an activity, so it is posted
                            // to the UI thread. The activity stack is cleared before the login
                            // screen starts, and then this activity finishes.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    app.loginOut();
                                    app.clearActivityStack();
                                    goActivity(IxveRelLoginActivity.class);
                                    finish();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        postDismissDialog(-3);
                        postToast(e.getMessage());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag != null) {
            switch (flag) {
                // Both failed requests close their own dialog and toast the exception message.
                case "versionIndex":
                    postDismissDialog(-3);
                    postToast(e.getMessage());
                    break;
                case "logout":
                    dismissIxveRelDialog();
                    postToast(e.getMessage());
                    break;
            }
        }
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        super.onNetworkError(url, flag, wraps);
        if (flag != null) {
            switch (flag) {
                // Only logout is handled here. For versionIndex this override adds nothing to the
                // base handling.
                case "logout":
                    dismissIxveRelDialog();
                    break;
            }
        }
    }

    @Override
    public void onCancelDialog(BaseDialog baseDialog, int requestCode) {
        // Every cancelled dialog gets the same toast, whatever the dialog or request code.
        ToastUtils.popUpToast(R.string.cancel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as backing out of the picker, leaves the ringtone
        // label as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 127:
                if (data != null) {
                    // bellId goes through the same mapping that initData uses for the saved
                    // ringtone.
                    int bellindex = data.getExtras().getInt("bellId");
                    selectRingtone(bellindex);
                }
                break;

        }
    }

    /**
     * Maps index 0 to the default name and 1 to 3 to the numbered rings. Any other index leaves
     * the label unchanged; for example, 4 keeps whatever text was there.
     */
    private void selectRingtone(int id) {
        switch (id) {
            case 0:
                system_setting_ringname.setText(getString(R.string.bell_setting_default));
                break;
            case 1:
                system_setting_ringname.setText(getString(R.string.bell_setting_ring1));
                break;
            case 2:
                system_setting_ringname.setText(getString(R.string.bell_setting_ring2));
                break;
            case 3:
                system_setting_ringname.setText(getString(R.string.bell_setting_ring3));
                break;
        }
    }

    private void showIxveRelDialog() {
        // The dialog is created lazily and shown only if it is not already showing. The second
        // call from loginOut after onLoginOutClick therefore does not stack another dialog.
        if (ixveRelDialog == null) {
            ixveRelDialog = new IxveRelDialog(this);
        }
        if (!ixveRelDialog.isShowing()) {
            ixveRelDialog.show();
        }
    }

    private void dismissIxveRelDialog() {
        // Posted to the UI thread because it is called from the network callbacks. The field is
        // cleared after a dismiss so the next showIxveRelDialog creates a new dialog. A dialog
        // that is not showing is kept.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ixveRelDialog == null) {
                    return;
                }
                if (ixveRelDialog.isShowing()) {
                    ixveRelDialog.dismiss();
                    ixveRelDialog = null;
                }
            }
        });
    }
}
