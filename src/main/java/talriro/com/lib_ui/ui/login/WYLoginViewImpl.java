/*
 * Android activity that shows the login form and implements LoginView for LoginPresenter.
 * initPresenter creates the presenter and runs its initView, which calls back into setLayout to
 * inflate and bind the widgets, then into the visibility setters. Each input widget reports
 * whether it holds text, and the four flags feed updateLoginButton, so the login button is enabled
 * only when both fields of the mode on screen are filled. The login, register, forget-password,
 * mode-switch and exit listeners build a join point and pass a closure to
 * ClickFilterHook.throttleClick, whose onClickBody then calls back into this activity.
 */
package talriro.com.lib_ui.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import talriro.com.lib_ui.config.Negotiation;
import talriro.com.lib_ui.ui.base.AbsBaseViewImpl;
import talriro.com.lib_ui.ui.forgetpwd.WYForgetPwdViewImpl;
import talriro.com.lib_ui.ui.register.WYRegisterViewImpl;
import talriro.com.lib_ui.ui.widget.NegotiationView;
import talriro.com.lib_ui.util.DialogUtils;
import talriro.com.login.R;
import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;
import talriro.com.login.inputview.WYKeepPwdCheckBox;
import talriro.com.login.listener.InputViewListener;
import talriro.com.login.listener.VerificationListener;

