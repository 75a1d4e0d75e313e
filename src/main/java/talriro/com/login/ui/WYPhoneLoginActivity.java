/*
 * Drives phone-number login. onCreate secures the window and sets the layout; onContentChanged
 * then finds the views, hands the phone and code inputs to WYLoginManger, wires the listeners and
 * adds loginDelegate to the manager. Each input report enables the login button when both inputs
 * have text and disables it otherwise, using phoneHasText and codeHasText. A click goes through
 * ClickFilterHook and WYPhoneLoginActivityClickClosure before onClickBody starts the login or
 * leaves for account login or registration. The manager reports the outcome to loginDelegate,
 * which saves the access token or shows the message, and onDestroy removes the delegate.
 */
package talriro.com.login.ui;

import android.content.Context;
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
import talriro.com.login.delegate.WYInputClickListener;
import talriro.com.login.delegate.WYInputViewDelegate;
import talriro.com.login.delegate.WYLoginDelegate;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeView;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.server.util.LogUtil;
import talriro.com.login.server.entity.UserData;
import talriro.com.login.type.WYLoginResultType;
import talriro.com.login.type.WYVerificationCodeType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 手机登入界面。
 */
public class WYPhoneLoginActivity extends AppCompatActivity implements View.OnClickListener {

    /** onClick 的连接点信息，供点击节流使用。*/
    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Set to this activity in onCreate. It is the Context for the intents built in onClickBody and
     * for toasts from the code input.
     */
    private Context context;
    /** 注册按钮。*/
    private TextView registerText;
    /** 登入按钮。*/
    private Button loginButton;
    /** 用帐号登入按钮。*/
    private TextView accountText;
    /** 声明。*/
    private TextView statementText;
    /** 手机号码输入框。*/
    private WYInputPhoneNumView phoneNumInput;
    /** 验证码输入框。*/
    private WYInputVerificationCodeView codeInput;
    /** 登入状态按钮可用标识。*/
    private boolean phoneHasText = false;
    /**
     * Each flag holds the latest inputViewHasText report of its input. Both start false, so the
     * button logic treats an input as empty until it reports text.
     */
    private boolean codeHasText = false;

