/*
 * Shows a fixed spinner progress layout as a dialog that a touch outside can't close. Every
 * constructor calls init() after super, so the layout and that rule hold for any theme or cancel
 * settings passed in.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonia.sq.doctor.R;

public class IxveRelDialog extends Dialog{

    public IxveRelDialog(@NonNull Context context) {
        super(context, R.style.gh_login_dialogtheme);
        init();
    }

    public IxveRelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected IxveRelDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.gh_login_spinner_progress_bar_dialog);
        setCanceledOnTouchOutside(false);
    }

}
