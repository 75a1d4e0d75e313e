/*
 * Binds a new-resident list item layout to one nullable Resident and keeps its avatar image and
 * three text views as public final fields. The inflate overloads create a fresh view tree from the
 * resident_new_resident_item layout, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component argument forward to DataBindingUtil's default component.
 * setResident is left to a subclass, which owns the refresh logic; getResident returns whatever
 * was last stored.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.bean.Resident;

public abstract class ResidentNewResidentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView residentItemIvHead;

  @NonNull
  public final TextView residentItemTvSign;

  @NonNull
  public final TextView tvResidentIdcard;

  @NonNull
  public final TextView tvResidentName;

  @Bindable
  protected Resident mResident;

  /**
   * The caller must pass views in the order of the parameters; they are stored without checks and
   * exposed as fields.
   */
  protected ResidentNewResidentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView residentItemIvHead, TextView residentItemTvSign,
      TextView tvResidentIdcard, TextView tvResidentName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.residentItemIvHead = residentItemIvHead;
    this.residentItemTvSign = residentItemTvSign;
    this.tvResidentIdcard = tvResidentIdcard;
    this.tvResidentName = tvResidentName;
  }

  public abstract void setResident(@Nullable Resident resident);

  @Nullable
  public Resident getResident() {
    return mResident;
  }

  @NonNull
  public static ResidentNewResidentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentNewResidentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with no attachment: the result is a standalone root that the caller places in a
    // container.
    return ViewDataBinding.<ResidentNewResidentItemBinding>inflateInternal(inflater, R.layout.resident_new_resident_item, null, false, component);
  }

  @NonNull
  public static ResidentNewResidentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentNewResidentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only to give the new view its layout parameters.
    return ViewDataBinding.<ResidentNewResidentItemBinding>inflateInternal(inflater, R.layout.resident_new_resident_item, root, attachToRoot, component);
  }

  public static ResidentNewResidentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentNewResidentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class in the base bind, so the view must come from this
    // layout for the cast to succeed.
    return (ResidentNewResidentItemBinding)bind(component, view, R.layout.resident_new_resident_item);
  }
}
