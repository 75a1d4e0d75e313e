/*
 * Defines the binding type for one row of the signing record detail list, built from the
 * activity_signing_record_detail_item layout. It has no public view fields. A caller supplies a
 * SigningRecordDetailBean through setItem, and the subclass writes the bean's values into the
 * row's views. The static inflate and bind overloads create a binding or attach one to an inflated
 * view, and the short forms pass DataBindingUtil's default component.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentDetail.serviceRecord.signRecordDetail.SigningRecordDetailBean;

/**
 * Binding for the activity_signing_record_detail_item layout: one signing record
 */
public abstract class ActivitySigningRecordDetailItemBinding extends ViewDataBinding {
  /**
   * The bound row, null until setItem runs. While it is null, the subclass sets both texts to
   * null, which shows them empty.
   */
  @Bindable
  protected SigningRecordDetailBean mItem;

  /**
   * Passes no views, because the views this layout fills are held only by the subclass.
   */
  protected ActivitySigningRecordDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implements this: it stores the bean, flags the change and schedules a rebind.
   */
  public abstract void setItem(@Nullable SigningRecordDetailBean item);

  @Nullable
  public SigningRecordDetailBean getItem() {
    return mItem;
  }

  @NonNull
  public static ActivitySigningRecordDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySigningRecordDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the row is added to that root; otherwise the
    // root, if any, only supplies layout parameters.
    return ViewDataBinding.<ActivitySigningRecordDetailItemBinding>inflateInternal(inflater, R.layout.activity_signing_record_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySigningRecordDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySigningRecordDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns the row unattached, so the caller decides where it goes.
    return ViewDataBinding.<ActivitySigningRecordDetailItemBinding>inflateInternal(inflater, R.layout.activity_signing_record_detail_item, null, false, component);
  }

  public static ActivitySigningRecordDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySigningRecordDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_signing_record_detail_item.
    return (ActivitySigningRecordDetailItemBinding) bind(component, view, R.layout.activity_signing_record_detail_item);
  }

}
