/*
 * Declares the abstract binding for the resident_item_choose_family layout. It has one bindable
 * variable, a ChooseFamilyBean, and exposes no views as fields. The setter is left to a subclass
 * and the getter returns the stored field. The inflate and bind overloads pass this layout ID to
 * ViewDataBinding and use DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.purchaseServicePack.ChooseFamilyBean;

public abstract class ResidentItemChooseFamilyBinding extends ViewDataBinding {
  @Bindable
  protected ChooseFamilyBean mChooseFamilyBean;

  /**
   * _localFieldCount goes straight to ViewDataBinding; there are no view fields to store here.
   */
  protected ResidentItemChooseFamilyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChooseFamilyBean(@Nullable ChooseFamilyBean chooseFamilyBean);

  @Nullable
  public ChooseFamilyBean getChooseFamilyBean() {
    return mChooseFamilyBean;
  }

  @NonNull
  public static ResidentItemChooseFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentItemChooseFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResidentItemChooseFamilyBinding>inflateInternal(inflater, R.layout.resident_item_choose_family, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching the result.
   */
  @NonNull
  public static ResidentItemChooseFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentItemChooseFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResidentItemChooseFamilyBinding>inflateInternal(inflater, R.layout.resident_item_choose_family, null, false, component);
  }

  public static ResidentItemChooseFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentItemChooseFamilyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view should be the root of resident_item_choose_family.
    return (ResidentItemChooseFamilyBinding)bind(component, view, R.layout.resident_item_choose_family);
  }
}
