/*
 * Final registration step: collects a password and asks WYLoginManger to register and log in. The
 * OK button's enabled state follows the password input's text. A click passes through
 * ClickFilterHook and WYRegisterActivityStep3ClickClosure, then onClickBody hands the password
 * view to the manager and calls registerAndLogin. loginDelegate is added in bindInputListeners and
 * removed in onDestroy. It shows the result message whatever the outcome, and the screen stays
 * open either way.
 */
package talriro.com.login.ui;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import talriro.com.login.R;
import talriro.com.login.delegate.WYInputViewDelegate;
import talriro.com.login.delegate.WYLoginDelegate;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.type.WYLoginResultType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 注册第三步页面。
 */
public class WYRegisterActivityStep3 extends AppCompatActivity implements View.OnClickListener {

    /** onClick 的连接点信息，供点击节流使用。*/
    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Set in onCreate and passed to registerAndLogin.
     */
    private Activity activity;
    /** 确定按钮。*/
    private Button okButton;
    /** 密码输入框。*/
    private WYInputPasswordView passwordInput;

    /**
     * 登入代理。
     */
    private WYLoginDelegate loginDelegate = new WYLoginDelegate() {
        // Success and failure are handled the same way: a short toast of the result's getMsg text,
        // with no navigation.
        @Override
        public void registerAndLoginDone(WYLoginResultType resultType) {
            super.registerAndLoginDone(resultType);
            Toast.makeText(WYRegisterActivityStep3.this, resultType.getMsg(), Toast.LENGTH_SHORT).show();
        }
    };

    static {
        // Runs once at class load so onClickStaticPart is ready for the first click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", WYRegisterActivityStep3.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "talriro.com.login.ui.WYRegisterActivityStep3",
                        "android.view.View", "arg0", "", "void"), 0);
    }

    //-----------------------------------------
    // view method
    //----------------------------------------
    // life circle
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // FLAG_SECURE keeps the typed password out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.gh_phone_register_step3_activity);
    }
    @Override
    public void onContentChanged() {
        // Runs after setContentView, so the views exist. initViews must precede the bind methods,
        // which use its fields.
        super.onContentChanged();
        initViews();
        bindInputListeners();
        bindClickListeners();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the delegate so register results no longer reach this activity.
        WYLoginManger.getInstance().removeWYLoginDelegate(loginDelegate);
    }

    // click listeners
    @Override
    public void onClick(View v) {
        // 点击经 ClickFilterHook 节流后再执行 onClickBody
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The closure reads the activity, view and join point back by position. onClickBody
            // runs only when throttleClick invokes the closure.
            hook.throttleClick(new WYRegisterActivityStep3ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable leave onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Only the OK button's id acts. The password view must be set before registerAndLogin, because
     * that call receives only the activity.
     */
    static final void onClickBody(WYRegisterActivityStep3 step, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.phone_register_step3_btn_ok) {
            // 设置密码输入框并注册登入
            WYLoginManger.getInstance().setWYInputPasswordView(step.passwordInput);
            WYLoginManger.getInstance().registerAndLogin(step.activity);
        }
    }

    //-----------------------------------------
    // init method
    //----------------------------------------
    private void initViews() {
        // input view
        passwordInput = (WYInputPasswordView)this.findViewById(R.id.register_step3_password_input);

        // ok button
        okButton = (Button)this.findViewById(R.id.phone_register_step3_btn_ok);
    }

    private void bindClickListeners() {
        okButton.setOnClickListener(this);
    }

    /**
     * Adds loginDelegate first, then ties the OK button to the password input. For example, typing
     * a first character reports true and enables the button, and clearing the field reports false
     * and disables it.
     */
    private void bindInputListeners() {
        /**
         * 注册代理。
         */
        WYLoginManger.getInstance().addWYLoginDelegate(loginDelegate);

        /**
         * 监听input view状态。
         */
        passwordInput.addWYInputViewDelegate(new WYInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                if (hasText) {
                    okButton.setEnabled(true);
                }
                else {
                    okButton.setEnabled(false);
                }
            }
        });

    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the original Throwable is thrown unchanged; the return type only allows
        // throw rethrow(...).
        throw (T) thrown;
    }

}
