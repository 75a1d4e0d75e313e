/*
 * Declares the typed handle for activity_follow_bloodsugar_ble: the toolbar, the beginOrEnd and
 * retry buttons, and the deviceStatusText and sugarValue text views, all public final fields that
 * the subclass constructor fills. The class holds no data variables, so any code that drives this
 * screen reads and writes these views directly. The static inflate overloads load this layout by
 * resource id through inflateInternal, the bind overloads wrap an existing root, and the shorter
 * forms substitute DataBindingUtil's default component.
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
 * Binding for activity_follow_bloodsugar_ble: BHCToolbar, beginOrEnd, deviceStatusText, retry, sugarValue.
 */
public abstract class ActivityFollowBloodsugarBleBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final android.widget.Button beginOrEnd;

  @NonNull
  public final android.widget.TextView deviceStatusText;

  @NonNull
  public final android.widget.Button retry;

  @NonNull
  public final android.widget.TextView sugarValue;

  protected ActivityFollowBloodsugarBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      android.widget.Button beginOrEnd,
      android.widget.TextView deviceStatusText,
      android.widget.Button retry,
      android.widget.TextView sugarValue) {
    // The subclass passes 0 observed fields, so the base class watches nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.beginOrEnd = beginOrEnd;
    this.deviceStatusText = deviceStatusText;
    this.retry = retry;
    // The arguments arrive in the order that the subclass casts its array slots 1 to 5, so
    // reordering either side mixes up the views.
    this.sugarValue = sugarValue;
  }

  @NonNull
  public static ActivityFollowBloodsugarBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFollowBloodsugarBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root skips the layout params of the XML root, and then attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowBloodsugarBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowBloodsugarBleBinding>inflateInternal(inflater, R.layout.activity_follow_bloodsugar_ble, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFollowBloodsugarBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowBloodsugarBleBinding>inflateInternal(inflater, R.layout.activity_follow_bloodsugar_ble, null, false, component);
  }

  public static ActivityFollowBloodsugarBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowBloodsugarBleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_follow_bloodsugar_ble for this cast to
    // succeed.
    return (ActivityFollowBloodsugarBleBinding)bind(component, view, R.layout.activity_follow_bloodsugar_ble);
  }
}
