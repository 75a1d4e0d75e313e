/*
 * Gives typed access to the health_item_follow_send_list layout and to its one bindable variable,
 * a FollowSendListBean, whose setter the implementing subclass supplies. Callers get an instance
 * by inflating the layout through an inflate overload, or by attaching to a view already inflated
 * from it through bind. The shorter overloads only add the default binding component and pass on
 * to the longer ones. Once a binding exists, callers hand it a bean through setFollowSendListBean,
 * and the subclass schedules the views to be redrawn from it.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for health_item_follow_send_list; variables followSendListBean.
 */
public abstract class HealthItemFollowSendListBinding extends ViewDataBinding {
  /**
   * Holds the last bean given to the setter, and the getter below returns it as is; it stays null
   * until a bean is set, and the views treat null as having no data.
   */
  @Bindable
  protected com.ixverel.bhc.health.follow.bean.FollowSendListBean mFollowSendListBean;

  /**
   * The local field count is the number of observable fields the subclass watches; the subclass
   * passes 0.
   */
  protected HealthItemFollowSendListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the bean, marks it dirty and requests a rebind, so the views change
   * on the next binding pass rather than during this call.
   */
  public abstract void setFollowSendListBean(@Nullable com.ixverel.bhc.health.follow.bean.FollowSendListBean followSendListBean);

  @Nullable
  public com.ixverel.bhc.health.follow.bean.FollowSendListBean getFollowSendListBean() {
    return mFollowSendListBean;
  }

  @NonNull
  public static HealthItemFollowSendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthItemFollowSendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthItemFollowSendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; when attachToRoot is false the parent only supplies layout parameters
    // and the returned root is not added to it.
    return ViewDataBinding.<HealthItemFollowSendListBinding>inflateInternal(inflater, R.layout.health_item_follow_send_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HealthItemFollowSendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HealthItemFollowSendListBinding>inflateInternal(inflater, R.layout.health_item_follow_send_list, null, false, component);
  }

  public static HealthItemFollowSendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthItemFollowSendListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from health_item_follow_send_list.
    return (HealthItemFollowSendListBinding)bind(component, view, R.layout.health_item_follow_send_list);
  }
}
