/*
 * Binds a resident selection row layout to one nullable ResidentInfo and exposes three of its
 * views: the row container, the avatar image and the record-status text. The inflate overloads
 * create the view tree from the resident_recycler_item_resident_select layout, and the bind
 * overloads wrap an existing root from it. Shorter overloads fill in DataBindingUtil's default
 * component before delegating. setResidentInfo is implemented by a subclass, which stores the
 * value in mResidentInfo and triggers the refresh; getResidentInfo returns that stored value.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.select_resident.fragment.ResidentInfo;

public abstract class ResidentRecyclerItemResidentSelectBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout residentRlSelectItem;

  @NonNull
  public final ImageView residentSelectItemAvatar;

  @NonNull
  public final TextView residentSelectItemRecordStatus;

  @Bindable
  protected ResidentInfo mResidentInfo;

  /**
   * Stores the supplied views in parameter order; the subclass is responsible for passing them
   * from the matching slots.
   */
  protected ResidentRecyclerItemResidentSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout residentRlSelectItem, ImageView residentSelectItemAvatar,
      TextView residentSelectItemRecordStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.residentRlSelectItem = residentRlSelectItem;
    this.residentSelectItemAvatar = residentSelectItemAvatar;
    this.residentSelectItemRecordStatus = residentSelectItemRecordStatus;
  }

  public abstract void setResidentInfo(@Nullable ResidentInfo residentInfo);

  @Nullable
  public ResidentInfo getResidentInfo() {
    return mResidentInfo;
  }

  @NonNull
  public static ResidentRecyclerItemResidentSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentRecyclerItemResidentSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller receives a detached root to add to a list or
    // container.
    return ViewDataBinding.<ResidentRecyclerItemResidentSelectBinding>inflateInternal(inflater, R.layout.resident_recycler_item_resident_select, null, false, component);
  }

  @NonNull
  public static ResidentRecyclerItemResidentSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentRecyclerItemResidentSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root is optional; with attachToRoot false it only provides layout parameters for the
    // inflated row.
    return ViewDataBinding.<ResidentRecyclerItemResidentSelectBinding>inflateInternal(inflater, R.layout.resident_recycler_item_resident_select, root, attachToRoot, component);
  }

  public static ResidentRecyclerItemResidentSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentRecyclerItemResidentSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind chooses the binding by this layout id, so the cast holds only for a view
    // inflated from this layout.
    return (ResidentRecyclerItemResidentSelectBinding)bind(component, view, R.layout.resident_recycler_item_resident_select);
  }
}
