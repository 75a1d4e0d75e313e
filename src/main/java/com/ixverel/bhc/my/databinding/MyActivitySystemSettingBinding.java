/*
 * Gives typed access to the system-settings layout: a toolbar, a cache-size TextView and a bell
 * TextView. It also holds a bindable MySystemSettingActivity that the implementation's click
 * handlers call into. The setter is abstract, so the implementing class can mark its dirty flag
 * and request a rebind; the getter returns the field as last set. The static inflate and bind
 * overloads fall back to DataBindingUtil.getDefaultComponent() and pass the layout id to the
 * library.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.setting.MySystemSettingActivity;

/**
 * Binding for R.layout.my_activity_system_setting.
 */
public abstract class MyActivitySystemSettingBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final TextView settingTvCacheSize;

  @NonNull
  public final TextView tvSettingBell;

  /**
   * Null until setSettingActivity runs; the getter returns whatever is stored, including null.
   */
  @Bindable
  protected MySystemSettingActivity mSettingActivity;

  /**
   * Views arrive in the order toolbar, cache size, bell, which the subclass must follow when it
   * passes its mapped slots.
   */
  protected MyActivitySystemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, TextView settingTvCacheSize, TextView tvSettingBell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.settingTvCacheSize = settingTvCacheSize;
    this.tvSettingBell = tvSettingBell;
  }

  /**
   * Implementations store the value in mSettingActivity, so that getSettingActivity returns it.
   */
  public abstract void setSettingActivity(@Nullable MySystemSettingActivity settingActivity);

  @Nullable
  public MySystemSettingActivity getSettingActivity() {
    return mSettingActivity;
  }

  @NonNull
  public static MyActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivitySystemSettingBinding>inflateInternal(inflater, R.layout.my_activity_system_setting, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is not attached.
    return ViewDataBinding.<MyActivitySystemSettingBinding>inflateInternal(inflater, R.layout.my_activity_system_setting, null, false, component);
  }

  public static MyActivitySystemSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivitySystemSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds for this view, and the result is cast
    // to this type.
    return (MyActivitySystemSettingBinding)bind(component, view, R.layout.my_activity_system_setting);
  }
}
