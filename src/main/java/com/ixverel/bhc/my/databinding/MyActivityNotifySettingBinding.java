/*
 * Holds the view references for the notification settings screen: a toolbar and five SwitchButton
 * fields that the concrete subclass fills from the inflated layout. Every static inflate and bind
 * helper targets R.layout.my_activity_notify_setting, and the overloads without a component use
 * DataBindingUtil's default component. No binding variables are declared, so screen code reads and
 * sets the switches directly through these fields.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.SwitchButton;
import com.ixverel.bhc.my.R;

public abstract class MyActivityNotifySettingBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final SwitchButton sbNotifyNightSet;

  @NonNull
  public final SwitchButton sbNotifyShock;

  @NonNull
  public final SwitchButton sbNotifyShowDetail;

  @NonNull
  public final SwitchButton sbNotifySound;

  @NonNull
  public final SwitchButton sbNotifyTips;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because nothing is
   * observed.
   */
  protected MyActivityNotifySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, SwitchButton sbNotifyNightSet, SwitchButton sbNotifyShock,
      SwitchButton sbNotifyShowDetail, SwitchButton sbNotifySound, SwitchButton sbNotifyTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.sbNotifyNightSet = sbNotifyNightSet;
    this.sbNotifyShock = sbNotifyShock;
    this.sbNotifyShowDetail = sbNotifyShowDetail;
    this.sbNotifySound = sbNotifySound;
    this.sbNotifyTips = sbNotifyTips;
  }

  @NonNull
  public static MyActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityNotifySettingBinding>inflateInternal(inflater, R.layout.my_activity_notify_setting, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, which passes a null parent
    // and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<MyActivityNotifySettingBinding>inflateInternal(inflater, R.layout.my_activity_notify_setting, null, false, component);
  }

  public static MyActivityNotifySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityNotifySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated my_activity_notify_setting layout for the cast to
    // hold.
    return (MyActivityNotifySettingBinding)bind(component, view, R.layout.my_activity_notify_setting);
  }
}
