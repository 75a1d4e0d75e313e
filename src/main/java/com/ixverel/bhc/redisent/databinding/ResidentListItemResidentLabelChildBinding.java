/*
 * Declares the typed binding for the resident_list_item_resident_label_child layout, one label row
 * that shows a ChildLabelItem. The bindable field is written through the abstract
 * setChildLabelItem and read back through getChildLabelItem; the generated subclass implements the
 * setter by storing the value and scheduling a rebind. Each inflate or bind overload without a
 * component fills in DataBindingUtil's default component and calls the deprecated overload. That
 * overload gives the layout id to ViewDataBinding and casts the result.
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
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabel;

/**
 * Binding for the resident_list_item_resident_label_child layout: one label
 */
public abstract class ResidentListItemResidentLabelChildBinding extends ViewDataBinding {
  @Bindable
  protected ResidentLabel.ChildLabelItem mChildLabelItem;

  protected ResidentListItemResidentLabelChildBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChildLabelItem(@Nullable ResidentLabel.ChildLabelItem childLabelItem);

  @Nullable
  public ResidentLabel.ChildLabelItem getChildLabelItem() {
    return mChildLabelItem;
  }

  @NonNull
  public static ResidentListItemResidentLabelChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentListItemResidentLabelChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResidentListItemResidentLabelChildBinding>inflateInternal(inflater, R.layout.resident_list_item_resident_label_child, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentListItemResidentLabelChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentListItemResidentLabelChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the row is inflated without a parent, so the layout
    // params its XML gives the root are not applied from one until the caller adds it to a parent.
    return ViewDataBinding.<ResidentListItemResidentLabelChildBinding>inflateInternal(inflater, R.layout.resident_list_item_resident_label_child, null, false, component);
  }

  public static ResidentListItemResidentLabelChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentListItemResidentLabelChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding returns for this layout id, so the view passed in is
    // expected to be the root of an inflated resident_list_item_resident_label_child.
    return (ResidentListItemResidentLabelChildBinding) bind(component, view, R.layout.resident_list_item_resident_label_child);
  }

}
