/*
 * Defines the typed handle for item_group_select_area. It holds a delete ImageView found by id and
 * a bindable NextAreaBean. The subclass supplies the setter and the text binding. The static
 * methods inflate this one layout or bind an existing view of it. The overloads without a
 * component use DataBindingUtil's default component, and the others pass the caller's component
 * through unchanged.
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
 * Binding for item_group_select_area.
 */
public abstract class ItemGroupSelectAreaBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the id-mapped slot, so it refers to the same ImageView for
   * the binding's whole life.
   */
  @NonNull
  public final android.widget.ImageView ivSelectAreaDelete;

  /**
   * Holds whatever the last setNextAreaBean call stored, including null. getNextAreaBean returns
   * it without copying.
   */
  @Bindable
  protected com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean mNextAreaBean;

  /**
   * The subclass passes 0 as _localFieldCount because no observable fields are watched.
   */
  protected ItemGroupSelectAreaBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSelectAreaDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelectAreaDelete = ivSelectAreaDelete;
  }

  public abstract void setNextAreaBean(@Nullable com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean nextAreaBean);

  @Nullable
  public com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean getNextAreaBean() {
    return mNextAreaBean;
  }

  @NonNull
  public static ItemGroupSelectAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupSelectAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The other inflate overloads end up here, or in the parentless version below. Both pass
    // R.layout.item_group_select_area to inflateInternal.
    return ViewDataBinding.<ItemGroupSelectAreaBinding>inflateInternal(inflater, R.layout.item_group_select_area, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemGroupSelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupSelectAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemGroupSelectAreaBinding>inflateInternal(inflater, R.layout.item_group_select_area, null, false, bindingComponent);
  }

  public static ItemGroupSelectAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupSelectAreaBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passing a view inflated from another layout gives a binding for that layout, so this cast
    // would then fail.
    return (ItemGroupSelectAreaBinding)bind(bindingComponent, view, R.layout.item_group_select_area);
  }
}