import java.util.List;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WYLoginViewImpl extends AbsBaseViewImpl implements LoginView {

    /**
     * Created in initPresenter; setNegotiations, toggleLoginMode, onActivityResult and the dialogs
     * read its UI config through it, so they rely on it being set first.
     */
    private LoginPresenter presenter;

    private NegotiationView negotiationView;

    private LinearLayout bodyLayout;

    /**
     * 退出
     */
    private ImageView exitView;
    /**
     * 注册
     */
    private TextView registerText;
    /**
     * 登录标题
     */
    private TextView titleText;
    /**
     * 登录图标
     */
    private ImageView logoImage;
    /**
     * 账号登录布局
     */
    private LinearLayout accountLayout;
    /**
     * 账号
     */
    private WYInputAccountView accountInput;
    /**
     * 密码
     */
    private WYInputPasswordView passwordInput;
    /**
     * 电话号码登录布局
     */
    private LinearLayout phoneLayout;
    /**
     * 电话号码
     */
    private WYInputPhoneNumView phoneInput;
    /**
     * 验证码
     */
    private WYInputVerificationCodeCusConfigView verificationInput;
    /**
     * 更换登录方式
     */
    private TextView changeLoginTypeText;
    /**
     * 忘记密码
     */
    private TextView forgetPwdText;
    /**
     * 登录按钮
     */
    private Button loginButton;
    /**
     * 保持密码文本
     */
    private TextView keepPwdText;
    /**
     * 保持密码复选框
     */
    private WYKeepPwdCheckBox keepPwdCheckBox;
    /**
     * Receives the configured background, so the colour or image sits behind the whole scrollable
     * form.
     */
    private ScrollView scrollView;

    /**
     * Whether each input box currently has text
     */
    private boolean accountHasText = false;
    /**
     * Each flag stays false until its widget's delegate reports text, which matches the login
     * button being disabled in setLayout.
     */
    private boolean passwordHasText = false;
    private boolean phoneHasText = false;
    private boolean codeHasText = false;

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // The presenter is assigned before initView runs because initView calls setNegotiations,
        // which reads presenter.getUiConfig().
        presenter = new LoginPresenter(this);
        presenter.initView();
    }

    /**
     * subclasses set layout
     *
     * @param layoutId layout id
     */
    @Override
    public void setLayout(int layoutId) {
        // Runs from presenter.initView with the phone or pad layout; every widget field is null
        // until this method binds it, so no other view setter may run earlier.
        setContentView(layoutId);

        negotiationView = findViewById(R.id.negotiationView);
        bodyLayout = findViewById(R.id.llBody);

        exitView = findViewById(R.id.ivExit);
        registerText = findViewById(R.id.tvRegister);
        titleText = findViewById(R.id.tvLoginTitle);

        logoImage = findViewById(R.id.ivLogo);

        accountLayout = findViewById(R.id.llAccountAndPwd);
        accountInput = findViewById(R.id.inputAccount);
        passwordInput = findViewById(R.id.inputPwd);

        phoneLayout = findViewById(R.id.llPhoneAuth);
        phoneInput = findViewById(R.id.inputPhone);
        verificationInput = findViewById(R.id.inputCerification);

        changeLoginTypeText = findViewById(R.id.tvChangeLoginType);
        forgetPwdText = findViewById(R.id.tvForgetPwd);
        keepPwdText = findViewById(R.id.tvKeepPwd);
        keepPwdCheckBox = findViewById(R.id.cbKeepPwd);

        scrollView = findViewById(R.id.scrollMain);

        loginButton = findViewById(R.id.btnLogin);
        // Starts disabled because all four has-text flags start false; updateLoginButton enables
        // it once the current mode's pair is filled.
        loginButton.setEnabled(false);

        // Listeners need the bound widgets, so they are attached only after every findViewById.
        bindListeners();
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        //login button click listener
        loginButton.setOnClickListener(new LoginClickListener(this));

        //account input delegate
        accountInput.setViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                // Each delegate stores its own flag and then recomputes the button; for example,
                // account filled but password empty keeps the button disabled.
                super.inputViewHasText(hasText);
                accountHasText = hasText;
                updateLoginButton();
            }
        });

        //password input delegate
        passwordInput.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                passwordHasText = hasText;
                updateLoginButton();
            }
        });

        //phone input delegate
        phoneInput.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                phoneHasText = hasText;
                updateLoginButton();
            }
        });

        //code input delegate
        verificationInput.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                codeHasText = hasText;
                updateLoginButton();
            }
        });
        //code input click listener
        verificationInput.setClickListener(new VerificationListener() {
            // The code button goes through the checked request, which passes the remembered-phone
            // flag, rather than the plain request.
            @Override
            public void onVerificationBtnClick() {
                onVerificationCodeClick();
            }
        });

        adjustScrollForKeyboard(bodyLayout, loginButton);
    }

    @Override
    public void setBackgroundResource(int bgResId) {
        scrollView.setBackgroundResource(bgResId);
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onLoadingCancelled() {

    }

    /**
     * show all Negotiation
     *
     * @param negotiationList negotiation list
     */
    @Override
    public void setNegotiations(List<Negotiation> negotiationList) {
        // The pad flag is applied before the list so the agreements are laid out for the right
        // device type.
        negotiationView.setUsePad(presenter.getUiConfig().isPad());
        negotiationView.setNegotiationList(negotiationList);
    }

    /**
     * set login custom type visible
     *
     * @param changeVisible  change visible
     * @param accountVisible account permit visible
     */
    @Override
    public void setLoginTypeOptionsVisible(boolean changeVisible, boolean accountVisible) {
        // The switch link shows only when both modes are allowed, and its listener is attached
        // only then; with account login off, the forget-password and keep-password controls are
        // removed entirely. For example, type "0" passes (true, false): the link and the account
        // extras are all gone.
        if (changeVisible && accountVisible) {
            changeLoginTypeText.setVisibility(View.VISIBLE);
            changeLoginTypeText.setOnClickListener(new ChangeLoginTypeClickListener(this));
        } else {
            changeLoginTypeText.setVisibility(View.GONE);
        }
        if (!accountVisible) {
            forgetPwdText.setVisibility(View.GONE);
            keepPwdText.setVisibility(View.GONE);
            keepPwdCheckBox.setVisibility(View.GONE);
        }

    }

    /**
     * is showing account login
     */
    public boolean isAccountLoginShown() {
        // The mode is read from the account layout's visibility, so toggleLoginMode,
        // updateLoginButton and onLoginClick always agree with what is on screen.
        return accountLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 切换登录类型
     */
    @Override
    public void toggleLoginType() {
        // Passes true so the startup switch done by initView doesn't pull focus to an input.
        toggleLoginMode(true);
    }

    @Override
    public String getPhoneNumber() {
        return phoneInput.getText();
    }

    @Override
    public WYInputAccountView getAccountView() {
        return accountInput;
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
        return verificationInput;
    }

    /**
     * 切换登录模式（账号密码登录与短信登录之间切换）
     *
     * @param isToggle 为 true 时不请求输入框焦点
     */
    final void toggleLoginMode(boolean isToggle) {
        if (isAccountLoginShown()) {
            accountLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            changeLoginTypeText.setText(R.string.login_by_account_and_pwd_title);
            titleText.setText(R.string.phone_auth_login);
            // INVISIBLE keeps the space of the account extras, so the form doesn't shift when
            // switching to phone mode.
            forgetPwdText.setVisibility(View.INVISIBLE);
            keepPwdText.setVisibility(View.INVISIBLE);
            keepPwdCheckBox.setVisibility(View.INVISIBLE);
            if (!isToggle) {
                phoneInput.requestFocus();
            }
        } else {
            accountLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.GONE);
            changeLoginTypeText.setText(R.string.phone_auth_login);
            titleText.setText(R.string.login_by_account_and_pwd_title);
            if (!isToggle) {
                accountInput.requestFocus();
            }
            // Forget-password follows the config again, but the keep-password text and box are
            // shown whatever earlier setters did.
            if (presenter.getUiConfig().isHideForgetPwd()) {
                forgetPwdText.setVisibility(View.GONE);
            } else {
                forgetPwdText.setVisibility(View.VISIBLE);
            }
            keepPwdText.setVisibility(View.VISIBLE);
            keepPwdCheckBox.setVisibility(View.VISIBLE);
        }
        // The required pair of inputs changes with the mode; for example, account and password
        // filled, then a switch to an empty phone form, disables the button.
        updateLoginButton();
    }

    @Override
    public void setExitVisible(boolean isShow) {
        if (isShow) {
            exitView.setVisibility(View.VISIBLE);
            // The listener is attached only when the exit is shown; hiding uses INVISIBLE so its
            // space remains.
            exitView.setOnClickListener(new ExitClickListener(this));
        } else {
            exitView.setVisibility(View.INVISIBLE);
        }
    }

    /** 根据当前登录方式的输入情况更新登录按钮状态 */
    private void updateLoginButton() {
        boolean isEnable = false;
        // Only the pair of flags for the visible mode counts; text left in the hidden form is
        // ignored.
        if (isAccountLoginShown()) {
            isEnable = accountHasText && passwordHasText;
        } else {
            isEnable = phoneHasText && codeHasText;
        }
        if (isEnable) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    /** onVerificationCodeClick */
    private void onVerificationCodeClick() {
        presenter.requestVerificationCodeWithCheck();
    }

    /** 展示协议确认弹窗，确认后记住手机号并请求验证码 */
    private void confirmAccountSwitch() {
        // Cancel does nothing. Confirming adds the current number to the presenter's remembered
        // list before the plain code request, so later checked requests for this number pass a
        // false flag.
        DialogUtils.showNegotiationDialog(this, presenter.getUiConfig().getNegotiations(),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onDialogCancelBtnCallBack() {

                    }

                    @Override
                    public void onDialogMakeSureBtnCallBack() {
                        presenter.setRememberPhone(true);
                        presenter.requestVerificationCode();
                    }
                });
    }

    /** 直接登录 */
    final void onLoginClick() {
        // Chooses the SDK path from which form is visible.
        if (isAccountLoginShown()) {
            presenter.loginWithPassword();
        } else {
            presenter.loginWithPhone();
        }
    }

    /** 打开注册 */
    final void openRegister() {
        Intent intent = new Intent(WYLoginViewImpl.this, WYRegisterViewImpl.class);
        // Request code 1 is what onActivityResult matches to decide whether to close after
        // registering.
        startActivityForResult(intent, 1);
    }

    /** 忘记密码 */
    final void openForgetPwd() {
        Intent intent = new Intent(WYLoginViewImpl.this, WYForgetPwdViewImpl.class);
        // Started without a result, so returning from it leaves this screen as it was.
        startActivity(intent);
    }

    @Override
    public void setRegisterVisible(boolean shouldShow) {
        if (shouldShow) {
            // As with exit and the switch link, the click listener is attached only when the
            // control is shown.
            registerText.setVisibility(View.VISIBLE);
            registerText.setOnClickListener(new RegisterClickListener(this));
        } else {
            registerText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setForgetPwdVisible(boolean shouldShow) {
        // Shows or hides forget-password together with the keep-password text and box, using GONE
        // so hidden controls take no space.
        if (shouldShow) {
            forgetPwdText.setVisibility(View.VISIBLE);
            keepPwdText.setVisibility(View.VISIBLE);
            keepPwdCheckBox.setVisibility(View.VISIBLE);

            forgetPwdText.setOnClickListener(new ForgetPwdClickListener(this));
        } else {
            forgetPwdText.setVisibility(View.GONE);
            keepPwdText.setVisibility(View.GONE);
            keepPwdCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLogoResource(int logoResId) {
        // A configured logo replaces the title text, which is removed from the layout.
        logoImage.setVisibility(View.VISIBLE);
        logoImage.setImageResource(logoResId);
        titleText.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result counts; with request 1 and finish-after-register set, this
        // screen closes.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1 && presenter.getUiConfig().isFinishAfterRegister()) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // clearSession reaches LoginSdk.logout, which only lays an open GeeTest dialog out again
        // for the new configuration; the session stays.
        presenter.clearSession();
    }

    @Override
    public void clearInput() {
        // Called by the presenter when a code request succeeds: empties the old code and starts
        // the resend countdown.
        verificationInput.clearCode();
        verificationInput.startCountDown();
    }

    /** show Unregistered Dialog */
    @Override
    public void showUnregisteredDialog() {
        // Agreeing goes through the agreement dialog and auto-remembering when auto-register is
        // configured, and otherwise opens the register screen; disagreeing does nothing.
        DialogUtils.showNoticeDialog(this,
                getString(R.string.current_mobile_is_not_register_please_to_register),
                getString(R.string.not_agree),
                getString(R.string.agree),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onDialogCancelBtnCallBack() {

                    }

                    @Override
                    public void onDialogMakeSureBtnCallBack() {
                        if (presenter.getUiConfig().isAutoRegister()) {
                            confirmAccountSwitch();
                        } else {
                            openRegister();
                        }
                    }
                });
    }

    /** reset Verification Code */
    @Override
    public void resetVerificationCode() {
        // Acts only in phone mode, since the code box is hidden in account mode.
        if (!isAccountLoginShown()) {
            verificationInput.clearCode();
        }
    }

    /**
     * Holds the activity and routes clicks through ClickFilterHook; the four sibling listeners
     * below follow the same pattern and differ only in the activity method their onClickBody
     * calls.
     */
    static class RegisterClickListener implements View.OnClickListener {
        /**
         * Built once per class in the static initializer and reused for every click, so no
         * per-click method description is created.
         */
        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoint();
        }

        final WYLoginViewImpl activity;

        RegisterClickListener(WYLoginViewImpl activity) {
            this.activity = activity;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("<Unknown>", RegisterClickListener.class);
            // Describes the execution of this class's onClick, which each click's join point
            // refers to.
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.login.WYLoginViewImpl$RegisterClickListener", "android.view.View", "arg0", "", "void"), 0);
        }

        // 实际的点击处理，由节流后的 closure 调用
        static final void onClickBody(RegisterClickListener listener, View view, JoinPoint joinPoint) {
            // Opens registration for a result, so a successful return may close the login screen.
            listener.activity.openRegister();
        }

        // 点击先交给 ClickFilterHook 节流
        @Override
        public void onClick(View view) {
            try {
                // A fresh join point per click carries this listener and the clicked view; args
                // holds the same three values in the order of onClickBody's parameters.
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                ClickFilterHook hook = ClickFilterHook.aspectOf();
                Object[] args = new Object[]{this, view, joinPoint};
                hook.throttleClick((new RegisterClickClosure(args)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any Throwable from the hook, checked or not, is rethrown unchanged through
                // sneakyThrow.
                throw sneakyThrow(throwable);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast to T lets a checked throwable leave a method that declares none;
            // the RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }

    /**
     * Throttled click that opens the forget-password screen.
     */
    static class ForgetPwdClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoint();
        }

        final WYLoginViewImpl activity;

        ForgetPwdClickListener(WYLoginViewImpl activity) {
            this.activity = activity;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("<Unknown>", ForgetPwdClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.login.WYLoginViewImpl$ForgetPwdClickListener", "android.view.View", "arg0", "", "void"), 0);
        }

        // 实际的点击处理，由节流后的 closure 调用
        static final void onClickBody(ForgetPwdClickListener listener, View view, JoinPoint joinPoint) {
            listener.activity.openForgetPwd();
        }

        // 点击先交给 ClickFilterHook 节流
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                ClickFilterHook hook = ClickFilterHook.aspectOf();
                Object[] args = new Object[]{this, view, joinPoint};
                hook.throttleClick((new ForgetPwdClickClosure(args)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Throttled click for the mode-switch link, attached only when both login modes are allowed.
     */
    static class ChangeLoginTypeClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoint();
        }

        final WYLoginViewImpl activity;

        ChangeLoginTypeClickListener(WYLoginViewImpl activity) {
            this.activity = activity;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("<Unknown>", ChangeLoginTypeClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.login.WYLoginViewImpl$ChangeLoginTypeClickListener", "android.view.View", "arg0", "", "void"), 0);
        }

        // 实际的点击处理，由节流后的 closure 调用
        static final void onClickBody(ChangeLoginTypeClickListener listener, View view, JoinPoint joinPoint) {
            // Passes false, unlike the startup switch, so the newly shown input gets focus.
            listener.activity.toggleLoginMode(false);
        }

        // 点击先交给 ClickFilterHook 节流
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                ClickFilterHook hook = ClickFilterHook.aspectOf();
                Object[] args = new Object[]{this, view, joinPoint};
                hook.throttleClick((new ChangeLoginTypeClickClosure(args)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Throttled login button click; its target picks password or phone login from the visible
     * form.
     */
    static class LoginClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoint();
        }

        final WYLoginViewImpl activity;

        LoginClickListener(WYLoginViewImpl activity) {
            this.activity = activity;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("<Unknown>", LoginClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.login.WYLoginViewImpl$LoginClickListener", "android.view.View", "arg0", "", "void"), 0);
        }

        // 实际的点击处理，由节流后的 closure 调用
        static final void onClickBody(LoginClickListener listener, View view, JoinPoint joinPoint) {
            listener.activity.onLoginClick();
        }

        // 点击先交给 ClickFilterHook 节流
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                ClickFilterHook hook = ClickFilterHook.aspectOf();
                Object[] args = new Object[]{this, view, joinPoint};
                hook.throttleClick((new LoginClickClosure(args)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Throttled exit click, attached only when the config shows the exit icon.
     */
    static class ExitClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoint();
        }

        final WYLoginViewImpl activity;

        ExitClickListener(WYLoginViewImpl activity) {
            this.activity = activity;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("<Unknown>", ExitClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.login.WYLoginViewImpl$ExitClickListener", "android.view.View", "arg0", "", "void"), 0);
        }

        // 实际的点击处理，由节流后的 closure 调用
        static final void onClickBody(ExitClickListener listener, View view, JoinPoint joinPoint) {
            // Finishing the activity ends the login screen without any SDK call.
            listener.activity.finish();
        }

        // 点击先交给 ClickFilterHook 节流
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
                ClickFilterHook hook = ClickFilterHook.aspectOf();
                Object[] args = new Object[]{this, view, joinPoint};
                hook.throttleClick((new ExitClickClosure(args)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
