/*
 * Holds final references to the toolbar, the ScrollView scll, the LinearLayout llAddview and the
 * add button of performance_list_activity, filled once by the subclass constructor. The static
 * inflate overloads build a new tree from the layout, and bind wraps an existing one. Both go
 * through ViewDataBinding with the layout id, using the default component unless one is passed.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.R;

public abstract class PerformanceListActivityBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final Button btnAddControlPre;

  @NonNull
  public final LinearLayout llAddview;

  @NonNull
  public final ScrollView scll;

  /**
   * Parameter order must match the super call in PerformanceListActivityBindingImpl, which passes
   * slots 1, 4, 3 and 2 in that order.
   */
  protected PerformanceListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, Button btnAddControlPre, LinearLayout llAddview,
      ScrollView scll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.btnAddControlPre = btnAddControlPre;
    this.llAddview = llAddview;
    this.scll = scll;
  }

  /**
   * Chains to the component overload below, so the new tree has no parent and is not attached.
   */
  @NonNull
  public static PerformanceListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds getRoot() to
   * a parent.
   */
  @NonNull
  public static PerformanceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PerformanceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PerformanceListActivityBinding>inflateInternal(inflater, R.layout.performance_list_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PerformanceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PerformanceListActivityBinding>inflateInternal(inflater, R.layout.performance_list_activity, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from performance_list_activity.
   */
  public static PerformanceListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PerformanceListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding.
    return (PerformanceListActivityBinding)bind(component, view, R.layout.performance_list_activity);
  }
}
