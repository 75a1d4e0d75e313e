/*
 * Shows a verification-code field with a send button and drives sending the code through the
 * shared WYLoginManger. A click on the send button registers loginDelegate with the manager and
 * disables the button. Then, depending on the code type, it either asks for a code at once or
 * first checks whether the phone number is registered, and that check's callback goes on to ask
 * for the code. Every synchronous failure, and each callback outcome that ends the flow, goes
 * through showResult, which reports to the click listener, unregisters loginDelegate and
 * re-enables the button. Text and focus changes of the field go to an optional
 * WYInputViewDelegate.
 */
package talriro.com.login.inputview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import talriro.com.login.R;
import talriro.com.login.util.CodeCountDownTimer;
import talriro.com.login.delegate.WYInputClickListener;
import talriro.com.login.delegate.WYInputViewDelegate;
import talriro.com.login.delegate.WYLoginDelegate;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.type.CheckCodeResult;
import talriro.com.login.type.WYLoginResultType;
import talriro.com.login.type.WYVerificationCodeType;
import talriro.com.login.view.ClearEditText;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * par     :   输入获取验证码
 */
public class WYInputVerificationCodeView extends LinearLayout implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;    //onClick 的切点信息

    private LinearLayout rootView;    //总布局
    private ClearEditText codeEditText;    //验证码编辑内容框
    /**
     * Its colour follows the field's focus, and isHideUnderline sets its visibility.
     */
    private View underlineView;
    private TextView verifyTextView;    //获取验证码

    private WYInputClickListener clickListener;    //事件点击监听者
    /**
     * Optional; when null, text and focus events still update the underline but are not forwarded.
     */
    private WYInputViewDelegate inputViewDelegate;
    /**
     * Read at click time by onClickBody and again inside the registration callback, so changing it
     * between the two changes which branch the callback takes.
     */
    private WYVerificationCodeType verificationCodeType = WYVerificationCodeType.LOGIN_WITH_PHONENUM;    //验证码类型

    static {
        // Runs once when the class loads, so onClickStaticPart is set before any onClick can build
        // a join point from it.
        initStaticParts();
    }

    public WYInputVerificationCodeView(Context context) {
        this(context, null);
    }

    /**
     * Every constructor inflates the layout and binds the listeners. The setters below use the
     * child views it assigns.
     */
    public WYInputVerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // With a null parent, the layout_ attributes of the inflated root are not applied; addView
        // below gives it this LinearLayout's default parameters.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.gh_input_verificationcode_view,
                null);
        codeEditText = (ClearEditText) rootView.findViewById(R.id.phone_login_et_verifycode);
        underlineView = rootView.findViewById(R.id.phone_login_line_verifytext);
        verifyTextView = (TextView) rootView.findViewById(R.id.phone_login_tv_verifytext);

        // Listeners are bound right after the child views are looked up, so any setter called
        // after construction finds them ready.
        bindClickListener();
        bindTextChangeListener();

        addView(rootView);
    }

    public WYInputVerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * One instance per view; the same object is added on click and removed in showResult, so the
     * remove matches the add.
     */
    private WYLoginDelegate loginDelegate = new WYLoginDelegate() {
        @Override
        public void getVerificationCodeDone(WYLoginResultType code) {
            super.getVerificationCodeDone(code);
            if (code == WYLoginResultType.WYLoginErrorCode_success) {
                // The countdown lasts 60 * 1000 = 60000 ms and ticks every 1000 ms, which gives 60
                // ticks.
                new CodeCountDownTimer(verifyTextView, 60 * 1000, 1000).start();
                showResult(true, "验证码发送成功");
            } else {
                showResult(false, code.getMsg());
            }
        }

        @Override
        public void checkPhoneNumIsRegisteredDone(WYLoginResultType code) {
            super.checkPhoneNumIsRegisteredDone(code);
            CheckCodeResult codeResult;
            // The meaning of "success" differs by type: for a password reset the number must
            // already be registered, so success means it is not, and the message says so.
            if (verificationCodeType == WYVerificationCodeType.RESET_PASSWORD) {
                if (WYLoginResultType.WYLoginErrorCode_phoneNumHasRegistered != code) {
                    showResult(false, code == WYLoginResultType.WYLoginErrorCode_success ? "手机号码未注册" : code.getMsg());
                } else {
                    codeResult = WYLoginManger.getInstance().getVerificationCode(WYVerificationCodeType.RESET_PASSWORD);
                    // The code request was accepted, so the flow waits for getVerificationCodeDone
                    // instead of ending here.
                    if (codeResult == CheckCodeResult.WYCheckCode_Success) return;
                    showResult(false, codeResult.getMsg());
                }

            } else if (verificationCodeType == WYVerificationCodeType.REGISTER_ACCOUNT_WITH_PHONE) {
                // For registration, success means the number is still free, and only then is a
                // code requested.
                if (WYLoginResultType.WYLoginErrorCode_success != code) {
                    showResult(false, code.getMsg());
                    return;
                }

                codeResult = WYLoginManger.getInstance().getVerificationCode(WYVerificationCodeType.REGISTER_ACCOUNT_WITH_PHONE);
                if (codeResult == CheckCodeResult.WYCheckCode_Success) return;

                showResult(false, codeResult.getMsg());
            }
        }
    };

    /**
     * 初始化 onClick 的切点信息
     */
    private static void initStaticParts() {
        // Describes the public void onClick(View) execution of this class; onClick uses it to
        // build each click's join point.
        Factory factory = new Factory("<Unknown>", WYInputVerificationCodeView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "talriro.com.login.inputview.WYInputVerificationCodeView",
                        "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * 绑定编辑点击监听者
     */
    private void bindClickListener() {
        verifyTextView.setOnClickListener(this);
    }

    /**
     * 给文本设置监听
     */
    private void bindTextChangeListener() {
        codeEditText.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Null or empty text counts as no text.
                if (TextUtils.isEmpty(text)) {
                    if (inputViewDelegate == null) return;
                    inputViewDelegate.inputViewHasText(false);
                } else {
                    if (inputViewDelegate == null) return;
                    inputViewDelegate.inputViewHasText(true);
                }
            }

            @Override
            public void onFocusStateChanged(boolean hasFocus) {
                if (hasFocus) {
                    // The underline colour changes even when no delegate is set; the null check
                    // only skips forwarding the event.
                    underlineView.setBackgroundColor(getResources().getColor(R.color.login_text_color_3));
                    if (inputViewDelegate == null) return;
                    inputViewDelegate.onFocusChange(hasFocus);
                } else {
                    underlineView.setBackgroundColor(getResources().getColor(R.color.cDBDBDB));
                    if (inputViewDelegate == null) return;
                    inputViewDelegate.onFocusChange(hasFocus);
                }
            }

            @Override
            public void onClear() {
            }
        });
    }

    /**
     * 显示结果
     * @param success
     * @param message
     */
    private void showResult(boolean success, String message) {
        // Order matters: the listener hears the result first, then loginDelegate is unregistered
        // so no further manager callbacks reach this view, then the button can be clicked again.
        if (clickListener != null)
            clickListener.onClick(success, message);
        WYLoginManger.getInstance().removeWYLoginDelegate(loginDelegate);
        verifyTextView.setEnabled(true);
    }

    /**
     * 监听输入框变化
     * @param inputViewDelegate
     */
    public void addWYInputViewDelegate(WYInputViewDelegate inputViewDelegate) {
        // Only one delegate is kept, so a later call replaces the earlier one; null is rejected
        // instead of clearing it.
        if (null == inputViewDelegate){
            throw new IllegalArgumentException("WYLoginViewDelegate is null");
        }else {
            this.inputViewDelegate = inputViewDelegate;
        }
    }

    /**
     * 获取编辑内容
     */
    public String getText() {
        // Trims the ends and then removes every inner space, so " 12 34 " gives "1234".
        return codeEditText.getText().toString().trim().replaceAll(" ", "");
    }

    /**
     * 隐藏分割线
     */
    public WYInputVerificationCodeView isHideUnderline(boolean isHide) {
        // GONE also removes the line from the layout, instead of only hiding it.
        underlineView.setVisibility(isHide ? GONE : VISIBLE);
        return this;
    }

    /**
     * 设置监听
     * @param clickListener
     */
    public void setClickListener(WYInputClickListener clickListener) {
        // Unlike the style setters this returns void, so it cannot be chained. Null is allowed,
        // and showResult then reports to nobody.
        this.clickListener = clickListener;
    }

    /**
     * 设置左侧icon图
     */
    public WYInputVerificationCodeView setDrawableLeft(Drawable drawable) {
        codeEditText.setDrawableLeft(drawable);
        return this;
    }

    /**
     * 设置编辑提示文字颜色
     * @param color
     */
    public WYInputVerificationCodeView setHintColor(int color) {
        codeEditText.setHintTextColor(color);
        return this;
    }

    /**
     * 设置编辑提示文字
     * @param hint
     */
    public WYInputVerificationCodeView setHintText(String hint) {
        codeEditText.setHint(hint);
        return this;
    }

    /**
     * 设置编辑输入方式
     * @param inputType
     */
    public WYInputVerificationCodeView setInputType(int inputType){
        codeEditText.setInputType(inputType);
        return this;
    }

    /**
     * 设置编辑内容最大长度
     * @param num
     */
    public WYInputVerificationCodeView setMaxLength(int num) {
        // setFilters replaces the whole filter array, so any filter set on the field before is
        // dropped in favour of this single length limit.
        codeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
        return this;
    }

    /**
     * 设置编辑内容字体颜色
     * @param color
     */
    public WYInputVerificationCodeView setTextColor(int color) {
        codeEditText.setTextColor(color);
        return this;
    }

    /**
     * 设置编辑内容字体大小
     * @param textSize
     */
    public WYInputVerificationCodeView setTextSize(float textSize) {
        codeEditText.setTextSize(textSize);
        return this;
    }

    /**
     * 设置验证码类型
     * @param verificationCodeType
     */
    public void setWYVerificationCodeType(WYVerificationCodeType verificationCodeType) {
        this.verificationCodeType = verificationCodeType;
    }

    /**
     * 点击事件交由 ClickFilterHook 节流后执行
     */
    @Override
    public void onClick(View v) {
        try {
            // Builds this click's join point with this view as both the executing object and the
            // target, and the clicked view as the only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            // onClickBody runs only if the hook calls the closure's run, so a click the hook does
            // not let through does nothing.
            hook.throttleClick(new OnClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave onClick unwrapped even though
            // onClick declares no exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * 点击的实际处理
     */
    static final void onClickBody(WYInputVerificationCodeView view, View clickedView, JoinPoint joinPoint) {
        // Only the send button has this view as its click listener, but the id is still checked
        // before any work is done.
        if (clickedView.getId() == R.id.phone_login_tv_verifytext) {
            // Registered before the request, so a callback arriving during the manager call still
            // reaches loginDelegate.
            WYLoginManger.getInstance().addWYLoginDelegate(view.loginDelegate);
            view.verifyTextView.setEnabled(false);
            CheckCodeResult checkCodeResult;
            if (view.verificationCodeType == WYVerificationCodeType.RESET_PASSWORD) {
                checkCodeResult = WYLoginManger.getInstance().checkPhoneNumIsRegistered(null);
                // Success here only means the check was started; the button stays disabled until
                // checkPhoneNumIsRegisteredDone ends the flow.
                if (checkCodeResult == CheckCodeResult.WYCheckCode_Success) return;
                view.showResult(false, checkCodeResult.getMsg());
            } else if (view.verificationCodeType == WYVerificationCodeType.REGISTER_ACCOUNT_WITH_PHONE) {
                // With a non-empty client id, the registration check is skipped and a code is
                // requested directly; with an empty one, the number is checked first and the
                // callback goes on to ask for the code.
                if (!TextUtils.isEmpty(WYLoginManger.getInstance().getClientId())) {
                    checkCodeResult = WYLoginManger.getInstance().getVerificationCode(WYVerificationCodeType.REGISTER_ACCOUNT_WITH_PHONE);
                    if (checkCodeResult != CheckCodeResult.WYCheckCode_Success)
                        view.showResult(false, checkCodeResult.getMsg());
                    return;
                } else {
                    checkCodeResult = WYLoginManger.getInstance().checkPhoneNumIsRegistered(null);
                    if (checkCodeResult == CheckCodeResult.WYCheckCode_Success) return;
                    view.showResult(false, checkCodeResult.getMsg());
                }

            } else if (view.verificationCodeType == WYVerificationCodeType.LOGIN_WITH_PHONENUM) {
                checkCodeResult = WYLoginManger.getInstance().getVerificationCode(WYVerificationCodeType.LOGIN_WITH_PHONENUM);
                if (checkCodeResult == CheckCodeResult.WYCheckCode_Success) return;
                view.showResult(false, checkCodeResult.getMsg());
            }
        }
    }

    /**
     * 不经包装地重新抛出异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original Throwable is
        // thrown unchanged; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
