/*
 * Exposes the title and money TextViews of the bill detail row, plus static factories that inflate
 * R.layout.my_item_bill_detail or bind an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which do the work.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.my.R;

/**
 * Binding for R.layout.my_item_bill_detail.
 */
public abstract class MyItemBillDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBillMoney;

  @NonNull
  public final TextView tvBillTitle;

  /**
   * Receives the two views already located by the subclass and passes _localFieldCount on to
   * ViewDataBinding.
   */
  protected MyItemBillDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBillMoney, TextView tvBillTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBillMoney = tvBillMoney;
    this.tvBillTitle = tvBillTitle;
  }

  @NonNull
  public static MyItemBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyItemBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyItemBillDetailBinding>inflateInternal(inflater, R.layout.my_item_bill_detail, root, attachToRoot, component);
  }

  @NonNull
  public static MyItemBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyItemBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the result is a detached root view.
    return ViewDataBinding.<MyItemBillDetailBinding>inflateInternal(inflater, R.layout.my_item_bill_detail, null, false, component);
  }

  public static MyItemBillDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyItemBillDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view as the root of my_item_bill_detail, cast to this type.
    return (MyItemBillDetailBinding)bind(component, view, R.layout.my_item_bill_detail);
  }
}
