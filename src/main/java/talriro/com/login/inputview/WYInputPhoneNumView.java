/*
 * A phone number field: an inflated ClearEditText with formatting turned on, plus an underline
 * that recolours with focus. getText strips spaces so callers get bare digits, and the text
 * listener tells an optional InputViewListener whether exactly 11 of them are present.
 * getHideModelText gives a masked form of an 11-digit number and an empty string otherwise. The
 * view registers itself with UserSession once its listener is bound and its layout attached.
 */
package talriro.com.login.inputview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import talriro.com.login.R;
import talriro.com.login.facade.UserSession;
import talriro.com.login.delegate.WYInputViewDelegate;
import talriro.com.login.listener.InputViewListener;
import talriro.com.login.view.ClearEditText;

/**
 * Desc :手机号输入
 */
public class WYInputPhoneNumView extends LinearLayout {

    private LinearLayout rootLayout;
    private ClearEditText phoneEditText;
    private View underline;
    private Context context;

    private InputViewListener loginViewDelegate;

    public WYInputPhoneNumView(Context context) {
        this(context, null);
    }

    public WYInputPhoneNumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WYInputPhoneNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);

        rootLayout = (LinearLayout) inflater.inflate(R.layout.gh_input_phonenum_view, this, false);

        phoneEditText = rootLayout.findViewById(R.id.phone_login_et_phonenum);
        // getText and getHideModelText remove every space before counting, so spaces in the shown
        // text never change the digit count.
        phoneEditText.enableFormatting();
        phoneEditText.setWyInputType(ClearEditText.ClearInputType.TYPE_PHONE);

        underline = rootLayout.findViewById(R.id.phone_login_line_phonenum);

        bindTextListener();

        addView(rootLayout);

        UserSession.getInstance().registerPhoneNumView(this);
    }

    private void bindTextListener() {
        phoneEditText.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void onTextChange(String text) {
                if (TextUtils.isEmpty(text)) {
                    if (loginViewDelegate == null) {
                        return;
                    }
                    loginViewDelegate.inputViewHasText(false);
                } else {
                    if (loginViewDelegate == null) {
                        return;
                    }
                    // Uses getText rather than the raw text, so only digits count: "123 4567 8901"
                    // gives 11 and reports true, "123 4567" gives 7 and reports false.
                    loginViewDelegate.inputViewHasText(getText().length() == 11);
                }
            }

            @Override
            public void onFocusStateChanged(boolean isFocus) {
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

            }
        });
    }

    public WYInputPhoneNumView setLineVisible(boolean visible) {
        if (visible) {
            underline.setVisibility(View.GONE);
        } else {
            underline.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /** The older name of setLoginViewDelegate. */
    public void addWYInputViewDelegate(WYInputViewDelegate delegate) {
        setLoginViewDelegate(delegate);
    }

    public void setLoginViewDelegate(InputViewListener loginViewDelegate) {
        // Null is rejected, so the delegate can be replaced but not cleared.
        if (loginViewDelegate == null) {
            throw new IllegalArgumentException("WYLoginViewDelegate is null");
        }

        this.loginViewDelegate = loginViewDelegate;
    }

    public String getText() {
        // trim drops outer whitespace and replaceAll removes every inner space, e.g. " 123 4567
        // 8901" gives "12345678901".
        String phoneNum = phoneEditText.getText().toString().trim().replaceAll(" ", "");

        return phoneNum;
    }

    public String getHideModelText() {
        String phoneNum = phoneEditText.getText().toString().trim().replaceAll(" ", "");

        if (phoneNum.length() == 11) {
            // Keeps the first three and last two digits around six asterisks: "12345678901"
            // becomes "123******01", still 11 characters.
            phoneNum = phoneNum.substring(0, 3) + "******" + phoneNum.substring(9);
        } else {
            // Any other length, including empty, yields an empty string rather than a partial
            // mask.
            phoneNum = "";
        }

        return phoneNum;
    }
}
