/*
 * Activity that resets a password in three ScrollLayout screens: 0 takes the phone number, 1 the
 * verification code and 2 the new password. onCreate builds the presenter, whose selectLayout
 * calls setLayout to bind the views and wire the listeners before any click can arrive. Each
 * step's button is enabled only while its input has text. Each click passes through
 * ClickFilterHook.throttleClick before reaching onPhoneNextClick, onCodeNextClick or
 * onFinishClick. onStepChanged copies the shown screen into the presenter, and onBackClick reads
 * it from there.
 */
package talriro.com.lib_ui.ui.forgetpwd;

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

public class WYForgetPwdViewImpl extends AbsBaseViewImpl implements ForgetPwdView, ScrollLayout.OnViewChangeListener {
    private ImageView backButton;
    private ScrollLayout stepLayout;
    private WYInputPhoneNumView phoneInput;
    private Button nextButton1;
    private TextView phoneNoText;
    private WYInputVerificationCodeCusConfigView codeInput;
    private Button nextButton2;
    private WYInputPasswordView passwordInput;
    private Button finishButton;
    private LinearLayout bodyLayout;
    private ForgetPwdPresenter presenter;

    /**
     * Must run after the findViewById calls in setLayout, because it dereferences every bound
     * view.
     */
    private void initListeners() {
        backButton.setOnClickListener(new BackClickListener(this));

        // Swiping is off, so screens change only through scrollToScreen calls. The layout opens at
        // the presenter's step, which is 0 for a new presenter because the int field defaults to
        // 0.
        stepLayout.setIsScroll(false);
        stepLayout.setOnViewChangeListener(this);
        stepLayout.setToScreen(presenter.getStep());
        this.phoneInput.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                nextButton1.setEnabled(hasText);
            }
        });
        nextButton1.setOnClickListener(new PhoneNextClickListener(this));
        this.codeInput.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                nextButton2.setEnabled(hasText);
            }
        });
        // The code input's own send button requests a fresh code without leaving the current
        // screen.
        this.codeInput.setClickListener(new VerificationListener() {
            @Override
            public void onVerificationBtnClick() {
                requestVerificationCode();
            }
        });
        nextButton2.setOnClickListener(new CodeNextClickListener(this));
        this.passwordInput.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                finishButton.setEnabled(hasText);
            }
        });
        finishButton.setOnClickListener(new FinishClickListener(this));

        // When the keyboard opens, bodyLayout scrolls until finishButton's bottom sits above it,
        // using the arithmetic in adjustScrollForKeyboard.
        adjustScrollForKeyboard(bodyLayout, finishButton);
    }

    private void requestVerificationCode() {
        presenter.sendVerificationCode(false);
    }

    final void onFinishClick() {
        presenter.resetPassword();
    }

    /**
     * Checks the code length locally before any network call: exactly 6 characters are required,
     * so a 5- or 7-character entry only shows a toast. With 6, it registers the code and phone
     * inputs with LoginSdk and asks it to check the code for a password reset. Success moves to
     * screen 2; failure clears the code field for retyping.
     */
    final void onCodeNextClick() {
        String verificationCode = codeInput.getText();
        if (verificationCode.length() != 6) {
            showToastResId(R.string.please_input_verification_code_length_6);
        } else {
            showLoading();
            LoginSdk.getInstance().setCodeInputView(codeInput);
            LoginSdk.getInstance().setPhoneInputView(phoneInput);
            //校验验证码是否正确
            LoginSdk.getInstance().checkVerificationCode(WYVerificationCodeType.RESET_PASSWORD, new CheckVerificationCodeCallback() {
                @Override
                public void onCheckVerificationCodeSuccess() {
                    hideLoading();
                    stepLayout.scrollToScreen(2);
                }

                @Override
                public void onOperationFailed(WYErrorInfo wyErrorInfo) {
                    hideLoading();
                    showToast(wyErrorInfo.getMsg());
                    codeInput.clearCode();
                }
            });
        }
    }

    /**
     * Requests a code for the entered phone; the presenter moves to screen 1 only if the request
     * succeeds.
     */
    final void onPhoneNextClick() {
        this.presenter.sendVerificationCode(true);
    }

    /**
     * On screen 0 back leaves at once. On screens 1 and 2 a confirmation dialog comes first. Any
     * other step value does nothing.
     */
    final void onBackClick() {
        if (this.presenter.getStep() == 0) {
            finish();
        } else if (this.presenter.getStep() == 1 || this.presenter.getStep() == 2) {
            showExitDialog();
        }
    }

    /**
     * Cancel leaves both the dialog and the activity as they are; confirm finishes the activity.
     */
    private void showExitDialog() {
        DialogUtils.showNoticeDialog(this,
                getString(R.string.is_interapt_find_pwd),
                getString(R.string.cancel),
                getString(R.string.sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onDialogCancelBtnCallBack() {

                    }

                    @Override
                    public void onDialogMakeSureBtnCallBack() {
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
    }


    /**
     * selectLayout calls back into setLayout, so all views are bound and listeners attached before
     * onCreate moves on to initData.
     */
    @Override
    protected void initPresenter() {
        this.presenter = new ForgetPwdPresenter(this);
        this.presenter.selectLayout();
    }

    @Override
    public void setLayout(int layoutResId) {
        setContentView(layoutResId);
        backButton = findViewById(R.id.ivBack);
        stepLayout = findViewById(R.id.scrollLayout);
        phoneInput = findViewById(R.id.inputPhone);
        nextButton1 = findViewById(R.id.btnNext1);
        phoneNoText = findViewById(R.id.tvPhoneNo);
        codeInput = findViewById(R.id.inputCerification);
        nextButton2 = findViewById(R.id.btnNext2);
        passwordInput = findViewById(R.id.inputPwd);
        finishButton = findViewById(R.id.btnFinish);
        bodyLayout = findViewById(R.id.llBody);
        initListeners();
    }

    /**
     * The presenter calls this after a code is sent; here it starts the code input's resend
     * countdown rather than clearing a field.
     */
    @Override
    public void clearInput() {
        codeInput.startCountDown();
    }

    /**
     * Runs whenever the ScrollLayout changes screen. It hides the keyboard and stores the new
     * index so that onBackClick sees the current step.
     */
    @Override
    public void onStepChanged(int step) {
        DeviceInfo.hideSoftKeyboard(this, bodyLayout);
        this.presenter.setStep(step);
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onLoadingCancelled() {

    }

    /**
     * This screen has no account input, so callers receive null.
     */
    @Override
    public WYInputAccountView getAccountView() {
        return null;
    }

    @Override
    public WYInputPasswordView getPasswordView() {
        return passwordInput;
    }

    @Override
    public WYInputPhoneNumView getPhoneView() {
        return phoneInput;
    }

    @Override
    public WYInputVerificationCodeCusConfigView getCodeView() {
        return codeInput;
    }

    /**
     * Puts the phone input's masked text into phoneNoText once a code has been sent.
     */
    @Override
    public void showHiddenPhone() {
        phoneNoText.setText(phoneInput.getHideModelText());
    }

    @Override
    public void showResetPasswordStep() {
        stepLayout.scrollToScreen(1);
    }

    /**
     * Sends the system back key through the same step-aware logic as the back arrow. Because super
     * is not called, the loading-dialog handling in AbsBaseViewImpl is bypassed here.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    /**
     * Android calls this only for changes the activity handles itself instead of being recreated;
     * each such change logs out of the SDK through cancelVerification.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.presenter.cancelVerification();
    }

    /**
     * Click listener for the back arrow, holding the activity as host. onClick builds a JoinPoint
     * for its own onClick and hands an around closure to ClickFilterHook.throttleClick.
     * throttleClick decides whether handleBackClick, and so onBackClick, runs.
     */
    static class BackClickListener implements View.OnClickListener {
        final WYForgetPwdViewImpl host;
        BackClickListener(WYForgetPwdViewImpl host) {
            this.host = host;
        }

        @Override
        public void onClick(View view) {
            // The join point names this listener as both this and target, with the clicked view as
            // its one argument.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);

            try {
                ClickFilterHook.aspectOf().throttleClick((new BackClickClosure(new Object[]{this, view, joinPoint}))
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Builds the join point's static part once, from the static block below during class
         * loading, so staticPart is set before the first click reaches onClick.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("<Unknown>", BackClickListener.class);
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.forgetpwd.WYForgetPwdViewImpl$BackClickListener", "android.view.View", "arg0", "", "void"), 0);

        }

        /**
         * view and joinPoint are unused; only the host's onBackClick is called.
         */
        static final void handleBackClick(BackClickListener listener, View view, JoinPoint joinPoint) {
            listener.host.onBackClick();
        }

        // 将异常原样抛出，无需声明受检异常
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            initJoinPoints();
        }

        /**
         * It is declared after the static block but has no initializer, so the value
         * initJoinPoints assigns during class initialization is kept. An initializer here would
         * run later in source order and overwrite it.
         */
        private static JoinPoint.StaticPart staticPart;
    }

    /**
     * Click listener for the phone step's next button. The call to the host goes through an AspectJ
     * around closure passed to ClickFilterHook.throttleClick, which decides whether handlePhoneNextClick
     * runs.
     */
    static class PhoneNextClickListener implements View.OnClickListener {
        final WYForgetPwdViewImpl host;
        PhoneNextClickListener(WYForgetPwdViewImpl host) {
            this.host = host;
        }

        @Override
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);

            try {
                ClickFilterHook.aspectOf().throttleClick((new PhoneNextClosure(new Object[]{this, view, joinPoint}))
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Same setup as in BackClickListener, with this class's name in the method signature.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("<Unknown>", PhoneNextClickListener.class);
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.forgetpwd.WYForgetPwdViewImpl$PhoneNextClickListener", "android.view.View", "arg0", "", "void"), 0);

        }

        static final void handlePhoneNextClick(PhoneNextClickListener listener, View view, JoinPoint joinPoint) {
            listener.host.onPhoneNextClick();
        }

        // 将异常原样抛出，无需声明受检异常
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            initJoinPoints();
        }

        /**
         * Set only by the static block above; it has no initializer, so that value is kept.
         */
        private static JoinPoint.StaticPart staticPart;
    }

    /**
     * Click listener for the code step's next button. The call to the host goes through an AspectJ
     * around closure passed to ClickFilterHook.throttleClick, which decides whether handleCodeNextClick
     * runs.
     */
    static class CodeNextClickListener implements View.OnClickListener {
        final WYForgetPwdViewImpl host;
        CodeNextClickListener(WYForgetPwdViewImpl host) {
            this.host = host;
        }

        @Override
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);

            try {
                ClickFilterHook.aspectOf().throttleClick((new CodeNextClosure(new Object[]{this, view, joinPoint}))
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Same setup as in BackClickListener, with this class's name in the method signature.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("<Unknown>", CodeNextClickListener.class);
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.forgetpwd.WYForgetPwdViewImpl$CodeNextClickListener", "android.view.View", "arg0", "", "void"), 0);

        }

        static final void handleCodeNextClick(CodeNextClickListener listener, View view, JoinPoint joinPoint) {
            listener.host.onCodeNextClick();
        }

        // 将异常原样抛出，无需声明受检异常
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            initJoinPoints();
        }

        private static JoinPoint.StaticPart staticPart;
    }

    /**
     * Click listener for the password step's finish button, built like the other three. The
     * throttled closure calls handleFinishClick, which asks the host to reset the password.
     */
    static class FinishClickListener implements View.OnClickListener {
        final WYForgetPwdViewImpl host;
        FinishClickListener(WYForgetPwdViewImpl host) {
            this.host = host;
        }

        @Override
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);

            try {
                ClickFilterHook.aspectOf().throttleClick((new FinishClosure(new Object[]{this, view, joinPoint}))
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("<Unknown>", FinishClickListener.class);
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.forgetpwd.WYForgetPwdViewImpl$FinishClickListener", "android.view.View", "arg0", "", "void"), 0);

        }

        static final void handleFinishClick(FinishClickListener listener, View view, JoinPoint joinPoint) {
            listener.host.onFinishClick();
        }

        // 将异常原样抛出，无需声明受检异常
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            initJoinPoints();
        }

        /**
         * Like the other listeners' staticPart, it is assigned only by the static block above.
         */
        private static JoinPoint.StaticPart staticPart;
    }
}
