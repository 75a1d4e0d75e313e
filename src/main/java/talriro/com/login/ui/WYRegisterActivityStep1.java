/*
 * First registration step: checks whether a phone number is already registered. onContentChanged
 * finds the phone input and next button, ties the button's enabled state to the input's text and
 * adds loginDelegate to WYLoginManger. A click on next passes through ClickFilterHook and
 * WYRegisterActivityStep1ClickClosure, then onClickBody hands the input to the manager and asks
 * for the check. The answer reaches checkPhoneNumIsRegisteredDone, which opens step 2 or shows a
 * message. onDestroy removes the delegate.
 */
package talriro.com.login.ui;

import android.app.Activity;
import android.content.Intent;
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
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.server.util.LogUtil;
import talriro.com.login.type.WYLoginResultType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 注册第一步页面。
 */
public class WYRegisterActivityStep1 extends AppCompatActivity implements View.OnClickListener {

    /** onClick 的连接点信息，供点击节流使用。*/
    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Set to this activity in onCreate and passed to the manager, to the step 2 intent and to
     * toasts.
     */
    private Activity activity;
    /** 手机号码输入框。*/
    private WYInputPhoneNumView phoneNumInput;
    /** 下一步按钮。*/
    private Button nextButton;

    /**
     * 登入代理。
     */
    private WYLoginDelegate loginDelegate = new WYLoginDelegate() {
        // On success it starts step 2 and finishes, so Back from step 2 skips this screen. Any
        // other result keeps this screen open and shows its message.
        @Override
        public void checkPhoneNumIsRegisteredDone(WYLoginResultType resultType) {
            super.checkPhoneNumIsRegisteredDone(resultType);
            LogUtil.debug("loginDebugInfo", "checkPhoneNumIsRegisteredDone");
            if (resultType == WYLoginResultType.WYLoginErrorCode_success) {
                // 这个号码还没有注册，请进入第二步
                Intent intent = new Intent(activity, WYRegisterActivityStep2.class);
                startActivity(intent);
                finish();
            }
            else {
                Toast.makeText(activity, resultType.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    static {
        // Runs once at class load so onClickStaticPart is ready for the first click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", WYRegisterActivityStep1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "talriro.com.login.ui.WYRegisterActivityStep1",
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
        // FLAG_SECURE keeps the typed phone number out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.gh_phone_register_step1_activity);
    }
    @Override
    public void onContentChanged() {
        // Runs after setContentView in onCreate, so the views exist. initViews must come first,
        // because both bind methods use its fields.
        super.onContentChanged();
        initViews();
        bindInputListeners();
        bindClickListeners();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addWYLoginDelegate in bindInputListeners, so no check result reaches a
        // destroyed activity.
        WYLoginManger.getInstance().removeWYLoginDelegate(loginDelegate);
    }

    // click listeners
    @Override
    public void onClick(View v) {
        // 点击经 ClickFilterHook 节流后再执行 onClickBody
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            // The closure reads the activity, view and join point back by these positions.
            // onClickBody runs only when throttleClick invokes the closure.
            Object[] state = {this, v, joinPoint};
            hook.throttleClick(new WYRegisterActivityStep1ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable leave onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Only the next button's id acts. The phone view is set on every click, right before the
     * check, so the check uses this screen's input even if another screen, such as phone login,
     * set its own view on the manager.
     */
    static final void onClickBody(WYRegisterActivityStep1 step, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.phone_register_btn_next) {
            WYLoginManger.getInstance().setWYInputPhoneNumView(step.phoneNumInput);
            // 先校验手机号码的正确性
            WYLoginManger.getInstance().checkPhoneNumIsRegistered(step.activity);
        }
    }

    //-----------------------------------------
    // init method
    //----------------------------------------
    private void initViews() {
        // input view
        phoneNumInput = (WYInputPhoneNumView)this.findViewById(R.id.register_phonenum_input);

        // next button
        nextButton = (Button)this.findViewById(R.id.phone_register_btn_next);
    }

    private void bindClickListeners() {
        nextButton.setOnClickListener(this);
    }

    /**
     * Enables next when the phone input reports text and disables it when the input reports empty.
     * For example, the first typed digit reports true and enables the button; deleting the last
     * digit reports false and disables it. Also adds loginDelegate, which onDestroy removes.
     */
    private void bindInputListeners() {
        /**
         * 监听input view状态。
         */
        phoneNumInput.addWYInputViewDelegate(new WYInputViewDelegate() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);

                if (hasText) {
                    nextButton.setEnabled(true);
                }
                else {
                    nextButton.setEnabled(false);
                }
            }
        });

        /**
         * 注册代理。
         */
        WYLoginManger.getInstance().addWYLoginDelegate(loginDelegate);
    }

    /**
     * T is erased, so the original Throwable is thrown unchanged; the return type only allows
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
