/*
 * Declares the binding for one row of the first follow-up list. It exposes no views and keeps a
 * FollowFirstBean, which the concrete subclass stores in its setter and reads on refresh. The
 * inflate overloads create the row from its layout, and bind wraps a view already inflated from
 * it. Overloads that omit the component forward with DataBindingUtil's default component.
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
 * Binding for health_item_follow_first_list; variables followFirstBean.
 */
public abstract class HealthItemFollowFirstListBinding extends ViewDataBinding {
  /**
   * Null until the setter runs; the getter returns the same reference that was last stored.
   */
  @Bindable
  protected com.ixverel.bhc.health.follow.bean.FollowFirstBean mFollowFirstBean;

  /**
   * The subclass reaches its views through its own fields, so only the base-class arguments are
   * taken here.
   */
  protected HealthItemFollowFirstListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFollowFirstBean(@Nullable com.ixverel.bhc.health.follow.bean.FollowFirstBean followFirstBean);

  @Nullable
  public com.ixverel.bhc.health.follow.bean.FollowFirstBean getFollowFirstBean() {
    return mFollowFirstBean;
  }

  @NonNull
  public static HealthItemFollowFirstListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthItemFollowFirstListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Here root supplies layout parameters, and attachToRoot
    // decides whether the row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthItemFollowFirstListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthItemFollowFirstListBinding>inflateInternal(inflater, R.layout.health_item_follow_first_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HealthItemFollowFirstListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the row gets no parent layout parameters, and the caller adds it
    // where needed.
    return ViewDataBinding.<HealthItemFollowFirstListBinding>inflateInternal(inflater, R.layout.health_item_follow_first_list, null, false, component);
  }

  public static HealthItemFollowFirstListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthItemFollowFirstListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding the library creates for this view, and the cast narrows the
    // result.
    return (HealthItemFollowFirstListBinding)bind(component, view, R.layout.health_item_follow_first_list);
  }
}
