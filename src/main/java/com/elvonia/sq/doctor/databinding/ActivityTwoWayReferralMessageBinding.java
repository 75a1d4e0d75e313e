/*
 * Declares the public handle to the referral message screen, whose only exposed view is a
 * HolderView passed in by the implementing class. The inflate overloads end in inflateInternal
 * with R.layout.activity_two_way_referral_message. The bind overloads wrap a view already inflated
 * from that layout. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for activity_two_way_referral_message.
 */
public abstract class ActivityTwoWayReferralMessageBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView;

  /**
   * _localFieldCount is the number of observed fields the subclass watches; the holder view is
   * stored exactly as the subclass's scan found it.
   */
  protected ActivityTwoWayReferralMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  @NonNull
  public static ActivityTwoWayReferralMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoWayReferralMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityTwoWayReferralMessageBinding>inflateInternal(inflater, R.layout.activity_two_way_referral_message, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTwoWayReferralMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoWayReferralMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes no parent, so the new root gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityTwoWayReferralMessageBinding>inflateInternal(inflater, R.layout.activity_two_way_referral_message, null, false, bindingComponent);
  }

  public static ActivityTwoWayReferralMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTwoWayReferralMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityTwoWayReferralMessageBinding)bind(bindingComponent, view, R.layout.activity_two_way_referral_message);
  }
}
