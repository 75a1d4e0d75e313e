/*
 * Declares the service row binding: six public views, a bindable MyService variable, and static
 * factories for R.layout.my_item_my_service. The variable lives in mMyService, is read back by
 * getMyService and is set through the abstract setMyService. In the subclass, setMyService also
 * notifies observers and schedules the rebind. The factories without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that inflate or bind.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.base.widget.SwitchButton;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.service.MyService;

/**
 * Binding for R.layout.my_item_my_service.
 */
public abstract class MyItemMyServiceBinding extends ViewDataBinding {
  @NonNull
  public final View myItemDividerMoreService;

  @NonNull
  public final RelativeLayout myItemRlMoreService;

  @NonNull
  public final RelativeLayout myItemRlToggleService;

  @NonNull
  public final SwitchButton myItemSbToggleService;

  @NonNull
  public final TextView myItemTvMoreServiceStatus;

  @NonNull
  public final TextView myItemTvServiceLabel;

  @Bindable
  protected MyService mMyService;

  /**
   * The views arrive already located, in this parameter order, which the subclass's argument order
   * must match.
   */
  protected MyItemMyServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, View myItemDividerMoreService, RelativeLayout myItemRlMoreService, RelativeLayout myItemRlToggleService, SwitchButton myItemSbToggleService, TextView myItemTvMoreServiceStatus, TextView myItemTvServiceLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myItemDividerMoreService = myItemDividerMoreService;
    this.myItemRlMoreService = myItemRlMoreService;
    this.myItemRlToggleService = myItemRlToggleService;
    this.myItemSbToggleService = myItemSbToggleService;
    this.myItemTvMoreServiceStatus = myItemTvMoreServiceStatus;
    this.myItemTvServiceLabel = myItemTvServiceLabel;
  }

  /**
   * Implemented by the subclass, which stores the value in mMyService and requests a rebind.
   */
  public abstract void setMyService(@Nullable MyService myService);

  @Nullable
  public MyService getMyService() {
    return mMyService;
  }

  @NonNull
  public static MyItemMyServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyItemMyServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyItemMyServiceBinding>inflateInternal(inflater, R.layout.my_item_my_service, root, attachToRoot, component);
  }

  @NonNull
  public static MyItemMyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyItemMyServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<MyItemMyServiceBinding>inflateInternal(inflater, R.layout.my_item_my_service, null, false, component);
  }

  public static MyItemMyServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyItemMyServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns view's binding as the root of my_item_my_service, cast to this type.
    return (MyItemMyServiceBinding)bind(component, view, R.layout.my_item_my_service);
  }
}
