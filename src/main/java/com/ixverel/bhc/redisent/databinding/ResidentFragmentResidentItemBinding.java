/*
 * Holds the typed reference to the sign TextView of one resident item, plus a bindable
 * ResidentBean variable. inflate creates the tree from resident_fragment_resident_item, and bind
 * wraps an existing tree. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. The view reference is fixed by the
 * constructor. The bean changes only through the abstract setter that the subclass implements, and
 * getResidentBean reads it back.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.bean.ResidentBean;

/**
 * Binding for the resident_fragment_resident_item layout: one resident
 */
public abstract class ResidentFragmentResidentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView residentItemTvSign;

  @Bindable
  protected ResidentBean mResidentBean;

  /**
   * The subclass passes the TextView from bindings slot 1. _localFieldCount is passed as 0.
   */
  protected ResidentFragmentResidentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView residentItemTvSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.residentItemTvSign = residentItemTvSign;
  }

  /**
   * Implemented by the subclass, which also sets a dirty bit. Writing mResidentBean directly would
   * skip the notification and the rebind.
   */
  public abstract void setResidentBean(@Nullable ResidentBean residentBean);

  @Nullable
  public ResidentBean getResidentBean() {
    // Returns null until a bean is set.
    return mResidentBean;
  }

  @NonNull
  public static ResidentFragmentResidentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentResidentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root is attached to only when attachToRoot is true. Otherwise it only lends layout
    // parameters.
    return ViewDataBinding.<ResidentFragmentResidentItemBinding>inflateInternal(inflater, R.layout.resident_fragment_resident_item, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentFragmentResidentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentResidentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the tree is returned detached.
    return ViewDataBinding.<ResidentFragmentResidentItemBinding>inflateInternal(inflater, R.layout.resident_fragment_resident_item, null, false, component);
  }

  public static ResidentFragmentResidentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentFragmentResidentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a tree from this layout, since the result is cast to this
    // type.
    return (ResidentFragmentResidentItemBinding) bind(component, view, R.layout.resident_fragment_resident_item);
  }

}
