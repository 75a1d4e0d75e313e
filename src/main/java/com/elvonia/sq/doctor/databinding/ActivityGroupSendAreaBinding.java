/*
 * Declares the typed handle for the group send area layout: four non-null views found by id and
 * one bindable variable holding the screen's activity. The concrete binding implements
 * setGroupSendAreaActivity; getGroupSendAreaActivity returns the stored field, which is null until
 * something sets it. Static factories inflate this layout or bind an existing view, and the
 * overloads without a component pass the default component on to the deprecated ones.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

/**
 * Binding for activity_group_send_area.
 */
public abstract class ActivityGroupSendAreaBinding extends ViewDataBinding {
  /**
   * The area count text; the concrete binding gives it its click listener.
   */
  @NonNull
  public final android.widget.TextView tvSelectAreaCount;

  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final android.widget.LinearLayout llDoctorRea;

  @Bindable
  protected com.elvonia.sq.doctor.bizmodule.health_publicity.view.GroupSendAreaActivity mGroupSendAreaActivity;

  /**
   * The concrete subclass passes the four views in the same order it maps them; each final field
   * is assigned only here.
   */
  protected ActivityGroupSendAreaBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvSelectAreaCount, com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar, android.widget.LinearLayout llDoctorRea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSelectAreaCount = tvSelectAreaCount;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.BHCToolbar = BHCToolbar;
    this.llDoctorRea = llDoctorRea;
  }

  /**
   * Implemented by the concrete binding, which stores the value, sets a dirty bit and requests a
   * rebind.
   */
  public abstract void setGroupSendAreaActivity(@Nullable com.elvonia.sq.doctor.bizmodule.health_publicity.view.GroupSendAreaActivity groupSendAreaActivity);

  @Nullable
  public com.elvonia.sq.doctor.bizmodule.health_publicity.view.GroupSendAreaActivity getGroupSendAreaActivity() {
    // Returns the last value set, or null if none has been set.
    return mGroupSendAreaActivity;
  }

  @NonNull
  public static ActivityGroupSendAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupSendAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_group_send_area under root, attaching only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityGroupSendAreaBinding>inflateInternal(inflater, R.layout.activity_group_send_area, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityGroupSendAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupSendAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent and false give a detached view without parent layout parameters.
    return ViewDataBinding.<ActivityGroupSendAreaBinding>inflateInternal(inflater, R.layout.activity_group_send_area, null, false, bindingComponent);
  }

  public static ActivityGroupSendAreaBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupSendAreaBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds because the binding found for this layout is a subtype of this class.
    return (ActivityGroupSendAreaBinding)bind(bindingComponent, view, R.layout.activity_group_send_area);
  }
}
