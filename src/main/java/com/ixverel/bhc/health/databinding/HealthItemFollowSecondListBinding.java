/*
 * Declares the binding for one row of the second follow-up list. It exposes one text view,
 * itemNotCertified, as a public final field and holds a FollowSecondListBean, which the concrete
 * subclass stores and reads on refresh. The inflate overloads create the row from its layout, and
 * bind wraps a view already inflated from it. Overloads without a component forward with
 * DataBindingUtil's default component.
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
 * Binding for health_item_follow_second_list: itemNotCertified; variables followSecondListBean.
 */
public abstract class HealthItemFollowSecondListBinding extends ViewDataBinding {
  /**
   * Assigned once from slot 1 of the subclass's array. The refresh does not write it, because only
   * the slot 2 and 3 text views are bound to the bean.
   */
  @NonNull
  public final android.widget.TextView itemNotCertified;

  /**
   * Null until the setter runs; the getter returns the last stored reference.
   */
  @Bindable
  protected com.ixverel.bhc.health.follow.bean.FollowSecondListBean mFollowSecondListBean;

  protected HealthItemFollowSecondListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView itemNotCertified) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemNotCertified = itemNotCertified;
  }

  public abstract void setFollowSecondListBean(@Nullable com.ixverel.bhc.health.follow.bean.FollowSecondListBean followSecondListBean);

  @Nullable
  public com.ixverel.bhc.health.follow.bean.FollowSecondListBean getFollowSecondListBean() {
    return mFollowSecondListBean;
  }

  @NonNull
  public static HealthItemFollowSecondListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthItemFollowSecondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. Here root gives layout parameters, and attachToRoot
    // decides whether the row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthItemFollowSecondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthItemFollowSecondListBinding>inflateInternal(inflater, R.layout.health_item_follow_second_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HealthItemFollowSecondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root where it belongs.
    return ViewDataBinding.<HealthItemFollowSecondListBinding>inflateInternal(inflater, R.layout.health_item_follow_second_list, null, false, component);
  }

  public static HealthItemFollowSecondListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthItemFollowSecondListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding built for the view, and the cast narrows it to this type.
    return (HealthItemFollowSecondListBinding)bind(component, view, R.layout.health_item_follow_second_list);
  }
}
