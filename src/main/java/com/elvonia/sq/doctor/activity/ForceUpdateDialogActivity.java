/*
 * Shows a forced-update prompt built from a JSON string passed in the launching intent's extras
 * under "jsonObject". onCreate parses that extra, inflates the layout, then fills the title from
 * data.title and the message from the top-level message field, falling back to string resources
 * when either is empty. The back key is swallowed, so the prompt can be left only through its
 * buttons. Clicks pass through a per-view throttle in onClick before reaching handleClick.
 * handleClick either starts the download after a network-state check and a permission grant, or
 * exits the app.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.action.AppDownLoadAction;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.notification.ElvoniaNotificationManager;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCNetUtil;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app有新的版本时的强制更新弹框
 */
@Route(path = "/app/ForceUpdateDialogActivity")
public class ForceUpdateDialogActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Kept as a field so the permission callbacks can relabel and disable it once a download has
     * been started.
     */
    Button activityForceUpdateDialogBtnUpdate;

    private TextView activityForceUpdateDialogTitle;
    private TextView activityForceUpdateDialogMsgContent;

    private LinearLayout activityForceUpdateDialogContent;

    /**
     * Stays null when the extra is missing or fails to parse, which initView treats as a reason to
     * exit the app.
     */
    private JSONObject jsonObject;
    /**
     * Read from data.url; when it is empty, the update button only closes this screen instead of
     * downloading.
     */
    String downloadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because initView reads jsonObject.
        getExtrasData();
        setContentView(R.layout.activity_force_update_dialog);
        initView();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming the back key keeps the user from dismissing a forced update without choosing a
        // button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void getExtrasData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("jsonObject")) {
                String extraJson = extras.getString("jsonObject");
                // A parse failure is only logged and leaves jsonObject null.
                try {
                    jsonObject = new JSONObject(extraJson);
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                }
            }
        }
    }

    private void initView() {
        // Without a payload the app exits, and the return skips all view setup, so no view fields
        // are assigned on this path.
        if(jsonObject == null){
            app.exitApp();
            return;
        }
        JSONObject data = jsonObject.optJSONObject("data");
        // A missing data object is replaced by an empty one, so the optString calls below yield
        // empty strings instead of throwing.
        if (data == null) {
            data = new JSONObject();
        }
        downloadUrl = data.optString("url");
        String version = data.optString("title");
        String versionMessage = jsonObject.optString("message");
        activityForceUpdateDialogContent = findViewById(R.id.activity_force_update_dialog_content);
        // Width is 80% of the screen, cast down to int, e.g. 1080 px wide gives 864 px; the height
        // wraps the content.
        activityForceUpdateDialogContent.setLayoutParams(new FrameLayout.LayoutParams((int) (BHCScreenUtils.getScreenWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
        activityForceUpdateDialogTitle = findViewById(R.id.activity_force_update_dialog_title);
        activityForceUpdateDialogMsgContent = findViewById(R.id.activity_force_update_dialog_msg_content);
        activityForceUpdateDialogBtnUpdate = findViewById(R.id.activity_force_update_dialog_btn_update);
        findViewById(R.id.activity_force_update_dialog_btn_update).setOnClickListener(this);
        findViewById(R.id.activity_force_update_dialog_btn_exit).setOnClickListener(this);
        // An empty title falls back to the generic update string; the message below falls back the
        // same way.
        activityForceUpdateDialogTitle.setText(TextUtils.isEmpty(version) ?
                BHCContextCompat.getString(R.string.version_update)
                : version);
        activityForceUpdateDialogMsgContent.setText(TextUtils.isEmpty(versionMessage) ? BHCContextCompat.getString(R.string.version_force_update_text)
                : versionMessage);
    }

    @Override
    public void onClick(View v) {
        // Views in the exempt list always pass. A view's first click stores the current
        // elapsedRealtime in its tag, and later clicks pass only when canClick accepts the stored
        // time. Any other click is logged and dropped.
        ClickFilterHook hook = ClickFilterHook.aspectOf();
        // Records whether handleClick already ran, so that the catch block never runs it a second
        // time after a failure inside it.
        boolean proceeded = false;
        try {
            View clickedView = ClickFilterHook.getViewFromArgs(hook, new Object[]{v});
            if (clickedView == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                handleClick(v);
                return;
            }
            //以下控件不做快速点击过滤
            switch (clickedView.getId()) {
                case R.id.flowTagId:
                case R.id.iv_accept_register_protocol:
                case R.id.iv_keyDelete:
                case R.id.layout_ablum_gridview_item:
                case R.id.my_iv_land_line_input_delete:
                case R.id.rl_resident_label_group:
                case R.id.my_tv_land_line_input_eight:
                case R.id.my_tv_land_line_input_five:
                case R.id.my_tv_land_line_input_four:
                case R.id.my_tv_land_line_input_nine:
                case R.id.my_tv_land_line_input_one:
                case R.id.my_tv_land_line_input_seven:
                case R.id.my_tv_land_line_input_six:
                case R.id.my_tv_land_line_input_three:
                case R.id.my_tv_land_line_input_two:
                case R.id.my_tv_land_line_input_zero:
                case R.id.tv_key0:
                case R.id.tv_key1:
                case R.id.tv_key2:
                case R.id.tv_key3:
                case R.id.tv_key4:
                case R.id.tv_key5:
                case R.id.tv_key6:
                case R.id.tv_key7:
                case R.id.tv_key8:
                case R.id.tv_key9:
                    proceeded = true;
                    handleClick(v);
                    return;
                default:
                    break;
            }
            // The time lives in the view's own tag under single_click_key, so each view is
            // throttled independently of the others.
            Long lastClickTime = (Long) clickedView.getTag(R.string.single_click_key);
            if (lastClickTime == null) {
                ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                clickedView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                handleClick(v);
                return;
            }
            // The stored time is refreshed only when a click is accepted, so rejected rapid taps
            // do not move the window forward.
            if (ClickFilterHook.canClick(hook, lastClickTime)) {
                ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                clickedView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                handleClick(v);
                return;
            }
            ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + clickedView.getId());
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            // If the throttle logic itself threw before dispatching, the click is still handled
            // once.
            if (!proceeded) {
                handleClick(v);
            }
        }
    }

    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.activity_force_update_dialog_btn_update:
                // With no URL there is nothing to download, so the prompt simply closes.
                if (TextUtils.isEmpty(downloadUrl)) {
                    finish();
                    return;
                }
                // A state of 0 shows an offline toast. States 2 to 5 ask for confirmation through
                // showNetTypeRemindDialog before downloading. Any other value requests permission
                // and downloads at once.
                int netWorkType = BHCNetUtil.getNetworkState(this);
                switch (netWorkType) {
                    case 0:
                        postToast(R.string.offline_warn);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // Passing false means no loading dialog is shown once the download starts
                        // from the confirmation.
                        MessageDialog dialog = showNetTypeRemindDialog(false, downloadUrl);
                        dialog.show();
                        break;
                    default:
                        BHCPermissionUtils.requestUpgradePermission(ForceUpdateDialogActivity.this, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
                            @Override
                            public void onRequestPermissionFinish(boolean granted) {
                                // If permission is refused nothing changes, so the button stays
                                // enabled and can be tapped again.
                                if (granted) {
                                    AppDownLoadAction appDownLoadAction = new AppDownLoadAction();
                                    appDownLoadAction.startDownload(ForceUpdateDialogActivity.this, downloadUrl);
                                    activityForceUpdateDialogBtnUpdate.setText(R.string.pdf_download_precent_count);
                                    // Disabling the button prevents a second download from being
                                    // started from it.
                                    activityForceUpdateDialogBtnUpdate.setEnabled(false);
                                }
                            }
                        });
                        break;
                }
                break;

            case R.id.activity_force_update_dialog_btn_exit:
                // The update notification is cancelled right after the exit call, so no leftover
                // update notice remains.
                app.exitApp();
                ElvoniaNotificationManager.getInstance(app).cancelAppUpdateNotification();
                break;
        }
    }

    @Override
    protected MessageDialog showNetTypeRemindDialog(final boolean showDownloadTips, final String downloadUrl) {
        // Builds the confirmation dialog but does not show it; the caller calls show(). Only the
        // left button leads to a permission request and download, while the other button just
        // dismisses the dialog.
        final MessageDialog netTypeDialog = new MessageDialog(this);
        netTypeDialog.setTitleType(MessageDialog.MsgTitleType.REMINDER);
        netTypeDialog.setMessage(R.string.network_type_remind_text);
        netTypeDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.download_still, R.string.cancel);
        // Touching outside does not close it, so the user must pick one of the two buttons.
        netTypeDialog.setCanceledOnTouchOutside(false);
        netTypeDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean isLeft) {
                // Dismissed first for either button, before any permission request begins.
                netTypeDialog.dismiss();
                if (isLeft) {
                    BHCPermissionUtils.requestUpgradePermission(ForceUpdateDialogActivity.this, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
                        @Override
                        public void onRequestPermissionFinish(boolean granted) {
                            if (granted) {
                                // A loading dialog appears only when the caller asked for it; this
                                // class's own caller passes false.
                                if (showDownloadTips) {
                                    showLoadingDialog(R.string.new_version_downloading);
                                }
                                //单独处理下载逻辑
                                AppDownLoadAction appDownLoadAction = new AppDownLoadAction();
                                appDownLoadAction.startDownload(ForceUpdateDialogActivity.this, downloadUrl);
                                // Same relabel-and-disable step as the direct download path, so
                                // both routes leave the button in one state.
                                activityForceUpdateDialogBtnUpdate.setText(R.string.pdf_download_precent_count);
                                activityForceUpdateDialogBtnUpdate.setEnabled(false);
                            }
                        }
                    });
                }
            }
        });
        return netTypeDialog;
    }
}
