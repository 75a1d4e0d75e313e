/*
 * A verification code field with a send-code button and a countdown. Clicks on the send text go
 * through onClick into ClickFilterHook's throttleClick wrapped in a VerifyCodeViewClickClosure;
 * when that closure runs, handleSendCodeClick notifies the VerificationListener given to
 * setClickListener. The click does not start the countdown itself: callers start it with
 * startCountDown and end it early with resetCountDown. The text listener reports to an optional
 * InputViewListener whether exactly six characters are entered, and the view registers with
 * UserSession once built.
 */
package talriro.com.login.inputview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import talriro.com.login.R;
import talriro.com.login.facade.UserSession;
import talriro.com.login.delegate.WYInputViewDelegate;
import talriro.com.login.listener.InputViewListener;
import talriro.com.login.listener.VerificationListener;
import talriro.com.login.util.CodeCountDownTimer;
import talriro.com.login.view.ClearEditText;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Desc :验证码输入
 */
public class WYInputVerificationCodeCusConfigView extends LinearLayout implements View.OnClickListener {

    private LinearLayout rootLayout;
    private ClearEditText codeEditText;
    private View underline;
    private TextView sendCodeView;

    private Context context;

    private InputViewListener loginViewDelegate;
    /**
     * Optional and may be set to null at any time; handleSendCodeClick checks it on each click.
     */
    private VerificationListener clickListener;

    /**
     * Null until startCountDown runs and again after resetCountDown, which is how reset tells
     * whether a timer exists.
     */
    private CodeCountDownTimer countDownTimer;

    public void startCountDown() {
        // Each call builds a new timer bound to sendCodeView and stores it here, so resetCountDown
        // acts on the latest one.
        countDownTimer = new CodeCountDownTimer(sendCodeView, 60000L, 1000L);
        countDownTimer.start();
    }

    /** The older name of startCountDown. */
    public void startCountDownTimer() {
        startCountDown();
    }

    /** Stops a running countdown and lets a new code be requested at once. */
    public void resetCountDown() {
        if (countDownTimer != null) {
            // cancel stops further ticks, and onFinish is then called directly so the timer's
            // finish handling runs now instead of when the time would have run out.
            countDownTimer.cancel();
            countDownTimer.onFinish();
            // Clearing the field makes a second reset a no-op.
            countDownTimer = null;
        }
    }

    public WYInputVerificationCodeCusConfigView(Context context) {
        this(context, null);
    }

    public WYInputVerificationCodeCusConfigView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WYInputVerificationCodeCusConfigView(Context context, @Nullable AttributeSet attrs,
                                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);

        rootLayout = (LinearLayout) inflater.inflate(R.layout.gh_input_verificationcode_view, this,
                false);

        codeEditText = rootLayout.findViewById(R.id.phone_login_et_verifycode);
        underline = rootLayout.findViewById(R.id.phone_login_line_verifytext);
        sendCodeView = rootLayout.findViewById(R.id.phone_login_tv_verifytext);

        codeEditText.setWyInputType(ClearEditText.ClearInputType.TYPE_CODE);

        bindClickListener();
        bindTextListener();

        addView(rootLayout);

        UserSession.getInstance().registerVerificationCodeView(this);
    }

    @Override
    public void onClick(View view) {
        try {
            // The click is wrapped with its JoinPoint in a VerifyCodeViewClickClosure; the
            // listener is notified only if throttleClick invokes that closure, and any Throwable
            // from it is rethrown unchanged.
            ClickFilterHook.aspectOf().throttleClick(new VerifyCodeViewClickClosure(new Object[]{this, view, Factory.makeJP(clickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the owning view passed as the first argument.
     */
    static final void handleSendCodeClick(WYInputVerificationCodeCusConfigView wyInputVerificationCodeCusConfigView, View v, JoinPoint joinPoint) {
        // Only the send-code text's id acts; it is also the only view bound to this listener in
        // bindClickListener.
        if (v.getId() == R.id.phone_login_tv_verifytext) {
            if (null != wyInputVerificationCodeCusConfigView.clickListener) {
                // Only notifies; starting the countdown is left to whoever handles
                // onVerificationBtnClick.
                wyInputVerificationCodeCusConfigView.clickListener.onVerificationBtnClick();
            }
        }
    }

    private static JoinPoint.StaticPart clickStaticPart;

    static {
        initClickJoinPoint();
    }

    private static void initClickJoinPoint() {
        Factory factory = new Factory("<Unknown>", WYInputVerificationCodeCusConfigView.class);
        // Builds the static part for onClick(View) once, at class initialization, before any
        // instance exists.
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.login.inputview.WYInputVerificationCodeCusConfigView", "android.view.View", "arg0", "", "void"), 0);
    }

    private void bindClickListener() {
        sendCodeView.setOnClickListener(this);
    }

    private void bindTextListener() {
        codeEditText.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Empty text reports false to the delegate, if one is set.
                if (TextUtils.isEmpty(text)) {
                    if (loginViewDelegate == null) {
                        return;
                    }
                    loginViewDelegate.inputViewHasText(false);
                } else {
                    // Counts the raw text with spaces, unlike getText: "123456" reports true,
                    // while "12345" or "1234567" report false.
                    if (text.length() == 6) {
                        if (loginViewDelegate != null) {
                            loginViewDelegate.inputViewHasText(true);
                        }
                    } else {
                        if (loginViewDelegate == null) {
                            return;
                        }
                        loginViewDelegate.inputViewHasText(false);
                    }
                }
            }

            @Override
            public void onFocusStateChanged(boolean isFocus) {
                if (isFocus) {
                    // The underline recolours before the delegate check, so it tracks focus even
                    // with no delegate.
                    underline.setBackgroundColor(getResources().getColor(R.color.login_text_color_3));
                    if (loginViewDelegate == null) {
                        return;
                    }
                    loginViewDelegate.onFocusChange(true);
                } else {
                    underline.setBackgroundColor(getResources().getColor(R.color.cDBDBDB));
                    if (loginViewDelegate == null) {
                        return;
                    }
                    loginViewDelegate.onFocusChange(false);
                }
            }

            @Override
            public void onClear() {

            }
        });
    }

    public WYInputVerificationCodeCusConfigView setLineVisible(boolean visible) {
        if (visible) {
            underline.setVisibility(View.GONE);
        } else {
            underline.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void setLoginViewDelegate(@NonNull InputViewListener loginViewDelegate) {
        // @NonNull is only a hint, so null is still checked at run time; a set delegate can be
        // replaced but never cleared.
        if (loginViewDelegate == null) {
            throw new IllegalArgumentException("WYLoginViewDelegate is null");
        }

        this.loginViewDelegate = loginViewDelegate;
    }

    /** The older name of setLoginViewDelegate. */
    public void addWYInputViewDelegate(WYInputViewDelegate delegate) {
        // Compiles because WYInputViewDelegate is an InputViewListener.
        setLoginViewDelegate(delegate);
    }

    public void clearCode() {
        codeEditText.setText("");
    }

    /** The older name of clearCode. */
    public void clear() {
        clearCode();
    }

    public String getText() {
        // Returns the entered text trimmed and with every space removed, e.g. "12 34 56" gives
        // "123456".
        return codeEditText.getText().toString().trim().replaceAll(" ", "");
    }

    public void setClickListener(VerificationListener clickListener) {
        // Null is accepted and simply stops click notifications.
        this.clickListener = clickListener;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable as is; callers write throw rethrow(...)
        // only to satisfy flow analysis.
        throw (T) thrown;
    }
}
