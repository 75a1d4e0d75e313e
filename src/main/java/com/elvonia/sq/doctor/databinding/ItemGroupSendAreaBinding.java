/*
 * Declares the typed handle for item_group_send_area. It exposes three views found by id — an
 * ImageView, an arrow TextView and a RelativeLayout — plus a bindable NextAreaBean. The subclass
 * implements setNextAreaBean to store the bean and schedule a rebind. The inflate and bind
 * factories all resolve to R.layout.item_group_send_area. The overloads without a component use
 * DataBindingUtil's default component.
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
 * Binding for item_group_send_area.
 */
public abstract class ItemGroupSendAreaBinding extends ViewDataBinding {
  /**
   * These three views are final and set only through the constructor. Each refers to the view that
   * mapBindings found for its id.
   */
  @NonNull
  public final android.widget.ImageView ivSelectArea;

  @NonNull
  public final android.widget.TextView tvSelectArrow;

  @NonNull
  public final android.widget.RelativeLayout rlGroupSendCrowd;

  /**
   * Read through getNextAreaBean and written by the subclass's setter. It may hold null.
   */
  @Bindable
  protected com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean mNextAreaBean;

  /**
   * The order of the view parameters must match the order in which the subclass passes its
   * bindings slots: ImageView, then TextView, then RelativeLayout.
   */
  protected ItemGroupSendAreaBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSelectArea, android.widget.TextView tvSelectArrow, android.widget.RelativeLayout rlGroupSendCrowd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelectArea = ivSelectArea;
    this.tvSelectArrow = tvSelectArrow;
    this.rlGroupSendCrowd = rlGroupSendCrowd;
  }

  public abstract void setNextAreaBean(@Nullable com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean nextAreaBean);

  @Nullable
  public com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean getNextAreaBean() {
    return mNextAreaBean;
  }

  @NonNull
  public static ItemGroupSendAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses the default component. The deprecated overload below lets the caller pass
    // a component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupSendAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ItemGroupSendAreaBinding>inflateInternal(inflater, R.layout.item_group_send_area, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemGroupSendAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupSendAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // There is no parent, so nothing is attached and no parent layout parameters apply.
    return ViewDataBinding.<ItemGroupSendAreaBinding>inflateInternal(inflater, R.layout.item_group_send_area, null, false, bindingComponent);
  }

  public static ItemGroupSendAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupSendAreaBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the view having been inflated from item_group_send_area.
    return (ItemGroupSendAreaBinding)bind(bindingComponent, view, R.layout.item_group_send_area);
  }
}
