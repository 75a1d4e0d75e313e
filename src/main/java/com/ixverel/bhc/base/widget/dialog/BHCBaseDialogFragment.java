/*
 * Carries dialog settings from a builder, through the fragment arguments, to the window. A
 * concrete Builder's build() starts its arguments from getArgumentBundle and adds its own keys,
 * and onStart reads the shared ones back each time the dialog starts. A subclass supplies only its
 * content through setView, and its click handlers call the protected listeners set through the
 * chained setters. The arguments survive fragment recreation, while the listeners are plain fields
 * held by this instance.
 */
package com.ixverel.bhc.base.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 弹窗基类
 *
 * A subclass gives its view in setView; size, gravity and whether a touch outside closes the
 * dialog come from its Builder and travel in the fragment arguments.
 */
public abstract class BHCBaseDialogFragment extends DialogFragment {
    /**
     * The keys carry a prefix, so they do not clash with the shorter keys that subclasses put into
     * the same bundle.
     */
    private static final String KEY_WIDTH = "bhc_dialog_width";
    private static final String KEY_HEIGHT = "bhc_dialog_height";
    private static final String KEY_GRAVITY = "bhc_dialog_gravity";
    private static final String KEY_CANCELED_ON_TOUCH_OUTSIDE = "bhc_dialog_canceled_on_touch_outside";

    protected DialogConfirmListener mDialogConfirmListener;
    protected DialogCancelListener mDialogCancelListener;
    protected DialogDismissListener mDialogDismissListener;

    protected abstract View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // This is requested here because a window feature must be set before the dialog gets
            // its content, which DialogFragment takes from the view this method returns.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return setView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        // Without arguments the window keeps its own defaults.
        if (getDialog() == null || args == null) {
            return;
        }
        // This runs on every start, once the dialog window exists. The defaults passed to each get
        // call match the Builder's defaults.
        getDialog().setCanceledOnTouchOutside(args.getBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, true));
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background leaves the inflated layout's own background as the
            // only one shown.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = args.getInt(KEY_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = args.getInt(KEY_HEIGHT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = args.getInt(KEY_GRAVITY, Gravity.CENTER);
            window.setAttributes(params);
        }
    }

    public void show(FragmentManager manager) {
        // The class name serves as the fragment tag.
        show(manager, getClass().getName());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs after the base handling on any dismissal, whether from a button, back or a
        // touch outside.
        if (mDialogDismissListener != null) {
            mDialogDismissListener.onDismiss();
        }
    }

    public BHCBaseDialogFragment setDialogConfirmListener(DialogConfirmListener listener) {
        mDialogConfirmListener = listener;
        return this;
    }

    public BHCBaseDialogFragment setDialogCancelListener(DialogCancelListener listener) {
        mDialogCancelListener = listener;
        return this;
    }

    public BHCBaseDialogFragment setDialogDimissListener(DialogDismissListener listener) {
        mDialogDismissListener = listener;
        return this;
    }

    /**
     * Puts the four shared settings into a new bundle; a subclass's build() adds its own keys and
     * then sets the bundle as the arguments.
     */
    protected static Bundle getArgumentBundle(Builder builder) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_WIDTH, builder.width);
        bundle.putInt(KEY_HEIGHT, builder.height);
        bundle.putInt(KEY_GRAVITY, builder.gravity);
        bundle.putBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, builder.canceledOnTouchOutside);
        return bundle;
    }

    /**
     * Settings shared by every dialog; B is the concrete builder, D the dialog it builds.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder, D extends BHCBaseDialogFragment> {
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.CENTER;
        private boolean canceledOnTouchOutside = true;

        /**
         * Each setter casts this to B so that a subclass builder's own setters can follow in the
         * same chain; the unchecked cast holds only while B is that subclass itself.
         */
        public B setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return (B) this;
        }

        public abstract D build();
    }

    /**
     * T is whatever the dialog reports: "" from the confirm dialog and a List<String> from the
     * input dialog.
     */
    public interface DialogConfirmListener<T> {
        void result(T data);
    }

    public interface DialogCancelListener {
        void onCancel();
    }

    public interface DialogDismissListener {
        void onDismiss();
    }
}
