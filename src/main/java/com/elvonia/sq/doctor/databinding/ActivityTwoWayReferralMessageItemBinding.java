/*
 * Declares the typed handle for the activity_two_way_referral_message_item layout. It exposes the
 * tvTime view and the item bean variable. Its static inflate and bind helpers all end in
 * ViewDataBinding.inflateInternal or bind with that layout's resource ID, which return the
 * layout's concrete binding. Callers either inflate a fresh view tree or wrap one already
 * inflated, then supply data through setItemBean, whose body lives in the subclass.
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

/**
 * Binding for activity_two_way_referral_message_item.
 */
public abstract class ActivityTwoWayReferralMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * Holds the last bean passed to setItemBean, and getItemBean returns it as is. It may be null,
   * which the subclass turns into null text rather than an error.
   */
  @Bindable
  protected com.elvonia.sq.doctor.bean.TwoWayReferralMessageBean.ResultsBean mItemBean;

  protected ActivityTwoWayReferralMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }

  public abstract void setItemBean(@Nullable com.elvonia.sq.doctor.bean.TwoWayReferralMessageBean.ResultsBean itemBean);

  @Nullable
  public com.elvonia.sq.doctor.bean.TwoWayReferralMessageBean.ResultsBean getItemBean() {
    return mItemBean;
  }

  @NonNull
  public static ActivityTwoWayReferralMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; the four-argument overload does the actual
    // inflation with the given parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoWayReferralMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityTwoWayReferralMessageItemBinding>inflateInternal(inflater, R.layout.activity_two_way_referral_message_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTwoWayReferralMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoWayReferralMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the returned root is not attached to anything and its
    // root layout attributes get no parent to apply to.
    return ViewDataBinding.<ActivityTwoWayReferralMessageItemBinding>inflateInternal(inflater, R.layout.activity_two_way_referral_message_item, null, false, bindingComponent);
  }

  public static ActivityTwoWayReferralMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTwoWayReferralMessageItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view tree that was already inflated from this layout instead of inflating a new one,
    // and casts the shared result to this type.
    return (ActivityTwoWayReferralMessageItemBinding)bind(bindingComponent, view, R.layout.activity_two_way_referral_message_item);
  }
}
