/*
 * Binds the signature layout and exposes a signature pad, its container and hint text, and back,
 * clear and next buttons in a button row. Inflation and binding are delegated to the data binding
 * library, which returns the concrete binding. The overloads that take no component pass the
 * default one.
 */
package com.ixverel.bhc.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahwidget.signatureView.SignaturePad;

public abstract class BhcCmActivitySignBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSignatureBack;
    @NonNull
    public final Button btnSignatureClear;
    @NonNull
    public final Button btnSignatureNext;
    @NonNull
    public final LinearLayout llBtnContainer;
    @NonNull
    public final TextView signHint;
    /**
     * A custom drawing view from the app's widget package, typed directly so callers need no cast.
     */
    @NonNull
    public final SignaturePad signaturePad;
    @NonNull
    public final RelativeLayout signaturePadContainer;

    /**
     * Parameters arrive in alphabetical field order, not layout order; the subclass must cast each
     * one from the matching array slot.
     */
    protected BhcCmActivitySignBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnSignatureBack, Button btnSignatureClear, Button btnSignatureNext,
        LinearLayout llBtnContainer, TextView signHint, SignaturePad signaturePad,
        RelativeLayout signaturePadContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignatureBack = btnSignatureBack;
        this.btnSignatureClear = btnSignatureClear;
        this.btnSignatureNext = btnSignatureNext;
        this.llBtnContainer = llBtnContainer;
        this.signHint = signHint;
        this.signaturePad = signaturePad;
        this.signaturePadContainer = signaturePadContainer;
    }

    @NonNull
    public static BhcCmActivitySignBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BhcCmActivitySignBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root; when false, root only
        // supplies layout params.
        return ViewDataBinding.<BhcCmActivitySignBinding>inflateInternal(inflater, R.layout.bhc_cm_activity_sign, root, attachToRoot, component);
    }
    @NonNull
    public static BhcCmActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BhcCmActivitySignBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is passed, so the root's layout params are not computed and the view is not
        // attached.
        return ViewDataBinding.<BhcCmActivitySignBinding>inflateInternal(inflater, R.layout.bhc_cm_activity_sign, null, false, component);
    }
    /**
     * The view must come from bhc_cm_activity_sign, because the result is cast to this type.
     */
    public static BhcCmActivitySignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BhcCmActivitySignBinding bind(@NonNull View view, @Nullable Object component) {
        return (BhcCmActivitySignBinding)bind(component, view, R.layout.bhc_cm_activity_sign);
    }
}
