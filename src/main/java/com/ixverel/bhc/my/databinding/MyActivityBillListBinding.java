/*
 * Gives typed access to the three views of the my_activity_bill_list layout: a toolbar, a list
 * holder view and the root RelativeLayout. The static inflate and bind methods resolve that layout
 * id through ViewDataBinding, which builds the concrete subclass and hands the views to the
 * protected constructor, so callers read the public final fields instead of looking views up by
 * id.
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

public abstract class MyActivityBillListBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Stores the views located by the subclass; _localFieldCount is the number of observable fields
   * the binding tracks and goes straight to ViewDataBinding.
   */
  protected MyActivityBillListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView, RelativeLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.rlRoot = rlRoot;
  }

  @NonNull
  public static MyActivityBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the result is the same as the four-argument form
    // given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root; a null root gives the view no
    // parent layout params.
    return ViewDataBinding.<MyActivityBillListBinding>inflateInternal(inflater, R.layout.my_activity_bill_list, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityBillListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivityBillListBinding>inflateInternal(inflater, R.layout.my_activity_bill_list, null, false, component);
  }

  public static MyActivityBillListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityBillListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a my_activity_bill_list layout; the cast narrows the base
    // binding that ViewDataBinding returns.
    return (MyActivityBillListBinding)bind(component, view, R.layout.my_activity_bill_list);
  }
}
