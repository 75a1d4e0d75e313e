/*
 * A CheckBox that registers itself with the UserSession singleton when built; every constructor
 * funnels into the three-argument one, so each instance registers exactly once.
 */
package talriro.com.login.inputview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import talriro.com.login.facade.UserSession;

/**
 * Desc :保存密码的CheckBox
 */
public class WYKeepPwdCheckBox extends CheckBox {

    public WYKeepPwdCheckBox(Context context) {
        this(context, null);
    }

    public WYKeepPwdCheckBox(Context context, @Nullable AttributeSet attrs) {
        // Passing android.R.attr.checkboxStyle as the default style keeps the platform checkbox
        // look when inflated from XML.
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public WYKeepPwdCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        registerWithSession();
    }


    private void registerWithSession() {
        UserSession.getInstance().registerKeepPwdCheckBox(this);
    }

}
