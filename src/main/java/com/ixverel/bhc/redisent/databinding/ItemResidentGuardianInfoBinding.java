/*
 * Defines the binding type for one guardian row, built from the item_resident_guardian_info
 * layout. It keeps the bound ResidentGuardianInfoBean and exposes no view fields. The subclass
 * implements setDataBean and writes the values of getName and getIdcard into the row. The static
 * inflate and bind overloads create a binding for the layout or attach one to an inflated view,
 * and the short forms pass DataBindingUtil's default component.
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
import com.ixverel.bhc.resident.residentGuardianInfo.ResidentGuardianInfoBean;

/**
 * Binding for the item_resident_guardian_info layout: one guardian
 */
public abstract class ItemResidentGuardianInfoBinding extends ViewDataBinding {
  /**
   * Null until setDataBean runs; while it is null, the subclass shows empty text in both views.
   */
  @Bindable
  protected ResidentGuardianInfoBean mDataBean;

  protected ItemResidentGuardianInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implements this: it stores the bean, flags the change and schedules a rebind.
   */
  public abstract void setDataBean(@Nullable ResidentGuardianInfoBean dataBean);

  @Nullable
  public ResidentGuardianInfoBean getDataBean() {
    return mDataBean;
  }

  @NonNull
  public static ItemResidentGuardianInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemResidentGuardianInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends either here or in the parentless form below, both with this
    // layout's id.
    return ViewDataBinding.<ItemResidentGuardianInfoBinding>inflateInternal(inflater, R.layout.item_resident_guardian_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemResidentGuardianInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemResidentGuardianInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemResidentGuardianInfoBinding>inflateInternal(inflater, R.layout.item_resident_guardian_info, null, false, component);
  }

  public static ItemResidentGuardianInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResidentGuardianInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_resident_guardian_info.
    return (ItemResidentGuardianInfoBinding) bind(component, view, R.layout.item_resident_guardian_info);
  }

}
