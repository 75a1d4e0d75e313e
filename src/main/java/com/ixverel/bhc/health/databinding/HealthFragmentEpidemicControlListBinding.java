/*
 * Declares the typed handle for health_fragment_epidemic_control_list with three final view
 * fields: the list holder, the report button and the search edit view. The constructor stores them
 * after the superclass records the component, root and local field count, and they never change
 * afterwards. Every inflate overload ends in inflateInternal with this layout id, using
 * DataBindingUtil's default component when the caller passes none. bind wraps an existing view in
 * the same way.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for health_fragment_epidemic_control_list: bhcCmWidgetIdHolderView, btnEpidemicObserversReport, mEpidemicControlSearchEditView.
 */
public abstract class HealthFragmentEpidemicControlListBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final android.widget.Button btnEpidemicObserversReport;

  /**
   * Filled from slot 3 of the subclass's bindings array.
   */
  @NonNull
  public final com.ixverel.bhc.base.widget.BHCSearchEditView mEpidemicControlSearchEditView;

  protected HealthFragmentEpidemicControlListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView,
      android.widget.Button btnEpidemicObserversReport,
      com.ixverel.bhc.base.widget.BHCSearchEditView mEpidemicControlSearchEditView) {
    // The superclass is set up first, so the binding is tied to its root before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.btnEpidemicObserversReport = btnEpidemicObserversReport;
    this.mEpidemicControlSearchEditView = mEpidemicControlSearchEditView;
  }

  @NonNull
  public static HealthFragmentEpidemicControlListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates detached with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthFragmentEpidemicControlListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthFragmentEpidemicControlListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthFragmentEpidemicControlListBinding>inflateInternal(inflater, R.layout.health_fragment_epidemic_control_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HealthFragmentEpidemicControlListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout's root layout_ attributes are not turned into layout params.
    return ViewDataBinding.<HealthFragmentEpidemicControlListBinding>inflateInternal(inflater, R.layout.health_fragment_epidemic_control_list, null, false, component);
  }

  public static HealthFragmentEpidemicControlListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthFragmentEpidemicControlListBinding bind(@NonNull View view, @Nullable Object component) {
    // bind reuses a view already inflated from this layout instead of inflating a new one.
    return (HealthFragmentEpidemicControlListBinding)bind(component, view, R.layout.health_fragment_epidemic_control_list);
  }
}
