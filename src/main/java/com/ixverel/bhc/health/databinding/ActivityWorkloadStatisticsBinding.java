/*
 * Gives typed access to three views of activity_workload_statistics: a toolbar, a MagicIndicator
 * and a FixedViewPager. An inflate overload builds the tree from the layout resource, or bind
 * works on an existing one. ActivityWorkloadStatisticsBindingImpl finds the views in one walk of
 * the tree and fills these final fields through the protected constructor.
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
 * Binding for activity_workload_statistics: BHCToolbar, magicIndicator, viewPager.
 */
public abstract class ActivityWorkloadStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final com.ixverel.bhc.base.widget.FixedViewPager viewPager;

  /**
   * The views are passed in slot order 1 to 3; _localFieldCount comes in as 0 from the subclass
   * since no fields are observed.
   */
  protected ActivityWorkloadStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      net.lucode.hackware.magicindicator.MagicIndicator magicIndicator,
      com.ixverel.bhc.base.widget.FixedViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityWorkloadStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and continues to the overload that takes one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWorkloadStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root is added to root; otherwise root only shapes its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkloadStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The endpoint for inflating with a parent: inflateInternal inflates by the layout resource
    // id.
    return ViewDataBinding.<ActivityWorkloadStatisticsBinding>inflateInternal(inflater, R.layout.activity_workload_statistics, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWorkloadStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The endpoint without a parent: the root is neither attached nor given container layout
    // params.
    return ViewDataBinding.<ActivityWorkloadStatisticsBinding>inflateInternal(inflater, R.layout.activity_workload_statistics, null, false, component);
  }

  public static ActivityWorkloadStatisticsBinding bind(@NonNull View view) {
    // For a view previously inflated from activity_workload_statistics.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkloadStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout id maps to this binding type.
    return (ActivityWorkloadStatisticsBinding)bind(component, view, R.layout.activity_workload_statistics);
  }
}
