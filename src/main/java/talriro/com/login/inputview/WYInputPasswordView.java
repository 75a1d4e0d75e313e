/*
 * A password field built from an inflated layout: a ClearEditText with an underline and an eye
 * icon that switches between masked and plain text. Eye clicks go through onClick, which packs the
 * view and a JoinPoint into a PasswordViewClickClosure and passes it to ClickFilterHook's
 * throttleClick; the toggle itself happens in handleSeeClick only when that closure runs. Text and
 * focus changes are reported to an optional InputViewListener, and clearing the field can drop a
 * kept password from UserSession when viewType is 0. Each instance registers itself with the
 * UserSession singleton at the end of construction.
 */
package talriro.com.login.inputview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import talriro.com.login.R;
import talriro.com.login.facade.UserSession;
import talriro.com.login.delegate.WYInputViewDelegate;
import talriro.com.login.listener.InputViewListener;
import talriro.com.login.view.ClearEditText;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Desc :输入密码
 */
public class WYInputPasswordView extends LinearLayout implements View.OnClickListener {

    /**
     * Starts false to match the masked field; handleSeeClick flips it and hidePassword forces it
     * back to false.
     */
    private boolean passwordVisible = false;

    private LinearLayout rootLayout;
    private ClearEditText passwordEditText;
    private View underline;
    private ImageView seePasswordIcon;
    private Context context;

    /**
     * Read from the viewType attribute with default 1; only the value 0 lets onClear drop a kept
     * password.
     */
    private int viewType;

    /**
     * Null until setLoginViewDelegate is called, and that setter refuses null, so every callback
     * checks it before use.
     */
    private InputViewListener loginViewDelegate;

    public WYInputPasswordView(Context context) {
        this(context, null);
    }

