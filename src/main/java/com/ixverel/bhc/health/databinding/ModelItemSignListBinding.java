/*
 * Declares the binding that holds a SignListVo for one model_item_sign_list row and gives the ways
 * to obtain it. The inflate overloads end in inflateInternal with that layout id, and the bind
 * overloads wrap an already inflated view. Overloads without a component use DataBindingUtil's
 * default one, and the subclass implements setSignItem and writes the item's name into the row.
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
 * Binding for model_item_sign_list; variables signItem.
 */
public abstract class ModelItemSignListBinding extends ViewDataBinding {
  /**
   * Only setSignItem in the subclass assigns this field, which also marks the row for rebinding;
   * it stays null until then.
   */
  @Bindable
  protected com.ixverel.bhc.health.signList.SignListVo mSignItem;

  protected ModelItemSignListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSignItem(@Nullable com.ixverel.bhc.health.signList.SignListVo signItem);

  @Nullable
  public com.ixverel.bhc.health.signList.SignListVo getSignItem() {
    // Returns the last item given, or null if none has been set.
    return mSignItem;
  }

  @NonNull
  public static ModelItemSignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModelItemSignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModelItemSignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated row is added to root as its child.
    return ViewDataBinding.<ModelItemSignListBinding>inflateInternal(inflater, R.layout.model_item_sign_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ModelItemSignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModelItemSignListBinding>inflateInternal(inflater, R.layout.model_item_sign_list, null, false, component);
  }

  public static ModelItemSignListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelItemSignListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a model_item_sign_list layout.
    return (ModelItemSignListBinding)bind(component, view, R.layout.model_item_sign_list);
  }
}
