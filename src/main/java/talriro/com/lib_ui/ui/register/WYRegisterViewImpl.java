/*
 * Activity for phone registration, with three screens (phone, code, password) held in a
 * ScrollLayout that cannot be swiped. initPresenter lets the presenter choose a layout, and
 * setLayout then binds the views and listeners and shows the negotiation dialog; cancelling that
 * dialog finishes the activity. Each input enables its step's button only while it holds text.
 * Button clicks and back-icon clicks pass through nested listeners to
 * ClickFilterHook.throttleClick and end in requestCodeForNextStep, submitVerificationCode,
 * submitRegistration or handleBack. onStepChanged keeps the presenter's step in sync, and
 * handleBack reads that step to choose between finishing and asking for confirmation.
 */
package talriro.com.lib_ui.ui.register;

import android.content.res.Configuration;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import talriro.com.lib_ui.ui.base.AbsBaseViewImpl;
import talriro.com.lib_ui.ui.widget.ScrollLayout;
import talriro.com.lib_ui.util.DialogUtils;
import talriro.com.login.R;
import talriro.com.login.facade.LoginSdk;
import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;
import talriro.com.login.listener.InputViewListener;
import talriro.com.login.listener.VerificationListener;
import talriro.com.login.open.bean.WYErrorInfo;
import talriro.com.login.open.callback.CheckVerificationCodeCallback;
import talriro.com.login.type.WYVerificationCodeType;
import talriro.com.login.util.DeviceInfo;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WYRegisterViewImpl extends AbsBaseViewImpl implements RegisterView, ScrollLayout.OnViewChangeListener {
    private ImageView ivBack;
    private ScrollLayout scrollLayout;
    private LinearLayout llRegisterStep1;
    private WYInputPhoneNumView inputPhone;
    private Button btnNext1;
    private LinearLayout llRegisterStep2;
    private TextView tvPhoneNo;
    /**
     * The code input has its own button that requests a new code. Its countdown restarts after
     * each successful code request, through clearInput.
     */
    private WYInputVerificationCodeCusConfigView inputCerification;
    private Button btnNext2;
    private LinearLayout llRegisterStep3;
    private WYInputPasswordView inputPwd;
    private Button btnFinish;
    private LinearLayout llBody;
    private RegisterPresenter presenter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // Assigned before initView because initView calls back into setLayout, and both
        // bindListeners and showServerMessageDialog read this field.
        presenter = new RegisterPresenter(this);
        presenter.initView();
    }

    @Override
    public void setLayout(int resID) {
        setContentView(resID);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        scrollLayout = (ScrollLayout) findViewById(R.id.scrollLayout);
        llRegisterStep1 = (LinearLayout) findViewById(R.id.llRegisterStep1);
        inputPhone = (WYInputPhoneNumView) findViewById(R.id.inputPhone);
        btnNext1 = (Button) findViewById(R.id.btnNext1);
        llRegisterStep2 = (LinearLayout) findViewById(R.id.llRegisterStep2);
        tvPhoneNo = (TextView) findViewById(R.id.tvPhoneNo);
        inputCerification = (WYInputVerificationCodeCusConfigView) findViewById(R.id.inputCerification);
        btnNext2 = (Button) findViewById(R.id.btnNext2);
        llRegisterStep3 = (LinearLayout) findViewById(R.id.llRegisterStep3);
        inputPwd = (WYInputPasswordView) findViewById(R.id.inputPwd);
        btnFinish = (Button) findViewById(R.id.btnFinish);
        llBody = (LinearLayout) findViewById(R.id.llBody);
        bindListeners();
        // Runs on every setLayout call. Cancel finishes the activity; confirm only closes the
        // dialog.
        showServerMessageDialog();
    }

    @Override
    public void clearInput() {
        // Restarts the code countdown, and nothing more. The presenter calls this after each
        // successful code request.
        inputCerification.startCountDown();
    }

    @Override
    public void onStepChanged(int whichscreen) {
        // On every screen change, adjusts llBody for the keyboard and then records the new index
        // as the presenter's step.
        DeviceInfo.adjustForKeyboard(this, llBody);
        presenter.setCurrentStep(whichscreen);
    }

    @Override
    protected void releaseResources() {
        presenter.onClose();
    }

    @Override
    protected void onLoadingCancelled() {

    }

    private void bindListeners() {
        ivBack.setOnClickListener(new BackClickListener(this));
        // Swiping is off, so screens change only through snapToScreen in showVerificationStep and
        // submitVerificationCode.
        scrollLayout.setIsScroll(false);
        scrollLayout.setOnViewChangeListener(this);
        // Opens on the presenter's step, which initView set to 0 just before this layout was
        // loaded.
        scrollLayout.setToScreen(presenter.getCurrentStep());
        inputPhone.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                // btnNext1 is enabled exactly while the phone input has text. The code and
                // password inputs follow the same pattern for btnNext2 and btnFinish.
                if (hasText) {
                    btnNext1.setEnabled(true);
                } else {
                    btnNext1.setEnabled(false);
                }
            }
        });
        btnNext1.setOnClickListener(new PhoneNextClickListener(this));
        inputCerification.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                if (hasText) {
                    btnNext2.setEnabled(true);
                } else {
                    btnNext2.setEnabled(false);
                }
            }
        });
        inputCerification.setClickListener(new VerificationListener() {
            @Override
            public void onVerificationBtnClick() {
                // This is the resend path: it passes false, so a successful request does not
                // change the screen.
                requestVerificationCode();
            }
        });
        btnNext2.setOnClickListener(new CodeNextClickListener(this));
        inputPwd.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                if (hasText) {
                    btnFinish.setEnabled(true);
                } else {
                    btnFinish.setEnabled(false);
                }
            }
        });
        btnFinish.setOnClickListener(new FinishClickListener(this));
        adjustScrollForKeyboard(llBody, btnFinish);
    }

    @Override
    public WYInputAccountView getAccountView() {
        // This screen has no account input, so it returns null.
        return null;
    }

    @Override
    public WYInputPasswordView getPasswordView() {
        return inputPwd;
    }

    @Override
    public WYInputPhoneNumView getPhoneView() {
        return inputPhone;
    }

    @Override
    public WYInputVerificationCodeCusConfigView getCodeView() {
        return inputCerification;
    }

    @Override
    public void showVerificationStep() {
        // Screen 1 is the verification-code step.
        scrollLayout.snapToScreen(1);
    }

    @Override
    public void showHiddenPhone() {
        // Shows the phone input's masked text above the code input.
        tvPhoneNo.setText(inputPhone.getHideModelText());
    }



    @Override
    public void onBackPressed() {
        // The hardware back key runs the same handleBack as the back icon, but without the click
        // throttle.
        handleBack();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After the framework handles the change, the presenter logs out of LoginSdk.
        presenter.onConfigurationChanged();
    }

    private void requestVerificationCode() {
        presenter.requestVerificationCode(false);
    }

    final void submitRegistration() {
        presenter.submitRegistration();
    }

    final void submitVerificationCode() {
        // The code must be exactly 6 characters long. For example, 5 characters shows the length
        // toast and sends nothing.
        if (inputCerification.getText().length() == 6) {
            showLoading();
            LoginSdk.getInstance().addInputView(inputCerification);
            LoginSdk.getInstance().addInputView(inputPhone);
            // The code and phone inputs are added first, and the check uses the
            // REGISTER_ACCOUNT_WITH_PHONE type.
            LoginSdk.getInstance().checkVerificationCode(WYVerificationCodeType.REGISTER_ACCOUNT_WITH_PHONE, new CheckVerificationCodeCallback() {
                @Override
                public void onCheckVerificationCodeSuccess() {
                    hideLoading();
                    // A valid code moves to screen 2, the password step.
                    scrollLayout.snapToScreen(2);
                }

                @Override
                public void onOperationFailed(WYErrorInfo error) {
                    hideLoading();
                    showToast(error.getMsg());
                    // On failure, loading is hidden, the message is shown and the entered code is
                    // cleared so it can be typed again.
                    inputCerification.clearCode();
                }
            });
        }else{
            showToastResId(R.string.please_input_verification_code_length_6);
        }
    }

    final void requestCodeForNextStep() {
        presenter.requestVerificationCode(true);
    }

    final void handleBack() {
        // Step 0 finishes at once, and steps 1 and 2 ask for confirmation first. Any other value
        // does nothing.
        if (presenter.getCurrentStep() == 0) {
            finish();
        } else if (presenter.getCurrentStep() == 1 || presenter.getCurrentStep() == 2) {
            showInterruptDialog();
        }
    }


    private void showInterruptDialog() {
        DialogUtils.showNoticeDialog(WYRegisterViewImpl.this, getString(R.string.is_interapt_register), getString(R.string.cancel), getString(R.string.sure), new DialogUtils.DialogCallback() {
            @Override
            public void onDialogCancelBtnCallBack() {

            }

            @Override
            public void onDialogMakeSureBtnCallBack() {
                // Confirming the interruption finishes the activity without setting a result.
                finish();
            }
        });
    }

    @Override
    public void onRegisterSuccess() {
        // RESULT_OK tells the calling activity that registration ended with a login.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showPhoneRegisteredDialog() {
        DialogUtils.showNoticeDialog(WYRegisterViewImpl.this, getString(R.string.mobile_has_registered), getString(R.string.cancel), getString(R.string.sure), new DialogUtils.DialogCallback() {
            @Override
            public void onDialogCancelBtnCallBack() {

            }

            @Override
            public void onDialogMakeSureBtnCallBack() {
                // Goes back through handleBack. Shown from the phone screen (step 0) it finishes;
                // shown after a resend on step 1 it opens the interrupt dialog.
                onBackPressed();
            }
        });
    }

    public void showServerMessageDialog() {
        // The dialog text comes from the presenter's UI config.
        DialogUtils.showNegotiationDialog(this, presenter.getUiConfig().getNegotiation(), new DialogUtils.DialogCallback() {
            @Override
            public void onDialogCancelBtnCallBack() {
                finish();
            }

            @Override
            public void onDialogMakeSureBtnCallBack() {

            }
        });
    }

    /**
     * Click listener for btnFinish. Each click goes through ClickFilterHook, which reaches handleClick
     * by way of FinishClickClosure.
     */
    static class FinishClickListener implements View.OnClickListener {
        /**
         * Built once in the static initializer, describing onClick(View). Each click wraps it in a
         * new JoinPoint holding this listener and the clicked view.
         */
        private static JoinPoint.StaticPart onClickStaticPart = null;
        final WYRegisterViewImpl activity;

        static {
            initStaticPart();
        }

        FinishClickListener(WYRegisterViewImpl impl) {
            this.activity = impl;
        }

        private static void initStaticPart() {
            Factory factory;
            // Passes the "<Unknown>" source name, the modifier string "1" and the signature
            // strings through as they are.
            onClickStaticPart = (factory = new Factory("<Unknown>", FinishClickListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.register.WYRegisterViewImpl$FinishClickListener",
                    "android.view.View", "arg0", "", "void"), 0);
        }

        /**
         * The step that runs once the throttle lets the click through. It ignores view and point
         * and submits the registration.
         */
        static final void handleClick(FinishClickListener listener, View view, JoinPoint point) {
            listener.activity.submitRegistration();
        }

        // The click is passed through the throttling aspect, which runs handleClick
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
                ClickFilterHook clickFilterHook = ClickFilterHook.aspectOf();
                Object[] args = new Object[] { this, view, joinPoint };
                // The array order (listener, view, join point) matches state slots 0, 1 and 2,
                // which the closure's run reads.
                clickFilterHook.throttleClick((new FinishClickClosure(args)).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // onClick cannot declare checked exceptions, so any throwable is rethrown
                // unchecked through sneakyThrow.
                throw sneakyThrow(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable propagates unchanged.
            // The RuntimeException return type lets callers write throw sneakyThrow(...).
            throw (T) thrown;
        }
    }

    /**
     * Click listener for ivBack. Each click goes through ClickFilterHook, which reaches handleClick by
     * way of BackClickClosure.
     */
    static class BackClickListener implements View.OnClickListener {
        /**
         * Same static join point setup as FinishClickListener, built for this class's onClick.
         */
        private static JoinPoint.StaticPart onClickStaticPart = null;
        final WYRegisterViewImpl activity;

        static {
            initStaticPart();
        }

        BackClickListener(WYRegisterViewImpl impl) {
            this.activity = impl;
        }

        private static void initStaticPart() {
            Factory factory;
            onClickStaticPart = (factory = new Factory("<Unknown>", BackClickListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.register.WYRegisterViewImpl$BackClickListener",
                    "android.view.View", "arg0", "", "void"), 0);
        }

        static final void handleClick(BackClickListener listener, View view, JoinPoint point) {
            // Runs the same back handling as the hardware back key: it finishes or asks for
            // confirmation depending on the step.
            listener.activity.handleBack();
        }

        // The click is passed through the throttling aspect, which runs handleClick
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
                ClickFilterHook clickFilterHook = ClickFilterHook.aspectOf();
                Object[] args = new Object[] { this, view, joinPoint };
                // Argument order matches the closure slots, as in FinishClickListener.
                clickFilterHook.throttleClick((new BackClickClosure(args)).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Click listener for btnNext1. Each click goes through ClickFilterHook, which reaches handleClick
     * by way of PhoneNextClickClosure.
     */
    static class PhoneNextClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickStaticPart = null;
        final WYRegisterViewImpl activity;

        static {
            initStaticPart();
        }

        PhoneNextClickListener(WYRegisterViewImpl impl) {
            this.activity = impl;
        }

        private static void initStaticPart() {
            Factory factory;
            onClickStaticPart = (factory = new Factory("<Unknown>", PhoneNextClickListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.register.WYRegisterViewImpl$PhoneNextClickListener",
                    "android.view.View", "arg0", "", "void"), 0);
        }

        static final void handleClick(PhoneNextClickListener listener, View view, JoinPoint point) {
            // Requests a code with isBtnClick true, so a successful request moves to the code
            // screen.
            listener.activity.requestCodeForNextStep();
        }

        // The click is passed through the throttling aspect, which runs handleClick
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
                ClickFilterHook clickFilterHook = ClickFilterHook.aspectOf();
                Object[] args = new Object[] { this, view, joinPoint };
                // Same closure slot order as the other listeners; failures rethrow unchecked
                // below.
                clickFilterHook.throttleClick((new PhoneNextClickClosure(args)).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Click listener for btnNext2. Each click goes through ClickFilterHook, which reaches handleClick
     * by way of CodeNextClickClosure.
     */
    static class CodeNextClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickStaticPart = null;
        final WYRegisterViewImpl activity;

        static {
            initStaticPart();
        }

        CodeNextClickListener(WYRegisterViewImpl impl) {
            this.activity = impl;
        }

        private static void initStaticPart() {
            Factory factory;
            onClickStaticPart = (factory = new Factory("<Unknown>", CodeNextClickListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.register.WYRegisterViewImpl$CodeNextClickListener",
                    "android.view.View", "arg0", "", "void"), 0);
        }

        static final void handleClick(CodeNextClickListener listener, View view, JoinPoint point) {
            // Checks the 6-character code. Success snaps to the password screen.
            listener.activity.submitVerificationCode();
        }

        // The click is passed through the throttling aspect, which runs handleClick
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
                ClickFilterHook clickFilterHook = ClickFilterHook.aspectOf();
                Object[] args = new Object[] { this, view, joinPoint };
                // Same closure slot order as the other listeners.
                clickFilterHook.throttleClick((new CodeNextClickClosure(args)).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