    public WYInputPasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WYInputPasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.inputPasswordViewType);
        viewType = typedArray.getInt(R.styleable.inputPasswordViewType_viewType, 1);
        // The TypedArray is recycled right after its single read, as the framework requires once
        // values are taken.
        typedArray.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with attachToRoot false and attached with addView only after its children are
        // found and wired, so this LinearLayout holds the inflated layout as a child.
        rootLayout = (LinearLayout) inflater.inflate(R.layout.gh_input_password_view, this, false);

        passwordEditText = rootLayout.findViewById(R.id.login_et_pwd);
        underline = rootLayout.findViewById(R.id.login_line_pwd);
        seePasswordIcon = rootLayout.findViewById(R.id.login_iv_see_password);

        // Turning off long-click and text selection keeps the selection and copy actions away from
        // the password text.
        passwordEditText.setLongClickable(false);
        passwordEditText.setTextIsSelectable(false);

        passwordEditText.setWyInputType(ClearEditText.ClearInputType.TYPE_PASSWORD);

        bindClickListener();
        bindTextListener();

        addView(rootLayout);

        // Registration comes last, so UserSession receives a view whose children and listeners are
        // already set.
        UserSession.getInstance().registerPasswordView(this);
    }


    @Override
    public void onClick(View view) {
        try {
            // Instead of toggling here, the click is wrapped with a JoinPoint built from
            // clickStaticPart; handleSeeClick runs only if throttleClick invokes the closure. Any
            // Throwable from the advice is rethrown unchanged.
            ClickFilterHook.aspectOf().throttleClick(new PasswordViewClickClosure(new Object[]{this, view, Factory.makeJP(clickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the owning view passed in; every field access goes
     * through that parameter.
     */
    static final void handleSeeClick(WYInputPasswordView wyInputPasswordView, View v, JoinPoint joinPoint) {
        // Only the eye icon's id acts; any other view handed to onClick is ignored.
        if (v.getId() == R.id.login_iv_see_password) {
            wyInputPasswordView.passwordVisible = !wyInputPasswordView.passwordVisible;

            // Visible state uses HideReturnsTransformationMethod to show plain text, hidden state
            // returns to PasswordTransformationMethod, and each branch swaps the icon drawable to
            // match.
            if (wyInputPasswordView.passwordVisible) {
                wyInputPasswordView.seePasswordIcon.setImageResource(R.drawable.gh_login_icon_regist_password_see_not_selected);
                wyInputPasswordView.passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                wyInputPasswordView.seePasswordIcon.setImageResource(R.drawable.gh_login_icon_regist_password_see_selected);
                wyInputPasswordView.passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // After the transformation changes, the cursor is placed after the last character,
            // e.g. selection 8 for an 8-character password; the empty check skips this when there
            // is no text.
            if (!TextUtils.isEmpty(wyInputPasswordView.getText())) {
                wyInputPasswordView.passwordEditText.setSelection(wyInputPasswordView.getText().length());
            }
        }
    }

    /**
     * Assigned once in the static block during class initialization, before any instance can reach
     * onClick.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    static {
        initClickJoinPoint();
    }

    private static void initClickJoinPoint() {
        // Builds the static part for execution of the public onClick(View) method, reused by the
        // JoinPoint made on every click.
        Factory factory = new Factory("<Unknown>", WYInputPasswordView.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.login.inputview.WYInputPasswordView", "android.view.View", "arg0", "", "void"), 0);
    }

    private void bindClickListener() {
        seePasswordIcon.setOnClickListener(this);
    }

    private void bindTextListener() {
        passwordEditText.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Empty text reports false and any other text reports true; with no delegate set
                // the change is dropped.
                if (TextUtils.isEmpty(text)) {
                    if (loginViewDelegate == null) {
                        return;
                    }
                    loginViewDelegate.inputViewHasText(false);
                } else {
                    if (loginViewDelegate == null) {
                        return;
                    }
                    loginViewDelegate.inputViewHasText(true);
                }
            }

            @Override
            public void onFocusStateChanged(boolean isFocus) {
                // The underline colour changes before the delegate check, so it follows focus even
                // when no delegate is set.
                if (isFocus) {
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
                // Clearing drops a kept password only when UserSession reports one kept and this
                // view was declared with viewType 0; other types leave it in place.
                if (UserSession.getInstance().isPasswordKept() && viewType == 0) {
                    UserSession.getInstance().clearKeptPassword();
                }
            }
        });
    }

    public WYInputPasswordView setHint(String hintText) {
        passwordEditText.setHint(hintText);
        return this;
    }

    public WYInputPasswordView setLineVisible(boolean visible) {
        if (visible) {
            underline.setVisibility(View.GONE);
        } else {
            underline.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void hidePassword() {
        // Forces the masked state directly, without the cursor move that handleSeeClick does.
        passwordVisible = false;

        seePasswordIcon.setImageResource(R.drawable.gh_login_icon_regist_password_see_selected);
        passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /** The older name of setLoginViewDelegate. */
    public void addWYInputViewDelegate(WYInputViewDelegate delegate) {
        // Compiles because WYInputViewDelegate is an InputViewListener; the same null rule
        // applies.
        setLoginViewDelegate(delegate);
    }

    public void setLoginViewDelegate(InputViewListener loginViewDelegate) {
        // Null is rejected, so once set the delegate can be replaced but never cleared.
        if (loginViewDelegate == null) {
            throw new IllegalArgumentException("WYLoginViewDelegate is null");
        }

        this.loginViewDelegate = loginViewDelegate;
    }

    /**
     * Returns the viewType attribute value read in the constructor, 1 when the attribute is
     * absent.
     */
    public int getInputPasswordViewType() {
        return viewType;
    }

    public String getText() {
        return passwordEditText.getText().toString();
    }

    public void setSeePasswordVisible(boolean visible) {
        if (visible) {
            seePasswordIcon.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the icon also gives up its layout space.
            seePasswordIcon.setVisibility(GONE);
        }
    }

    public void setText(String s) {
        passwordEditText.setText(s);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow(...), and the method never returns
        // normally.
        throw (T) thrown;
    }
}
