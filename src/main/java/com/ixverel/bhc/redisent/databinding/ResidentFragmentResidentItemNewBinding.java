/*
 * Gives typed access to the resident_fragment_resident_item_new layout: a public handle to the
 * sign TextView and a bindable Resident that a subclass renders. All the static inflate overloads
 * end in ViewDataBinding.inflateInternal with this layout's id. The shorter overloads supply
 * DataBindingUtil's default component, and bind wraps a view that was already inflated from the
 * layout. Callers hand in data through setResident, which the concrete subclass implements by
 * scheduling a rebind instead of touching views directly.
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
import com.ixverel.bhc.resident.bean.Resident;

/**
 * Binding for the resident_fragment_resident_item_new layout: one resident
 */
public abstract class ResidentFragmentResidentItemNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView residentItemTvSign;

  /**
   * Holds the resident last passed to setResident; it stays null until one is set, and getResident
   * returns it unchanged.
   */
  @Bindable
  protected Resident mResident;

  protected ResidentFragmentResidentItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView residentItemTvSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.residentItemTvSign = residentItemTvSign;
  }

  /**
   * The concrete binding stores the value, marks it dirty and requests a rebind, so the views
   * change later, in executeBindings.
   */
  public abstract void setResident(@Nullable Resident resident);

  @Nullable
  public Resident getResident() {
    return mResident;
  }

  @NonNull
  public static ResidentFragmentResidentItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both entry points
    // share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentResidentItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResidentFragmentResidentItemNewBinding>inflateInternal(inflater, R.layout.resident_fragment_resident_item_new, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentFragmentResidentItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentResidentItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root view that the caller must
    // attach itself.
    return ViewDataBinding.<ResidentFragmentResidentItemNewBinding>inflateInternal(inflater, R.layout.resident_fragment_resident_item_new, null, false, component);
  }

  public static ResidentFragmentResidentItemNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentFragmentResidentItemNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from this layout id; the cast assumes the view came
    // from this layout.
    return (ResidentFragmentResidentItemNewBinding) bind(component, view, R.layout.resident_fragment_resident_item_new);
  }

}
