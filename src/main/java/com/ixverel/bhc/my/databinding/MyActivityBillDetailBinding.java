/*
 * Describes the bill detail screen's views, a toolbar, a list holder view and the root layout, as
 * typed fields with no bindable variables. The inflate overloads build
 * R.layout.my_activity_bill_detail, and bind attaches to a tree already built from it. The
 * concrete subclass fills the three fields through the protected constructor.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.R;

public abstract class MyActivityBillDetailBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  /**
   * The layout's root RelativeLayout, which the subclass takes from slot 0.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  protected MyActivityBillDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView, RelativeLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.rlRoot = rlRoot;
  }

  @NonNull
  public static MyActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The tree is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityBillDetailBinding>inflateInternal(inflater, R.layout.my_activity_bill_detail, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the tree unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivityBillDetailBinding>inflateInternal(inflater, R.layout.my_activity_bill_detail, null, false, component);
  }

  public static MyActivityBillDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityBillDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of a tree inflated from my_activity_bill_detail.
    return (MyActivityBillDetailBinding)bind(component, view, R.layout.my_activity_bill_detail);
  }
}
