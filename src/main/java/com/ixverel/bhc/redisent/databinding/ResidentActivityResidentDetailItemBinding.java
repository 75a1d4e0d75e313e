/*
 * Gives typed access to one menu row's layout and to its one bound value, a
 * ResidentDetailBean.MenuBean held in mItem. Callers get an instance from inflate or bind, which
 * all resolve to the resident_activity_resident_detail_item layout, and then call setItem. The
 * concrete subclass implements setItem and turns the item into the row's text on the next binding
 * pass.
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
import com.ixverel.bhc.resident.bean.ResidentDetailBean;

/**
 * Binding for the resident_activity_resident_detail_item layout: one menu of the resident detail
 */
public abstract class ResidentActivityResidentDetailItemBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setItem and read by getItem and by the subclass's binding pass,
   * so it stays null until the first setItem.
   */
  @Bindable
  protected ResidentDetailBean.MenuBean mItem;

  protected ResidentActivityResidentDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ResidentDetailBean.MenuBean item);

  @Nullable
  public ResidentDetailBean.MenuBean getItem() {
    return mItem;
  }

  @NonNull
  public static ResidentActivityResidentDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one; the four-argument
    // overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityResidentDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this call to resident_activity_resident_detail_item, and the result is
    // cast to this binding type.
    return ViewDataBinding.<ResidentActivityResidentDetailItemBinding>inflateInternal(inflater, R.layout.resident_activity_resident_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityResidentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityResidentDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with no parent and attachToRoot false, so the root gets no layout
    // params from a parent and the caller must add it to a hierarchy.
    return ViewDataBinding.<ResidentActivityResidentDetailItemBinding>inflateInternal(inflater, R.layout.resident_activity_resident_detail_item, null, false, component);
  }

  public static ResidentActivityResidentDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityResidentDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from this same layout.
    return (ResidentActivityResidentDetailItemBinding) bind(component, view, R.layout.resident_activity_resident_detail_item);
  }

}
