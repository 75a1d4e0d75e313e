/*
 * Holds a PerformanceListBean variable for item_performance_list and supplies static factories
 * that return this binding. The variable lives in a protected field marked @Bindable. The setter
 * is abstract, so what assigning it does is up to a subclass, while getPerformanceListBean returns
 * the field as it stands. Factories inflate through inflateInternal or wrap an existing view
 * through the protected bind, using DataBindingUtil's default component when none is given.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for item_performance_list; variables performanceListBean.
 */
public abstract class ItemPerformanceListBinding extends ViewDataBinding {
  @Bindable
  protected com.ixverel.bhc.health.familyPerformance.PerformanceListBean mPerformanceListBean;

  protected ItemPerformanceListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so a subclass decides how the bean is stored and whether setting it triggers a
   * rebind.
   */
  public abstract void setPerformanceListBean(@Nullable com.ixverel.bhc.health.familyPerformance.PerformanceListBean performanceListBean);

  @Nullable
  public com.ixverel.bhc.health.familyPerformance.PerformanceListBean getPerformanceListBean() {
    // Returns the field unchanged, which is null until a value has been assigned.
    return mPerformanceListBean;
  }

  @NonNull
  public static ItemPerformanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPerformanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPerformanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflateInternal paths pass item_performance_list, so the binding they return always
    // belongs to that layout.
    return ViewDataBinding.<ItemPerformanceListBinding>inflateInternal(inflater, R.layout.item_performance_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPerformanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPerformanceListBinding>inflateInternal(inflater, R.layout.item_performance_list, null, false, component);
  }

  public static ItemPerformanceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPerformanceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_performance_list, since that
    // layout id picks the binding class.
    return (ItemPerformanceListBinding)bind(component, view, R.layout.item_performance_list);
  }
}
