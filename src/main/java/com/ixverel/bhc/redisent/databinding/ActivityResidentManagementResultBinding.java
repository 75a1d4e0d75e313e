/*
 * Holds typed references to the views of the resident-management result screen and one bindable
 * boolean. Static factories create the binding either by inflating the layout or by attaching to a
 * view tree that already holds it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout resource, so each returns a subclass instance whose
 * fields its constructor filled. The boolean is read here, but it can only be written through the
 * abstract setter, which the subclass implements to mark the binding dirty and request a rebind.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;

/**
 * Binding for the activity_resident_management_result layout: the result of taking a resident under management
 */
public abstract class ActivityResidentManagementResultBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final TextView residentManagementResultHint1Tv;

  @NonNull
  public final TextView residentManagementResultHintTv;

  @NonNull
  public final ImageView residentManagementResultIm;

  @NonNull
  public final TextView residentManagementResultItem1ValueTv;

  @NonNull
  public final TextView residentManagementResultItem2ValueTv;

  @NonNull
  public final TextView residentManagementResultItem3ValueTv;

  @NonNull
  public final TextView residentManagementResultItem4ValueTv;

  @NonNull
  public final Button residentManagementResultTv;

  /**
   * Backing value for the managedResident variable. It stays false until setManagedResident runs,
   * and getManagedResident reads it directly without taking the lock the subclass uses for its
   * dirty mask.
   */
  @Bindable
  protected boolean mManagedResident;

  /**
   * Stores each view the subclass has already located. The fields are final, so a binding never
   * points at a different view afterwards. _localFieldCount tells the base class how many
   * observable fields the subclass watches.
   */
  protected ActivityResidentManagementResultBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, TextView residentManagementResultHint1Tv, TextView residentManagementResultHintTv, ImageView residentManagementResultIm, TextView residentManagementResultItem1ValueTv, TextView residentManagementResultItem2ValueTv, TextView residentManagementResultItem3ValueTv, TextView residentManagementResultItem4ValueTv, Button residentManagementResultTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.residentManagementResultHint1Tv = residentManagementResultHint1Tv;
    this.residentManagementResultHintTv = residentManagementResultHintTv;
    this.residentManagementResultIm = residentManagementResultIm;
    this.residentManagementResultItem1ValueTv = residentManagementResultItem1ValueTv;
    this.residentManagementResultItem2ValueTv = residentManagementResultItem2ValueTv;
    this.residentManagementResultItem3ValueTv = residentManagementResultItem3ValueTv;
    this.residentManagementResultItem4ValueTv = residentManagementResultItem4ValueTv;
    this.residentManagementResultTv = residentManagementResultTv;
  }

  /**
   * The subclass implements this so that storing the value also records it as changed and
   * schedules executeBindings.
   */
  public abstract void setManagedResident(boolean managedResident);

  public boolean getManagedResident() {
    return mManagedResident;
  }

  /**
   * Fills in the default DataBindingComponent. When attachToRoot is true the inflated layout is
   * added to root; when it is false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityResidentManagementResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_resident_management_result and builds its binding in one step
   * through inflateInternal, passing component on to the binding.
   */
  @NonNull
  @Deprecated
  public static ActivityResidentManagementResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResidentManagementResultBinding>inflateInternal(inflater, R.layout.activity_resident_management_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view comes back detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityResidentManagementResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResidentManagementResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityResidentManagementResultBinding>inflateInternal(inflater, R.layout.activity_resident_management_result, null, false, component);
  }

  /**
   * Reuses views already inflated from this layout instead of creating new ones.
   */
  public static ActivityResidentManagementResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast fails if the binding found for the view belongs to a different layout type.
   */
  @Deprecated
  public static ActivityResidentManagementResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityResidentManagementResultBinding) bind(component, view, R.layout.activity_resident_management_result);
  }

}
