/*
 * Gives typed access to the item_group_send_crowd layout: its image and RelativeLayout are public
 * fields, and the SendTypeBean shown in it sits in a protected field that a subclass setter fills
 * before scheduling a rebind. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that one layout resource. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.SendTypeBean;

public abstract class ItemGroupSendCrowdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGroupSendCrowd;

  @NonNull
  public final RelativeLayout rlGroupSendCrowd;

  /**
   * Stays null until setSendTypeBean stores a bean; getSendTypeBean hands it back unchanged.
   */
  @Bindable
  protected SendTypeBean mSendTypeBean;

  /**
   * Both views arrive already located in the inflated root, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ItemGroupSendCrowdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGroupSendCrowd, RelativeLayout rlGroupSendCrowd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGroupSendCrowd = ivGroupSendCrowd;
    this.rlGroupSendCrowd = rlGroupSendCrowd;
  }

  /**
   * Implementations store the bean and request a rebind so the layout shows it.
   */
  public abstract void setSendTypeBean(@Nullable SendTypeBean sendTypeBean);

  @Nullable
  public SendTypeBean getSendTypeBean() {
    return mSendTypeBean;
  }

  @NonNull
  public static ItemGroupSendCrowdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupSendCrowdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemGroupSendCrowdBinding>inflateInternal(inflater, R.layout.item_group_send_crowd, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupSendCrowdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupSendCrowdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemGroupSendCrowdBinding>inflateInternal(inflater, R.layout.item_group_send_crowd, null, false, component);
  }

  public static ItemGroupSendCrowdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupSendCrowdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGroupSendCrowdBinding)bind(component, view, R.layout.item_group_send_crowd);
  }
}
