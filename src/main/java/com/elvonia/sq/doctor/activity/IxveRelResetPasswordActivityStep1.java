/*
 * First step of a phone-based password reset: the user enters a phone number, requests a
 * verification code and submits it, and a successful check opens
 * IxveRelResetPasswordActivityStep2. Both input views are handed to the shared WYLoginManger
 * singleton in initView. The manager calls made later in this class get no phone number or code as
 * arguments. Two flags fed by the input delegates decide whether the reset button is enabled.
 * Button clicks go through filterClick, which drops rapid repeats using a time stored on the view
 * before it calls performClick. After a code request succeeds, showBackTipDialog makes every back
 * action ask for confirmation.
 */
package com.elvonia.sq.doctor.activity;

import android.content.res.Configuration;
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
import talriro.com.login.delegate.WYInputVerificationCusClickListener;
import talriro.com.login.delegate.WYInputViewDelegate;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.callback.WYCheckVerificationCodeCallBackListener;
import talriro.com.login.open.callback.WYGetVerificationCodeCallBackListener;
import talriro.com.login.type.WYVerificationCodeType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**手机重置密码请求验证码*/
public class IxveRelResetPasswordActivityStep1 extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Join point description for onClick, built once in the static block and passed to
     * Factory.makeJP on every click so filterClick can read the clicked View from its arguments.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private WYInputPhoneNumView resetPwdPhoneNumInput;
    /**
     * Code input; performClick sends a check only when it holds exactly 6 characters, and it is
     * cleared both when a new code is sent and when a check fails.
     */
    WYInputVerificationCodeCusConfigView resetPwdVerifyCodeInput;
    private Button resetPwdBtn;
    /**
     * Written by the two input delegates; the reset button is enabled only while this and
     * verifyCodeHasText are both true, and a change in either input re-evaluates the pair.
     */
    private boolean phoneHasText = false;
    private boolean verifyCodeHasText = false;//默认没有输入

    /**
     * Becomes true after the first successful code request and is never set back to false here;
     * from then on the header back button and system back show a confirmation dialog instead of
     * closing at once.
     */
    private boolean showBackTipDialog = false;

    static {
        // Runs at class load, so onClickStaticPart is set before any onClick can use it.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("IxveRelResetPasswordActivityStep1.java",
                IxveRelResetPasswordActivityStep1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.IxveRelResetPasswordActivityStep1",
                        "android.view.View", "v", "", "void"), 122);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the keyboard on entry, and the window is resized rather than panned when the
        // keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_reset_pwd_step1);

        // initView must run first, because setListener dereferences headerView, resetPwdBtn and
        // the input views it assigns.
        initView();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.head_view);
        resetPwdPhoneNumInput = (WYInputPhoneNumView) findViewById(R.id.reset_pwd_phone_num_input);
        resetPwdVerifyCodeInput = (WYInputVerificationCodeCusConfigView) findViewById(R.id.reset_pwd_verify_code_input);
        resetPwdBtn = (Button) findViewById(R.id.reset_pwd_btn);
        // Starts disabled because both text flags start false; only the input delegates enable it.
        resetPwdBtn.setEnabled(false);//默认重置按钮是不可以点击的

        // Registers both input views with the shared manager singleton before any listener can
        // trigger a manager request.
        WYLoginManger.getInstance().setWYInputPhoneNumView(resetPwdPhoneNumInput);
        WYLoginManger.getInstance().setWYInputVerificationCodeCusConfigView(resetPwdVerifyCodeInput);
    }

    private void setListener() {
        //点击回退键
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {

            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                // Only the LEFT component is handled; events from any other header component are
                // ignored.
                switch (c) {
                    case LEFT:
                        if (showBackTipDialog) {
                            showDialogToCheckBackToLogin();
                        } else {
                            finish();
                        }

                        break;
                }
            }
        }, true);

        resetPwdBtn.setOnClickListener(this);
        // 手机号输入框回调
        resetPwdPhoneNumInput.addWYInputViewDelegate(new WYInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                phoneHasText = hasText;
                // The button is enabled only when both inputs report text. For example, if a phone
                // number is typed but the code is empty, the button stays disabled.
                if (phoneHasText && verifyCodeHasText) {
                    resetPwdBtn.setEnabled(true);
                } else {
                    resetPwdBtn.setEnabled(false);
                }
            }
        });
        // 验证码验证框回调
        resetPwdVerifyCodeInput.addWYInputViewDelegate(new WYInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                verifyCodeHasText = hasText;
                if (phoneHasText && verifyCodeHasText) {
                    resetPwdBtn.setEnabled(true);
                } else {
                    resetPwdBtn.setEnabled(false);
                }
            }
        });
        // 点击验证码获取回调
        resetPwdVerifyCodeInput.setClickListener(new WYInputVerificationCusClickListener() {
            @Override
            public void onVerificationBtnClick() {
                // Asks the manager to send a password-reset code, passing this activity and a
                // callback for the result.
                WYLoginManger.getInstance().getVerificationCodeByGeeCheckWhenFindPwd(IxveRelResetPasswordActivityStep1.this, new WYGetVerificationCodeCallBackListener() {
                    @Override
                    public void onGetVerificationCodeRequestSuccess() {
                        // Arms the back confirmation; from here on, leaving the screen asks the
                        // user first.
                        showBackTipDialog = true;

                        // Clears any earlier code before starting the resend countdown on the
                        // input.
                        resetPwdVerifyCodeInput.clear();
                        resetPwdVerifyCodeInput.startCountDownTimer();
                    }

                    @Override
                    public void onOperationFailed(WYErrorInfo wyErrorInfo) {
                        // A failed request only shows the error message; the flag and the input
                        // stay as they were.
                        postToast(wyErrorInfo.getMsg());
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Wraps this activity and the clicked view in a join point; it is cast to
        // ProceedingJoinPoint so filterClick can pull the View out of its arguments.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
        filterClick(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    // 过滤快速重复点击，底部导航等视图不过滤
    private static void filterClick(IxveRelResetPasswordActivityStep1 activity, View v,
            JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        // Records whether performClick has already run, so the catch block dispatches only when
        // the failure came before any dispatch and a click is never performed twice.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            // If the helper finds no View among the arguments, the click goes through without any
            // time check.
            View view = ClickFilterHook.getViewFromArgs(aspect,
                    args);
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                activity.performClick(v);
                return;
            }
            // These ids skip the repeat-click check and always dispatch at once.
            switch (view.getId()) {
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
                    activity.performClick(v);
                    return;
                default:
                    // The time of the last accepted click is stored as a tag on the view itself
                    // under single_click_key, so each view is throttled separately.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    // First click on this view: store the current elapsedRealtime, which ignores
                    // wall-clock changes, and dispatch.
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook",
                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        activity.performClick(v);
                        return;
                    }
                    // A later click goes through only if ClickFilterHook.canClick accepts the
                    // stored time; the tag is then refreshed, so the gap is measured from the last
                    // accepted click, not the last attempt.
                    if (ClickFilterHook.canClick(aspect,
                            lastClickTime)) {
                        Log.d("ClickFilterHook",
                                "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        activity.performClick(v);
                        return;
                    }
                    // A rejected click is logged and dropped, and the tag keeps the earlier time.
                    Log.e("ClickFilterHook",
                            "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // Any Throwable is logged; if nothing was dispatched yet, the click is still
            // performed, so an error inside the filter does not swallow the click.
            if (!proceeded) {
                activity.performClick(v);
            }
        }
    }

    private void performClick(View v) {
        if (v.getId() == R.id.reset_pwd_btn) {
            // Only a 6-character code is sent for checking; for example, 5 characters shows a
            // length toast and makes no request.
            if (resetPwdVerifyCodeInput.getText().length() == 6) {
                showLoadingDialog(R.string.loading_tip);

                // On success the loading dialog is dismissed, step 2 opens and this activity
                // finishes, so back from step 2 does not return here. On failure the message is
                // shown and the code is cleared for re-entry.
                WYLoginManger.getInstance().checkVerificationCode(WYVerificationCodeType.RESET_PASSWORD, new WYCheckVerificationCodeCallBackListener() {
                    @Override
                    public void onCheckVerificationCodeSuccess() {
                        dismissLoadingDialog();
                        goActivity(IxveRelResetPasswordActivityStep2.class);
                        finish();
                    }

                    @Override
                    public void onOperationFailed(WYErrorInfo errorInfo) {
                        dismissLoadingDialog();
                        postToast(errorInfo.getMsg());
                        resetPwdVerifyCodeInput.clear();
                    }
                });
            } else {
                postToast(R.string.please_input_verification_code_length_6);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes, such as rotation, on to the manager.
        WYLoginManger.getInstance().onGeeCheckConfigurationChanged();
    }

    @Override
    public void onBackPressed() {
        // Applies the same rule as the header back button.
        if (showBackTipDialog) {
            showDialogToCheckBackToLogin();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard whenever the activity stops being visible.
        closeSoftKeyboard(resetPwdVerifyCodeInput);
    }

    /**
     * 提示是否回到登录页
     */
    private void showDialogToCheckBackToLogin() {
        // Cancel does nothing and leaves the user on this screen; confirm finishes this activity.
        DialogUtils.showTxtNotifyDialog(this, getString(R.string.is_interapt_find_pwd),
                getString(R.string.cancel), getString(R.string.sure), new DialogUtils.OnDialogBtnClickListener() {
                    @Override
                    public void onDialogCancelBtnCallBack() {

                    }

                    @Override
                    public void onDialogMakeSureBtnCallBack() {
                        IxveRelResetPasswordActivityStep1.this.finish();
                    }
                });
    }
}
