/*
 * Holds typed references to the views of the bhc_cm_dialog_label layout and offers two ways to get
 * them: inflate builds a new view tree from the layout, and bind attaches to a tree that already
 * exists. Both paths go through the data binding library. It creates a
 * BhcCmDialogLabelBindingImpl, which finds each view and hands it to the protected constructor, so
 * every field is set once and then stays fixed.
 */
package com.ixverel.bhc.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.R;

/**
 * Binding for the bhc_cm_dialog_label layout: the crowd labels, the other labels and the reset and confirm buttons.
 */
public abstract class BhcCmDialogLabelBinding extends ViewDataBinding {
    @NonNull
    public final TextView tv103;
    @NonNull
    public final TextView tv104;
    @NonNull
    public final TextView tv105;
    @NonNull
    public final TextView tv106;
    @NonNull
    public final LinearLayout otherLabel;
    @NonNull
    public final CheckBox cb107;
    @NonNull
    public final CheckBox cb108;
    @NonNull
    public final CheckBox cb109;
    @NonNull
    public final CheckBox cb110;
    @NonNull
    public final TextView resetBtn;
    @NonNull
    public final TextView confirmBtn;

    /**
     * The parameters arrive in the order the subclass reads its binding slots 1 to 11, so
     * reordering either side would put the wrong view into a field or fail a cast.
     * _localFieldCount is the number of observable fields the subclass watches.
     */
    protected BhcCmDialogLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tv103, TextView tv104, TextView tv105, TextView tv106, LinearLayout otherLabel, CheckBox cb107, CheckBox cb108, CheckBox cb109, CheckBox cb110, TextView resetBtn, TextView confirmBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv103 = tv103;
        this.tv104 = tv104;
        this.tv105 = tv105;
        this.tv106 = tv106;
        this.otherLabel = otherLabel;
        this.cb107 = cb107;
        this.cb108 = cb108;
        this.cb109 = cb109;
        this.cb110 = cb110;
        this.resetBtn = resetBtn;
        this.confirmBtn = confirmBtn;
    }

    @NonNull
    public static BhcCmDialogLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes whatever default component DataBindingUtil holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BhcCmDialogLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new view is added to root. With false, root only supplies
        // layout parameters, and a null root supplies none.
        return ViewDataBinding.<BhcCmDialogLabelBinding>inflateInternal(inflater, R.layout.bhc_cm_dialog_label, root, attachToRoot, component);
    }
    @NonNull
    public static BhcCmDialogLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BhcCmDialogLabelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the caller must add getRoot() to a container itself.
        return ViewDataBinding.<BhcCmDialogLabelBinding>inflateInternal(inflater, R.layout.bhc_cm_dialog_label, null, false, component);
    }
    public static BhcCmDialogLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BhcCmDialogLabelBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The lookup is keyed by this layout's id, so the view must come from bhc_cm_dialog_label
        // for the cast to hold.
        return (BhcCmDialogLabelBinding)bind(component, view, R.layout.bhc_cm_dialog_label);
    }
}
