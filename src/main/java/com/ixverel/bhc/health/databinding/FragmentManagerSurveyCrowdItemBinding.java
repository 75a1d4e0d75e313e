/*
 * Declares the crowd item layout's views as public fields: two progress bars and three text views.
 * Static factories either inflate fragment_manager_survey_crowd_item or wrap a view already
 * inflated from it. Each factory without a component argument forwards to its deprecated overload
 * with DataBindingUtil's default component, and that overload hands the layout id to
 * ViewDataBinding. No data variable is declared, so nothing here holds a bean.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.health.R;

public abstract class FragmentManagerSurveyCrowdItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbArchiveRate;

  @NonNull
  public final ProgressBar pbSignRate;

  @NonNull
  public final TextView tvArchiveRate;

  @NonNull
  public final TextView tvCrowdManagerTitle;

  @NonNull
  public final TextView tvSignRate;

  /**
   * Fields are set once from views found by the subclass; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected FragmentManagerSurveyCrowdItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pbArchiveRate, ProgressBar pbSignRate,
      TextView tvArchiveRate, TextView tvCrowdManagerTitle, TextView tvSignRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbArchiveRate = pbArchiveRate;
    this.pbSignRate = pbSignRate;
    this.tvArchiveRate = tvArchiveRate;
    this.tvCrowdManagerTitle = tvCrowdManagerTitle;
    this.tvSignRate = tvSignRate;
  }

  @NonNull
  public static FragmentManagerSurveyCrowdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters. With attachToRoot false, the caller must add the returned
    // root to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManagerSurveyCrowdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManagerSurveyCrowdItemBinding>inflateInternal(inflater, R.layout.fragment_manager_survey_crowd_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManagerSurveyCrowdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so container layout parameters are not applied and the root is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManagerSurveyCrowdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManagerSurveyCrowdItemBinding>inflateInternal(inflater, R.layout.fragment_manager_survey_crowd_item, null, false, component);
  }

  /**
   * Meant for a view inflated from fragment_manager_survey_crowd_item. The other overload casts
   * the layout-id lookup result to this type.
   */
  public static FragmentManagerSurveyCrowdItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManagerSurveyCrowdItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentManagerSurveyCrowdItemBinding)bind(component, view, R.layout.fragment_manager_survey_crowd_item);
  }
}
