/*
 * Typed access to one account-appeal list row that is bound to an AccountAppealBean. It holds the
 * current bean in mItem and leaves setItem to the subclass, which records the change and schedules
 * a rebind. The static inflate and bind overloads all target
 * R.layout.activity_account_appeal_item, with or without an explicit component. getItem returns
 * whatever setItem last stored, which is null before the first call.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.myMessage.accountAppeal.AccountAppealBean;

public abstract class ActivityAccountAppealItemBinding extends ViewDataBinding {
  /**
   * Only the subclass's setItem writes this field, and it does so before it marks the binding
   * dirty.
   */
  @Bindable
  protected AccountAppealBean mItem;

  protected ActivityAccountAppealItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Passing null is allowed. The row's texts are then bound from null values.
   */
  public abstract void setItem(@Nullable AccountAppealBean Item);

  @Nullable
  public AccountAppealBean getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityAccountAppealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountAppealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing false for attachToRoot lets a list adapter add the row to its parent later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountAppealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountAppealItemBinding>inflateInternal(inflater, R.layout.activity_account_appeal_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountAppealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountAppealItemBinding>inflateInternal(inflater, R.layout.activity_account_appeal_item, null, false, component);
  }

  /**
   * The view must be the root of an activity_account_appeal_item layout, because the result is
   * cast to this binding type.
   */
  public static ActivityAccountAppealItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountAppealItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAccountAppealItemBinding)bind(component, view, R.layout.activity_account_appeal_item);
  }
}
