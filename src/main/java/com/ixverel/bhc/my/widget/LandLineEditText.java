/*
 * Replaces the system keyboard of an edit text with a bottom-anchored LandLineInputDialog for
 * entering a landline number. showCustomSoftInput() builds a fresh full-width dialog each time,
 * seeds it with the current text through setInitData() before show(), and writes the finished
 * number back with setText(). A cancel leaves the text as it was. The dialog reference is kept
 * only to answer isCustomSoftInputShow() and to dismiss the dialog, and it is dropped when the
 * view leaves its window.
 */
package com.ixverel.bhc.my.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.ixverel.bhc.base.widget.edit_text.AbsCustomSoftInputEditText;
import com.ixverel.bhc.my.widget.dialog.LandLineInputDialog;

public class LandLineEditText extends AbsCustomSoftInputEditText {

    private LandLineInputDialog mLandLineInputDialog;

    public LandLineEditText(Context context) {
        this(context, null);
    }

    public LandLineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initEditView(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    @Override
    public boolean isCustomSoftInputShow() {
        return mLandLineInputDialog != null && mLandLineInputDialog.isShow();
    }

    @Override
    public void showCustomSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The dialog is a fragment that needs getSupportFragmentManager(), so a host that is not a
        // FragmentActivity gets no input panel.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        mLandLineInputDialog = LandLineInputDialog.newLandLineInputDialog().setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .build();
        mLandLineInputDialog.setOnLandLineInputListener(new LandLineInputDialog.OnLandLineInputListener() {
            @Override
            public void onInputFinish(String landLineNumber) {
                LandLineEditText.this.setText(landLineNumber);
            }

            @Override
            public void onCancel() {

            }
        });
        // This must run before show(), because the dialog splits this text into its three fields
        // while it builds its view.
        mLandLineInputDialog.setInitData(getText().toString());
        if (!mLandLineInputDialog.isShow()) {
            mLandLineInputDialog.show(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    @Override
    public void hideCustomSoftInput() {
        if (mLandLineInputDialog != null && mLandLineInputDialog.isShow()) {
            // Dismissal that tolerates state loss, so hiding still works after the host has saved
            // its state.
            mLandLineInputDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mLandLineInputDialog = null;
    }
}
