/*
 * Gives typed access to six views of activity_follow_hypertension_ble: the toolbar, the beginOrEnd
 * and retry buttons, and the deviceStatusText, diaValue and sysValue text views. It also provides
 * the static inflate and bind factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Each bind overload ends in
 * ViewDataBinding.bind with the same id, and the short forms only add DataBindingUtil's default
 * component. The subclass supplies all six views through the protected constructor, in the order
 * the parameters are declared.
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
 * Binding for activity_follow_hypertension_ble: BHCToolbar, beginOrEnd, deviceStatusText, diaValue, retry, sysValue.
 */
public abstract class ActivityFollowHypertensionBleBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final android.widget.Button beginOrEnd;

  @NonNull
  public final android.widget.TextView deviceStatusText;

  @NonNull
  public final android.widget.TextView diaValue;

  @NonNull
  public final android.widget.Button retry;

  @NonNull
  public final android.widget.TextView sysValue;

  /**
   * The parameter order must match the slot order the subclass casts from, 1 through 6; swapping
   * two views of the same type would compile but wire the wrong field.
   */
  protected ActivityFollowHypertensionBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      android.widget.Button beginOrEnd,
      android.widget.TextView deviceStatusText,
      android.widget.TextView diaValue,
      android.widget.Button retry,
      android.widget.TextView sysValue) {
    // Lets ViewDataBinding set up the root and the observed-field count before the final view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.beginOrEnd = beginOrEnd;
    this.deviceStatusText = deviceStatusText;
    this.diaValue = diaValue;
    this.retry = retry;
    this.sysValue = sysValue;
  }

  @NonNull
  public static ActivityFollowHypertensionBleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, which inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFollowHypertensionBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowHypertensionBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowHypertensionBleBinding>inflateInternal(inflater, R.layout.activity_follow_hypertension_ble, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFollowHypertensionBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, and the caller must
    // attach it.
    return ViewDataBinding.<ActivityFollowHypertensionBleBinding>inflateInternal(inflater, R.layout.activity_follow_hypertension_ble, null, false, component);
  }

  public static ActivityFollowHypertensionBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowHypertensionBleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_follow_hypertension_ble, the layout id
    // passed along here.
    return (ActivityFollowHypertensionBleBinding)bind(component, view, R.layout.activity_follow_hypertension_ble);
  }
}
