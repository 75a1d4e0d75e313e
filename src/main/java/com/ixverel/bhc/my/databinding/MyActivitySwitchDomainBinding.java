/*
 * Gives typed access to the switch-domain layout, which has a toolbar and a ListHolderView, plus
 * static factories that either inflate that layout or bind an existing view of it. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated variants. Those
 * variants do the work through inflateInternal or bind, using the layout id. No bindable variable
 * is declared, so callers only read the two view fields.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.R;

/**
 * Binding for R.layout.my_activity_switch_domain.
 */
public abstract class MyActivitySwitchDomainBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  /**
   * The local field count goes straight to ViewDataBinding; the two views come from the subclass,
   * which takes them from its mapped bindings array.
   */
  protected MyActivitySwitchDomainBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  @NonNull
  public static MyActivitySwitchDomainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivitySwitchDomainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivitySwitchDomainBinding>inflateInternal(inflater, R.layout.my_activity_switch_domain, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivitySwitchDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivitySwitchDomainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is inflated unattached, the same as a null root with
    // attachToRoot false.
    return ViewDataBinding.<MyActivitySwitchDomainBinding>inflateInternal(inflater, R.layout.my_activity_switch_domain, null, false, component);
  }

  public static MyActivitySwitchDomainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivitySwitchDomainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (MyActivitySwitchDomainBinding)bind(component, view, R.layout.my_activity_switch_domain);
  }
}
