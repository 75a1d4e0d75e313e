/*
 * Shows a blocking logged-out prompt whose message is chosen by an integer dialogContentType
 * extra. onCreate reads the extras, builds the view, then posts a LogoutEvent(true) on RxBus. The
 * back key is swallowed, so the prompt is left only through its two buttons. Clicks go through a
 * per-view throttle in onClick before reaching handleClick. In handleClick, OK clears the
 * ActivityStack, routes to the login screen and finishes, while cancel finishes and exits the app.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.event.LogoutEvent;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCScreenUtils;

/**
 * 下线弹框
 */
@Route(path = "/app/OffLineDialogActivity")
public class OffLineDialogActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Stays 0 when the extra is absent. Values 1, 2 and 3 pick different messages, and any other
     * value, 0 included, uses the type 3 text.
     */
    private int dialogContentType;
    private long dateline;

    private LinearLayout activityOfflineDialogContent;
    private TextView activityOfflineDialogMsgContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtrasData();
        setContentView(R.layout.activity_off_line_dialog);
        initView();
        // Every creation broadcasts the logout on RxBus, after the view has been set up.
        RxBus.getInstance().post(new LogoutEvent(true));
    }

    private void getExtrasData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("dialogContentType")) {
                dialogContentType = extras.getInt("dialogContentType");
            }
            // Relies on the default 0 when the key is missing, so dateline is read only for an
            // explicit type 1.
            if (dialogContentType == 1) {
                if (extras.containsKey("dateline")) {
                    dateline = extras.getLong("dateline");
                    // A zero timestamp is replaced by the current wall-clock time in milliseconds.
                    if (dateline == 0) {
                        dateline = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming the back key forces the user to answer through one of the buttons.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void initView() {
        activityOfflineDialogContent = findViewById(R.id.activity_offline_dialog_content);
        // Width is 80% of the screen, e.g. 1080 px wide gives 864 px; the height wraps the
        // content.
        activityOfflineDialogContent.setLayoutParams(new FrameLayout.LayoutParams((int) (BHCScreenUtils.getScreenWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
        activityOfflineDialogMsgContent = findViewById(R.id.activity_offline_dialog_msg_content);
        findViewById(R.id.activity_offline_dialog_btn_ok).setOnClickListener(this);
        findViewById(R.id.activity_offline_dialog_btn_cancel).setOnClickListener(this);
        String secretText;
        // Type 3 and the default case resolve to the same string, so unknown types still show a
        // message.
        switch (dialogContentType) {
            case 1: {
                secretText = BHCContextCompat.getString(R.string.offline_tips_msg);
                break;
            }
            case 2: {
                secretText = BHCContextCompat.getString(R.string.password_reset_tip);
                break;
            }
            case 3: {
                secretText = BHCContextCompat.getString(R.string.login_reset_tip);
                break;
            }
            default: {
                secretText = BHCContextCompat.getString(R.string.login_reset_tip);
                break;
            }
        }
        activityOfflineDialogMsgContent.setText(secretText);
    }

    @Override
    public void onClick(View v) {
        // Exempt views always pass. A first click stamps the view's tag with elapsedRealtime, and
        // later clicks pass only when canClick accepts that stamp. Other clicks are logged and
        // dropped.
        ClickFilterHook hook = ClickFilterHook.aspectOf();
        // Guards the catch block, so handleClick never runs twice for one click.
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
            // The stamp is stored per view under single_click_key, so throttling one button does
            // not affect the other.
            Long lastClickTime = (Long) clickedView.getTag(R.string.single_click_key);
            if (lastClickTime == null) {
                ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                clickedView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                handleClick(v);
                return;
            }
            if (ClickFilterHook.canClick(hook, lastClickTime)) {
                ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                // The stamp is refreshed only on accepted clicks, so rapid rejected taps do not
                // extend the wait.
                clickedView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                handleClick(v);
                return;
            }
            ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + clickedView.getId());
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            // When the throttle itself failed before dispatching, the click still goes through
            // once.
            if (!proceeded) {
                handleClick(v);
            }
        }
    }

    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.activity_offline_dialog_btn_ok:
                // Only the logged text differs by type; every type then takes the same path to the
                // login route.
                switch (dialogContentType) {
                    case 1:
                        ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_COMMON, "NewChaConnector showOffLineDialog 点击按钮跳转登录");
                        break;
                    case 2:
                    case 3: {
                        ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_COMMON, "createVerifyDialog 点击按钮跳转登录");
                        break;
                    }
                    default: {
                        break;
                    }
                }
                ActivityStack.getInstance().clear();
                RouterUtils.getInstance().navigation("/user/IxveRelLoginActivity");
                finish();
                break;

            case R.id.activity_offline_dialog_btn_cancel:
                // This screen is finished before the app-wide exit is requested.
                finish();
                DoctorApplication.getApp().exitApp();
                break;
        }
    }
}
