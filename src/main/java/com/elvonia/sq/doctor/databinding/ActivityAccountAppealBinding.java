/*
 * Typed access to the account-appeal screen layout. It exposes that layout's toolbar and list
 * holder view as final fields and offers static inflate and bind entry points. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_account_appeal. The bind
 * overloads cast what the base bind returns for that same layout. The object handed back is a
 * concrete subclass such as ActivityAccountAppealBindingImpl.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;

public abstract class ActivityAccountAppealBinding extends ViewDataBinding {
  /**
   * This field has the same name as its type, so in expressions inside this class the name
   * BHCToolbar means this field.
   */
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  /**
   * The subclass finds the two views and passes them in here. _localFieldCount is the number of
   * observed fields the base class tracks.
   */
  protected ActivityAccountAppealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  /**
   * The overloads without a component use DataBindingUtil.getDefaultComponent(), which returns
   * whatever default was set and may be null.
   */
  @NonNull
  public static ActivityAccountAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountAppealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is null or attachToRoot is false, the returned binding's root is not attached to any
   * parent.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountAppealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountAppealBinding>inflateInternal(inflater, R.layout.activity_account_appeal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountAppealBinding>inflateInternal(inflater, R.layout.activity_account_appeal, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_account_appeal layout, because the result is
   * cast to this binding type.
   */
  public static ActivityAccountAppealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountAppealBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAccountAppealBinding)bind(component, view, R.layout.activity_account_appeal);
  }
}
