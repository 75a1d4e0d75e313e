/*
 * Second registration step: shows the phone number held by WYLoginManger and takes a verification
 * code of type REGISTER_ACCOUNT_WITH_PHONE. The next button's enabled state follows the code
 * input's text. A click passes through ClickFilterHook and WYRegisterActivityStep2ClickClosure,
 * then onClickBody hands the code input to the manager and starts step 3 without finishing this
 * screen. loginDelegate is added in bindInputListeners and removed in onDestroy. When the manager
 * reports a code check, it opens step 3 and finishes on success, or shows the message.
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
import android.widget.TextView;
import android.widget.Toast;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import talriro.com.login.R;
import talriro.com.login.delegate.WYInputClickListener;
import talriro.com.login.delegate.WYInputViewDelegate;
import talriro.com.login.delegate.WYLoginDelegate;
import talriro.com.login.inputview.WYInputVerificationCodeView;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.type.WYLoginResultType;
import talriro.com.login.type.WYVerificationCodeType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 注册第二步页面。
 */
public class WYRegisterActivityStep2 extends AppCompatActivity implements View.OnClickListener {

    /** onClick 的连接点信息，供点击节流使用。*/
    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Set in onCreate and used for the step 3 intent in loginDelegate and for toasts.
     */
    private Activity activity;
    /** 验证码输入框。*/
    private WYInputVerificationCodeView codeInput;
    /** 下一步按钮。*/
    private Button nextButton;
    /** 手机号码。*/
    private TextView phoneText;
    /**
     * 登入代理。
     */
    private WYLoginDelegate loginDelegate = new WYLoginDelegate() {
        // On success it starts step 3 and finishes this screen. Any other result keeps the screen
        // open with a toast of the result message.
        @Override
        public void checkVerificationCodeDone(WYLoginResultType resultType) {
            super.checkVerificationCodeDone(resultType);

            if (resultType == WYLoginResultType.WYLoginErrorCode_success) {
                // 验证码校验成功，进入第三步
                Intent intent = new Intent(activity, WYRegisterActivityStep3.class);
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
        Factory factory = new Factory("<Unknown>", WYRegisterActivityStep2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "talriro.com.login.ui.WYRegisterActivityStep2",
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
        // FLAG_SECURE keeps the shown phone number and typed code out of screenshots and off
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.gh_phone_register_step2_activity);
    }
    @Override
    public void onContentChanged() {
        // Runs after setContentView, so initViews can find the views and read the manager's phone
        // number. The bind methods need the fields initViews sets, so it must run first.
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
            // The closure reads these three values back by position. onClickBody runs only when
            // throttleClick invokes the closure.
            Object[] state = {this, v, joinPoint};
            hook.throttleClick(new WYRegisterActivityStep2ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable leave onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Only the next button's id acts. The code view is handed to the manager before step 3 starts,
     * and this method does not finish the screen, so Back from step 3 returns here.
     */
    static final void onClickBody(WYRegisterActivityStep2 step, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.phone_register_step2_btn_next) {
            // 设置验证码输入框
            WYLoginManger.getInstance().setWYInputVerificationCodeView(step.codeInput);

            // 进入第三步
            Intent intent = new Intent(step, WYRegisterActivityStep3.class);
            step.startActivity(intent);
        }
    }

    //-----------------------------------------
    // init method
    //----------------------------------------
    private void initViews() {
        // input view
        codeInput = (WYInputVerificationCodeView)this.findViewById(R.id.register_step2_code_input);
        // 设定code类型
        codeInput.setWYVerificationCodeType(WYVerificationCodeType.REGISTER_ACCOUNT_WITH_PHONE);

        // next button
        nextButton = (Button)this.findViewById(R.id.phone_register_step2_btn_next);

        // 手机号码
        phoneText = (TextView)this.findViewById(R.id.register_step2_tv_phonenum);
        // The number is read once, when the views are set up. The text is not refreshed if the
        // manager's number changes later.
        phoneText.setText(WYLoginManger.getInstance().getPhoneNumber());
    }

    private void bindClickListeners() {
        nextButton.setOnClickListener(this);
    }

    /**
     * Ties the next button to the code input: a report of text enables it and a report of empty
     * disables it. The code input's click messages become toasts. The method also adds
     * loginDelegate, which onDestroy removes.
     */
    private void bindInputListeners() {
        /**
         * 监听input view状态。
         */
        codeInput.addWYInputViewDelegate(new WYInputViewDelegate() {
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
         * 监听code。
         */
        codeInput.setClickListener(new WYInputClickListener() {
            @Override
            public void onClick(boolean sent, String msg) {
                // Shows the message the code input passes, whatever the value of sent.
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });

        /**
         * 注册代理。
         */
        WYLoginManger.getInstance().addWYLoginDelegate(loginDelegate);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the original Throwable is thrown unchanged; the return type only allows
        // throw rethrow(...).
        throw (T) thrown;
    }

}
