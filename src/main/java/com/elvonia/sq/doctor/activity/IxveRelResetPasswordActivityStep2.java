/*
 * Second step of the password reset, where the user enters a new password. The reset button is
 * enabled only while the password input reports text. A button click passes through the same
 * repeat-click filter as step 1. performClick then hands the input view to the WYLoginManger
 * singleton and calls resetPassword. On success the login screen opens and this activity finishes.
 * Every back action asks for confirmation before leaving.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import talriro.com.lib_ui.utils.DialogUtils;
import talriro.com.login.delegate.WYInputViewDelegate;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.callback.WYRestPasswordCallBackListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**手机重置密码设置密码*/
public class IxveRelResetPasswordActivityStep2 extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Join point description for onClick, created once at class load and used by every click to
     * build the join point read in filterClick.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Password input; it is handed to the manager only at click time, just before resetPassword.
     */
    private WYInputPasswordView resetPwdInput;
    private Button resetPwdBtn;

    static {
        // Runs at class load, so onClickStaticPart is set before the first click.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("IxveRelResetPasswordActivityStep2.java",
                IxveRelResetPasswordActivityStep2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.IxveRelResetPasswordActivityStep2",
                        "android.view.View", "view", "", "void"), 68);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the keyboard on entry and resizes the window when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_reset_pwd_step2);
        initView();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.head_view);
        resetPwdInput = (WYInputPasswordView) findViewById(R.id.reset_pwd_input);
        resetPwdBtn = (Button) findViewById(R.id.reset_pwd_btn);
        // Disabled until the password input reports text.
        resetPwdBtn.setEnabled(false);//默认重置按钮是不可以点击的
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                // Unlike step 1 there is no flag here; LEFT always asks for confirmation, and
                // other components are ignored.
                switch (c) {
                    case LEFT:
                        showDialogToCheckBackToLogin();
                        break;
                }
            }
        }, true);
        resetPwdBtn.setOnClickListener(this);
        resetPwdInput.addWYInputViewDelegate(new WYInputViewDelegate() {
            // 密码输入框有内容时才可点击重置
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                // Enabling depends only on whether the input has text; no length or format check
                // is made here.
                if (hasText) {
                    resetPwdBtn.setEnabled(true);
                } else {
                    resetPwdBtn.setEnabled(false);
                }
            }

        });
    }

    @Override
    public void onClick(View view) {
        // Wraps this activity and the clicked view in a join point so filterClick can recover the
        // View from its arguments.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
        filterClick(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    // 过滤快速重复点击，底部导航等视图不过滤
    private static void filterClick(IxveRelResetPasswordActivityStep2 activity, View view,
            JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        // Tracks whether performClick already ran, so the catch block never dispatches the click a
        // second time.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            // If no View can be found in the arguments, the click is dispatched without
            // throttling.
            View clickedView = ClickFilterHook.getViewFromArgs(aspect,
                    args);
            if (clickedView == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                activity.performClick(view);
                return;
            }
            // These ids are exempt from the repeat-click check.
            switch (clickedView.getId()) {
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                    proceeded = true;
                    activity.performClick(view);
                    return;
                default:
                    // The last accepted click time lives in a tag on the view under
                    // single_click_key; a missing tag means this is the first click.
                    Long lastClickTime = (Long) clickedView.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook",
                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        activity.performClick(view);
                        return;
                    }
                    // Passes only if ClickFilterHook.canClick accepts the stored time, then
                    // refreshes the tag to the time of this accepted click.
                    if (ClickFilterHook.canClick(aspect,
                            lastClickTime)) {
                        Log.d("ClickFilterHook",
                                "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        activity.performClick(view);
                        return;
                    }
                    // A rejected click is logged and dropped without touching the tag.
                    Log.e("ClickFilterHook",
                            "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + clickedView.getId());
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // On any Throwable before dispatch, the click is still performed.
            if (!proceeded) {
                activity.performClick(view);
            }
        }
    }

    private void performClick(View view) {
        if (view.getId() == R.id.reset_pwd_btn) {
            // The loading dialog is dismissed in both callbacks below, so every outcome clears it.
            showLoadingDialog(R.string.loading_tip);
            //重置密码
            WYLoginManger.getInstance().setWYInputPasswordView(resetPwdInput);

            WYLoginManger.getInstance().resetPassword(new WYRestPasswordCallBackListener() {
                @Override
                public void onResetPasswordSuccess() {
                    dismissLoadingDialog();
                    postToast(R.string.sdk_gh_reset_pwd_success);
                    // Opens the login screen and finishes this step.
                    goActivity(IxveRelLoginActivity.class);
                    finish();
                }

                @Override
                public void onOperationFailed(WYErrorInfo wyErrorInfo) {
                    dismissLoadingDialog();
                    // A failure keeps the entered password and the screen, and shows only the
                    // error message.
                    postToast(wyErrorInfo.getMsg());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so only the dialog's confirm button can close this
        // screen by back navigation.
        showDialogToCheckBackToLogin();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard when the activity stops.
        closeSoftKeyboard(resetPwdInput);
    }

    /**
     * 提示是否回到登录页
     */
    private void showDialogToCheckBackToLogin() {
        // Cancel leaves the user on this screen; confirm finishes this activity.
        DialogUtils.showTxtNotifyDialog(this, getString(R.string.is_interapt_find_pwd),
                getString(R.string.cancel), getString(R.string.sure), new DialogUtils.OnDialogBtnClickListener() {
                    @Override
                    public void onDialogCancelBtnCallBack() {

                    }

                    @Override
                    public void onDialogMakeSureBtnCallBack() {
                        IxveRelResetPasswordActivityStep2.this.finish();
                    }
                });
    }
}