    /**
     * 登入代理。
     */
    private WYLoginDelegate loginDelegate = new WYLoginDelegate() {
        // Called through WYLoginManger when a login attempt ends. The delegate is added in
        // bindInputListeners and removed in onDestroy.
        @Override
        public void loginDone(WYLoginResultType type, UserData user) {
            super.loginDone(type, user);
            if (WYLoginResultType.WYLoginErrorCode_success == type) {
                LogUtil.debug("loginDebugInfo", "loginDone");

                // 登入成功
                SharedPreferences.Editor editor = getSharedPreferences("token", MODE_PRIVATE).edit();
                // On success the token is stored under "accessToken" in the private "token"
                // preferences. This callback does not leave the screen.
                editor.putString("accessToken", user.getAccessToken());
                // commit writes synchronously and returns whether it succeeded; the result is not
                // checked here.
                editor.commit();
            }
            else {
                // Any non-success type shows its own getMsg text as a short toast, so the
                // user-facing error wording comes from WYLoginResultType.
                Toast.makeText(WYPhoneLoginActivity.this, type.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    static {
        // Runs once when the class loads, so onClickStaticPart exists before the first onClick
        // builds a join point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Describes this class's onClick(View) method returning void. Every click's join point is
        // created from this static part.
        Factory factory = new Factory("<Unknown>", WYPhoneLoginActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "talriro.com.login.ui.WYPhoneLoginActivity", "android.view.View",
                        "arg0", "", "void"), 0);
    }

    //-----------------------------------------
    // view method
    //----------------------------------------
    // life circle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays, which
        // covers the phone number and code typed here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.gh_phone_login_activity);
    }
    /**
     * Fires when setContentView in onCreate installs the layout, so the views exist when initViews
     * runs. The three calls must stay in this order, because the two bind methods use the fields
     * initViews fills.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        initViews();
        bindInputListeners();
        bindClickListeners();
    }
    @Override
    protected void onDestroy() {
        // Undoes the addWYLoginDelegate in bindInputListeners so the manager stops calling back
        // into a destroyed activity.
        super.onDestroy();
        WYLoginManger.getInstance().removeWYLoginDelegate(loginDelegate);
    }

    // click listeners
    @Override
    public void onClick(View v) {
        // 点击经 ClickFilterHook 节流后再执行 onClickBody
        try {
            // The join point records this activity as this and target, and the clicked view as its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            // The closure's run reads the activity, view and join point back by these positions,
            // so the order must match. onClickBody runs only if and when throttleClick invokes
            // that closure.
            Object[] state = {this, v, joinPoint};
            hook.throttleClick(new WYPhoneLoginActivityClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave onClick unwrapped, even though
            // onClick declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * 按钮点击事件。
     */
    static final void onClickBody(WYPhoneLoginActivity activity, View v, JoinPoint joinPoint) {
        // Dispatches on view id; any other id does nothing. The login branch passes only the
        // activity, so phoneNumLogin depends on the views set on the manager in initViews.
        int id = v.getId();
        if (id == R.id.phone_login_btn_login) {
            WYLoginManger.getInstance().phoneNumLogin(activity);
        }
        else if (id == R.id.phone_login_tv_account) {
            // 跳转到账户登入界面
            Intent step1Intent = new Intent(activity.context, WYLoginActivity.class);
            activity.startActivity(step1Intent);
            // Finishing after startActivity removes this screen from the back stack, so Back from
            // account login does not return here; the register branch does the same.
            activity.finish();
        }
        else if (id == R.id.phone_login_tv_register) {
            // 进入注册第一步
            Intent intent = new Intent(activity.context, WYRegisterActivityStep1.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    //-----------------------------------------
    // init method
    //----------------------------------------
    private void initViews() {
        // register button
        registerText = (TextView)this.findViewById(R.id.phone_login_tv_register);

        // login button
        loginButton = (Button)this.findViewById(R.id.phone_login_btn_login);

        // account button
        accountText = (TextView)this.findViewById(R.id.phone_login_tv_account);

        // statement text
        statementText = (TextView)this.findViewById(R.id.phone_login_tv_statement);

        // input view
        phoneNumInput = (WYInputPhoneNumView)this.findViewById(R.id.login_phonenum_input);
        codeInput = (WYInputVerificationCodeView)this.findViewById(R.id.login_verificationcode_input);
        // 设定code类型
        codeInput.setWYVerificationCodeType(WYVerificationCodeType.LOGIN_WITH_PHONENUM);

        // proxy
        WYLoginManger.getInstance().setWYInputPhoneNumView(phoneNumInput);
        // Both inputs are handed to the manager here, since onClickBody later gives phoneNumLogin
        // nothing but the activity.
        WYLoginManger.getInstance().setWYInputVerificationCodeView(codeInput);

    }

    /**
     * Recomputes the button state whenever either input reports. Example: the phone reports true
     * while codeHasText is false, so the button stays disabled; the code then reports true and it
     * is enabled; clearing the phone disables it again. The method ends by adding loginDelegate,
     * which pairs with the removal in onDestroy.
     */
    private void bindInputListeners() {
        /**
         * 监听input view状态。
         */
        phoneNumInput.addWYInputViewDelegate(new WYInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);

                phoneHasText  = hasText;

                if (phoneHasText && codeHasText) {
                    loginButton.setEnabled(true);
                }
                else {
                    loginButton.setEnabled(false);
                }
            }
        });

        codeInput.addWYInputViewDelegate(new WYInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);

                codeHasText  = hasText;

                if (phoneHasText && codeHasText) {
                    loginButton.setEnabled(true);
                }
                else {
                    loginButton.setEnabled(false);
                }
            }
        });

        /**
         * 监听code。
         */
        codeInput.setClickListener(new WYInputClickListener() {
            @Override
            public void onClick(boolean sent, String msg) {
                // Shows whatever message the code input passes with its click, whether sent is
                // true or false.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });

        /**
         * 注册代理。
         */
        WYLoginManger.getInstance().addWYLoginDelegate(loginDelegate);

    }

    /**
     * The activity itself listens to all three controls, so every click passes through onClick and
     * the hook before onClickBody sorts it by id.
     */
    private void bindClickListeners() {
        /**
         * 登入按钮点击监听。
         */
        loginButton.setOnClickListener(this);

        /**
         * 按账号登入按钮点击监听。
         */
        accountText.setOnClickListener(this);

        /**
         * 注册按钮点击监听。
         */
        registerText.setOnClickListener(this);
    }

    /**
     * T is erased, so the cast checks nothing at run time and the original Throwable is thrown as
     * is. The RuntimeException return type only lets callers write throw rethrow(...); the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
