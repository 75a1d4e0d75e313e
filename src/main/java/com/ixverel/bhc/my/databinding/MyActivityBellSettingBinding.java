/*
 * Describes the bell setting screen's views as typed fields, and holds the screen's activity as a
 * bindable variable read by the layout's click expressions. Instances come from the inflate
 * overloads, which build R.layout.my_activity_bell_setting, or from bind on a tree already
 * inflated from it. The concrete subclass fills the fields through the protected constructor.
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
import com.ixverel.bhc.my.setting.MyBellSettingActivity;

public abstract class MyActivityBellSettingBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  /**
   * The four tv fields label the four bell choices. The subclass wires clicks on separate row
   * layouts it holds, not on these text views.
   */
  @NonNull
  public final TextView tvBellChord;

  @NonNull
  public final TextView tvBellEcho;

  @NonNull
  public final TextView tvBellTinkle;

  @NonNull
  public final TextView tvBellTwinkle;

  /**
   * Null until setBellSettingActivity runs. Each row click checks it and does nothing while it is
   * null.
   */
  @Bindable
  protected MyBellSettingActivity mBellSettingActivity;

  protected MyActivityBellSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, TextView tvBellChord, TextView tvBellEcho,
      TextView tvBellTinkle, TextView tvBellTwinkle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.tvBellChord = tvBellChord;
    this.tvBellEcho = tvBellEcho;
    this.tvBellTinkle = tvBellTinkle;
    this.tvBellTwinkle = tvBellTwinkle;
  }

  public abstract void setBellSettingActivity(@Nullable MyBellSettingActivity bellSettingActivity);

  @Nullable
  public MyBellSettingActivity getBellSettingActivity() {
    return mBellSettingActivity;
  }

  @NonNull
  public static MyActivityBellSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityBellSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityBellSettingBinding>inflateInternal(inflater, R.layout.my_activity_bell_setting, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityBellSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityBellSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivityBellSettingBinding>inflateInternal(inflater, R.layout.my_activity_bell_setting, null, false, component);
  }

  public static MyActivityBellSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityBellSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from my_activity_bell_setting, or the cast does
    // not hold.
    return (MyActivityBellSettingBinding)bind(component, view, R.layout.my_activity_bell_setting);
  }
}
