/*
 * Declares the binding that holds a SaltListBean for one item_salt_list row and gives the ways to
 * obtain it. The inflate overloads end in inflateInternal with that layout id, and the bind
 * overloads wrap a view already inflated from it. Overloads without a component pass
 * DataBindingUtil's default one, and the subclass supplies setSaltListBean and the view updates.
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
 * Binding for item_salt_list; variables saltListBean.
 */
public abstract class ItemSaltListBinding extends ViewDataBinding {
  /**
   * Only setSaltListBean in the subclass assigns this field, which also marks the views for
   * rebinding; it stays null until then.
   */
  @Bindable
  protected com.ixverel.bhc.health.bean.SaltListBean mSaltListBean;

  protected ItemSaltListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSaltListBean(@Nullable com.ixverel.bhc.health.bean.SaltListBean saltListBean);

  @Nullable
  public com.ixverel.bhc.health.bean.SaltListBean getSaltListBean() {
    // Returns the last bean given, or null if none has been set.
    return mSaltListBean;
  }

  @NonNull
  public static ItemSaltListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSaltListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSaltListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSaltListBinding>inflateInternal(inflater, R.layout.item_salt_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSaltListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is left unattached and gets no layout params from a parent.
    return ViewDataBinding.<ItemSaltListBinding>inflateInternal(inflater, R.layout.item_salt_list, null, false, component);
  }

  public static ItemSaltListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSaltListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an item_salt_list layout, since the layout id is what
    // selects this binding type.
    return (ItemSaltListBinding)bind(component, view, R.layout.item_salt_list);
  }
}
