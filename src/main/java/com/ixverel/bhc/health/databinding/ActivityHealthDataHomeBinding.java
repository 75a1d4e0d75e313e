/*
 * Gives typed access to the toolbar and a FrameLayout container of activity_health_data_home, plus
 * the static ways to get such a binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Each bind overload ends in
 * ViewDataBinding.bind with the same id. The short forms only add DataBindingUtil's default
 * component. The subclass supplies both views through the protected constructor, and they stay
 * final.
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
 * Binding for activity_health_data_home: BHCToolbar, commonHealthDataManagerContainer.
 */
public abstract class ActivityHealthDataHomeBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  /**
   * The field name comes from the layout id common_health_data_manager_container, converted to
   * camel case.
   */
  @NonNull
  public final android.widget.FrameLayout commonHealthDataManagerContainer;

  /**
   * Parameter order matches the subclass's slots 1 and 2; the local field count is passed through
   * to ViewDataBinding unchanged.
   */
  protected ActivityHealthDataHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      android.widget.FrameLayout commonHealthDataManagerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.commonHealthDataManagerContainer = commonHealthDataManagerContainer;
  }

  @NonNull
  public static ActivityHealthDataHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, which inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHealthDataHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHealthDataHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthDataHomeBinding>inflateInternal(inflater, R.layout.activity_health_data_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHealthDataHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, and the caller must
    // attach it.
    return ViewDataBinding.<ActivityHealthDataHomeBinding>inflateInternal(inflater, R.layout.activity_health_data_home, null, false, component);
  }

  public static ActivityHealthDataHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthDataHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_health_data_home, the layout id passed
    // along here.
    return (ActivityHealthDataHomeBinding)bind(component, view, R.layout.activity_health_data_home);
  }
}
