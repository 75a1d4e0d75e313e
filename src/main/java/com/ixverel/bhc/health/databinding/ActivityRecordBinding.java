/*
 * Gives typed access to the activity_record layout: its toolbar, a finish button, a LinearLayout
 * around that button and a RulerScrollView. Static factories either inflate the layout or attach
 * to an already inflated view. The overloads without a component argument forward to the ones that
 * use DataBindingUtil's default component, and those give the layout id to ViewDataBinding. A
 * concrete subclass locates the views and passes them in through the protected constructor.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.widget.RulerScrollView;

public abstract class ActivityRecordBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final Button btnFinish;

  /**
   * A LinearLayout despite its fl prefix; the field type follows the view declared in the layout.
   */
  @NonNull
  public final LinearLayout flFinish;

  @NonNull
  public final RulerScrollView rulerScrollView;

  /**
   * Receives the four views already located; the local field count is handed to ViewDataBinding
   * unchanged.
   */
  protected ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, Button btnFinish, LinearLayout flFinish,
      RulerScrollView rulerScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.btnFinish = btnFinish;
    this.flFinish = flFinish;
    this.rulerScrollView = rulerScrollView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component on the caller's behalf.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the caller must attach the inflated view.
    return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, null, false, component);
  }

  public static ActivityRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses this layout id, and the cast assumes the view was inflated from
    // activity_record.
    return (ActivityRecordBinding)bind(component, view, R.layout.activity_record);
  }
}
