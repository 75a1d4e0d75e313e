/*
 * Binds the signing representative's signature layout and exposes a toolbar, an add-signature row
 * and label, a save button and an image for the signature. The static inflate and bind overloads
 * route through the data binding library, which builds the concrete binding for this layout id.
 * The overloads that take no component supply the default one.
 */
package com.ixverel.bhc.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;

public abstract class BhcCmActivitySignatureOfSigningRepresentativeBinding extends ViewDataBinding {
    @NonNull
    public final BHCToolbar BHCToolbar;
    @NonNull
    public final RelativeLayout addSignatureRl;
    @NonNull
    public final TextView addSignatureTv;
    @NonNull
    public final Button btnSave;
    /**
     * Shows the signature; the binding only exposes this view, and nothing here sets its image.
     */
    @NonNull
    public final ImageView signatureImage;

    /**
     * Views arrive in the order toolbar, row, label, button, image; a subclass must pass them in
     * this same order.
     */
    protected BhcCmActivitySignatureOfSigningRepresentativeBinding(Object _bindingComponent,
        View _root, int _localFieldCount, BHCToolbar BHCToolbar, RelativeLayout addSignatureRl,
        TextView addSignatureTv, Button btnSave, ImageView signatureImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BHCToolbar = BHCToolbar;
        this.addSignatureRl = addSignatureRl;
        this.addSignatureTv = addSignatureTv;
        this.btnSave = btnSave;
        this.signatureImage = signatureImage;
    }

    @NonNull
    public static BhcCmActivitySignatureOfSigningRepresentativeBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BhcCmActivitySignatureOfSigningRepresentativeBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The layout id tells the library which binding class to build; the explicit type argument
        // types the result.
        return ViewDataBinding.<BhcCmActivitySignatureOfSigningRepresentativeBinding>inflateInternal(inflater, R.layout.bhc_cm_activity_signature_of_signing_representative, root, attachToRoot, component);
    }
    @NonNull
    public static BhcCmActivitySignatureOfSigningRepresentativeBinding inflate(
        @NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are ignored and nothing is
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BhcCmActivitySignatureOfSigningRepresentativeBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BhcCmActivitySignatureOfSigningRepresentativeBinding>inflateInternal(inflater, R.layout.bhc_cm_activity_signature_of_signing_representative, null, false, component);
    }
    public static BhcCmActivitySignatureOfSigningRepresentativeBinding bind(@NonNull View view) {
        // Binds a view previously inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BhcCmActivitySignatureOfSigningRepresentativeBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only when view is the root of
        // bhc_cm_activity_signature_of_signing_representative.
        return (BhcCmActivitySignatureOfSigningRepresentativeBinding)bind(component, view, R.layout.bhc_cm_activity_signature_of_signing_representative);
    }
}
