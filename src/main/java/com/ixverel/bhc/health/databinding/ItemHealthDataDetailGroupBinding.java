/*
 * Lets callers obtain this binding type for item_health_data_detail_group, either by inflating the
 * layout or by attaching to a view already inflated from it. Every overload ends in one of two
 * ViewDataBinding entry points: inflateInternal for new inflation, or the protected bind for
 * existing views. Overloads without a component argument use DataBindingUtil.getDefaultComponent()
 * before delegating.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for item_health_data_detail_group.
 */
public abstract class ItemHealthDataDetailGroupBinding extends ViewDataBinding {

  /**
   * Protected, so instances come only from a subclass; the local field count sizes the base's
   * table of observed fields.
   */
  protected ItemHealthDataDetailGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemHealthDataDetailGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHealthDataDetailGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataDetailGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params. With attachToRoot true the new view is also added to
    // root; with false it stays detached.
    return ViewDataBinding.<ItemHealthDataDetailGroupBinding>inflateInternal(inflater, R.layout.item_health_data_detail_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataDetailGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHealthDataDetailGroupBinding>inflateInternal(inflater, R.layout.item_health_data_detail_group, null, false, component);
  }

  public static ItemHealthDataDetailGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHealthDataDetailGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is what ties the view to a binding class, so the cast relies on the view
    // having come from this layout.
    return (ItemHealthDataDetailGroupBinding)bind(component, view, R.layout.item_health_data_detail_group);
  }
}
