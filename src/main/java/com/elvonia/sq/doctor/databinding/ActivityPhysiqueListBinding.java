/*
 * Declares the typed view holder for the physique list screen: a toolbar, a ListHolderView and a
 * button, with static factories that inflate or bind the activity_physique_list layout. It has no
 * bindable variable, so callers use the fields to reach the views. Every factory without a
 * component argument forwards to its overload with DataBindingUtil's default component.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;

public abstract class ActivityPhysiqueListBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final Button mPhysiqueBeginBeginIdentifyBtn;

  /**
   * Views arrive from a subclass that has found them in the layout; _localFieldCount goes straight
   * to the base class.
   */
  protected ActivityPhysiqueListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView,
      Button mPhysiqueBeginBeginIdentifyBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.mPhysiqueBeginBeginIdentifyBtn = mPhysiqueBeginBeginIdentifyBtn;
  }

  @NonNull
  public static ActivityPhysiqueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the inflated layout becomes a child of root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhysiqueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout resource and returns it typed as this class.
    return ViewDataBinding.<ActivityPhysiqueListBinding>inflateInternal(inflater, R.layout.activity_physique_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhysiqueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhysiqueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned view is not attached to any container.
    return ViewDataBinding.<ActivityPhysiqueListBinding>inflateInternal(inflater, R.layout.activity_physique_list, null, false, component);
  }

  public static ActivityPhysiqueListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhysiqueListBinding bind(@NonNull View view, @Nullable Object component) {
    // Typed cast of the binding the base class returns for this view and layout id.
    return (ActivityPhysiqueListBinding)bind(component, view, R.layout.activity_physique_list);
  }
}
