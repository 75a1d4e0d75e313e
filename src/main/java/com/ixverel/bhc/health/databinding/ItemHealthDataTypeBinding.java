/*
 * Gives typed references to the icon and name views of item_health_data_type, plus static
 * factories that return the binding. The protected constructor keeps the ImageView and TextView
 * that a subclass takes from its mapped slots. Factories inflate via inflateInternal or wrap an
 * existing view via the protected bind, using DataBindingUtil's default component unless one is
 * supplied.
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
 * Binding for item_health_data_type: ivHealthDataIcon, tvHealthDataName.
 */
public abstract class ItemHealthDataTypeBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and read directly by callers; it is never reassigned.
   */
  @NonNull
  public final android.widget.ImageView ivHealthDataIcon;

  @NonNull
  public final android.widget.TextView tvHealthDataName;

  protected ItemHealthDataTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivHealthDataIcon,
      android.widget.TextView tvHealthDataName) {
    // The base is built first, then both views are stored; their order matches slots 1 and 2 in
    // the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHealthDataIcon = ivHealthDataIcon;
    this.tvHealthDataName = tvHealthDataName;
  }

  @NonNull
  public static ItemHealthDataTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHealthDataTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHealthDataTypeBinding>inflateInternal(inflater, R.layout.item_health_data_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHealthDataTypeBinding>inflateInternal(inflater, R.layout.item_health_data_type, null, false, component);
  }

  public static ItemHealthDataTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHealthDataTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id along with the view, so the cast relies on the view having come from
    // item_health_data_type.
    return (ItemHealthDataTypeBinding)bind(component, view, R.layout.item_health_data_type);
  }
}
