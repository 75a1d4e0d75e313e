/*
 * Declares the typed view binding for the activity_epidemic_control layout, exposing its toolbar,
 * a MagicIndicator and a FixedViewPager. It has no bindable variables, so callers only inflate or
 * bind it and then use the view fields. The overloads without a component pass DataBindingUtil's
 * default component to the ones that take it.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.FixedViewPager;
import com.ixverel.bhc.health.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @description 疫情防控Binding类
 */
public abstract class ActivityEpidemicControlBinding extends ViewDataBinding {

    /**
     * The field shares its name with its type, so a bare BHCToolbar in an expression inside this
     * class means the field.
     */
    @NonNull
    public final BHCToolbar BHCToolbar;
    @NonNull
    public final MagicIndicator mEpidemicListIndicator;
    @NonNull
    public final FixedViewPager mEpidemicListVp;

    /**
     * Views are handed in already resolved, in this parameter order, by the implementing subclass.
     */
    protected ActivityEpidemicControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             BHCToolbar bHCToolbar, MagicIndicator mEpidemicListIndicator,
                                             FixedViewPager mEpidemicListVp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BHCToolbar = bHCToolbar;
        this.mEpidemicListIndicator = mEpidemicListIndicator;
        this.mEpidemicListVp = mEpidemicListVp;
    }

    @NonNull
    public static ActivityEpidemicControlBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        // With attachToRoot true, the inflated hierarchy is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEpidemicControlBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id; the base class returns the binding that matches the layout.
        return ViewDataBinding.<ActivityEpidemicControlBinding>inflateInternal(
                inflater, R.layout.activity_epidemic_control, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEpidemicControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEpidemicControlBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Uses no parent and false for attachToRoot, so the caller must place the returned root
        // view.
        return ViewDataBinding.<ActivityEpidemicControlBinding>inflateInternal(
                inflater, R.layout.activity_epidemic_control, null, false, component);
    }

    public static ActivityEpidemicControlBinding bind(@NonNull View view) {
        // For a hierarchy already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEpidemicControlBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by this layout's id and casts the result to this type.
        return (ActivityEpidemicControlBinding) bind(component, view, R.layout.activity_epidemic_control);
    }
}
