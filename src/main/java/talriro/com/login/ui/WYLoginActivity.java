/*
 * Password login screen. It binds the account and password inputs, keeps the login button enabled
 * only while both hold text, and routes clicks either to the register, phone-login and
 * reset-password screens or to WYLoginManger.passwordLogin. Each click first passes through
 * ClickFilterHook.throttleClick as AspectJ around advice. onClick packs the activity, the view and
 * a JoinPoint into a WYLoginActivityClickClosure, and onClickBody runs only if the advice
 * proceeds. Login outcomes come back through loginDelegate, which shows the result message and, on
 * success, stores the access token in the "token" preferences.
 */
package talriro.com.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import talriro.com.login.R;
import talriro.com.login.delegate.WYInputViewDelegate;
import talriro.com.login.delegate.WYLoginDelegate;
import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.server.entity.UserData;
import talriro.com.login.type.WYLoginResultType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WYLoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused for every click. It describes the execution
     * of the public onClick(View) method returning void, so it must stay consistent with onClick's
     * signature.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", WYLoginActivity.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "talriro.com.login.ui.WYLoginActivity", "android.view.View",
                        "arg0", "", "void"), 0);
    }

    /**
     * The real click handling. It runs only when ClickFilterHook.throttleClick lets the call
     * proceed through WYLoginActivityClickClosure.
     */
    static final void onClickBody(WYLoginActivity target, View view, JoinPoint point) {
        // Register and phone login finish this screen, so Back does not return to it. Forgot
        // password leaves it open so the user can come back. Any other id does nothing.
        int id = view.getId();
        if (id == R.id.login_tv_register) {
            /**注册*/
            target.startActivity(new Intent(target.activity, WYRegisterActivityStep1.class));
            target.finish();
        } else if (id == R.id.login_btn_login) {
            /*登录*/
            WYLoginManger.getInstance().setWYInputAccountView(target.accountInput);
            WYLoginManger.getInstance().setWYInputPasswordView(target.passwordInput);
            // The two setters must come first so the manager reads the widgets on this screen.
            // This screen reacts to the outcome only in loginDelegate.loginDone.
            WYLoginManger.getInstance().passwordLogin(target.activity);
        } else if (id == R.id.login_tv_phone) {
            /**手机号登录*/
            target.startActivity(new Intent(target.activity, WYPhoneLoginActivity.class));
            target.finish();
        } else if (id == R.id.login_tv_forget_password) {
            /**忘记密码*/
            target.startActivity(new Intent(target.activity, WYResetPasswordActivityStep1.class));
        }
    }

    // 点击事件经由ClickFilterHook切面节流后再执行
    @Override
    public void onClick(View view) {
        // Wraps this activity, the view and the join point so the aspect decides whether the click
        // runs. The array order must match what WYLoginActivityClickClosure reads.
        try {
            // The activity is both the executing object and the target, and the clicked view is
            // the single argument.
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            Object[] os = {this, view, point};
            // If throttleClick does not proceed, the closure's run is never called and this click
            // has no effect.
            hook.throttleClick(new WYLoginActivityClickClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    //示例代码：输入框内容是否有值
    private boolean accountHasText = false;
    /**
     * Both flags start false, so the button stays disabled until each input reports text through
     * its delegate.
     */
    private boolean passwordHasText = false;
    private boolean agreementChecked = false;

    //示例代码：成员变量
    private Activity activity;
    private WYInputAccountView accountInput;
    private WYInputPasswordView passwordInput;
    private TextView registerTextView;
    private Button loginButton;
    private TextView phoneLoginTextView;
    private TextView forgetPasswordTextView;
    private TextView statementTextView;

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        //示例代码：获取界面元素
        bindViews();
        //示例代码：给输入框添加监听
        setupInputListeners();
        //示例代码：给界面元素添加点击事件
        setClickListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //示例代码：获取当前activity
        activity = this;
        //示例代码：设置FLAG_SECURE，禁止截屏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // setContentView triggers onContentChanged, which binds the views and attaches the
        // listeners. The activity field is assigned above, so it is already set by the time any
        // click can run.
        setContentView(R.layout.gh_login_activity_login);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //示例代码：移除登录回调代理
        WYLoginManger.getInstance().removeWYLoginDelegate(loginDelegate);
    }

    private void bindViews() {
        registerTextView = (TextView) findViewById(R.id.login_tv_register);
        loginButton = (Button) findViewById(R.id.login_btn_login);
        // Disabled from the start. Only the two input delegates below enable it, once both inputs
        // are non-empty.
        loginButton.setEnabled(false);
        phoneLoginTextView = (TextView) findViewById(R.id.login_tv_phone);
        forgetPasswordTextView = (TextView) findViewById(R.id.login_tv_forget_password);
        statementTextView = (TextView) findViewById(R.id.login_tv_statement);
        accountInput = (WYInputAccountView) findViewById(R.id.login_account_input);
        passwordInput = (WYInputPasswordView) findViewById(R.id.login_password_input);
    }

    private void setupInputListeners() {
        accountInput.addWYInputViewDelegate(new WYInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean isNotEmpty) {
                super.inputViewHasText(isNotEmpty);
                accountHasText = isNotEmpty;
                // The button state is recomputed from both flags, so clearing either input
                // disables it again.
                loginButton.setEnabled(accountHasText && passwordHasText);
            }
        });

        passwordInput.addWYInputViewDelegate(new WYInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean isNotEmpty) {
                super.inputViewHasText(isNotEmpty);
                passwordHasText = isNotEmpty;
                loginButton.setEnabled(accountHasText && passwordHasText);
            }
        });

        // The delegate field is initialized when the activity is constructed, before
        // onContentChanged runs, so a non-null object is registered here.
        WYLoginManger.getInstance().addWYLoginDelegate(loginDelegate);
    }

    private void setClickListeners() {
        loginButton.setOnClickListener(this);
        phoneLoginTextView.setOnClickListener(this);
        registerTextView.setOnClickListener(this);
        forgetPasswordTextView.setOnClickListener(this);
    }

    private WYLoginDelegate loginDelegate = new WYLoginDelegate() {

        @Override
        public void loginDone(WYLoginResultType resultType, UserData userData) {
            super.loginDone(resultType, userData);
            // Enum constants are singletons, so an identity comparison is enough to detect
            // success.
            if (WYLoginResultType.WYLoginErrorCode_success == resultType) {
                //示例代码：登录成功
                Toast.makeText(WYLoginActivity.this, resultType.getMsg(), Toast.LENGTH_SHORT).show();
                //将token保存到本地
                SharedPreferences sharedPreferences = getSharedPreferences("token", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("accessToken", userData.getAccessToken());
                // commit writes the preference to disk synchronously before returning.
                editor.commit();

            } else {
                //示例代码：登录失败
                Toast.makeText(WYLoginActivity.this, resultType.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The unchecked generic cast lets onClick rethrow any Throwable, checked ones included,
     * unchanged without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
