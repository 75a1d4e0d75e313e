/*
 * Binds a resident-label list item layout to one nullable LabelUser value and exposes the layout's
 * views as final fields, so callers can reach them without looking them up. The static inflate
 * overloads build a new view tree from the resident_list_item_resident_label_of_user layout. The
 * bind overloads attach to a view already inflated from that layout. Each short overload passes
 * DataBindingUtil's default component to its longer twin. Subclasses implement setLabelUser, which
 * stores into mLabelUser and decides when the views refresh; getLabelUser only returns the value
 * last stored.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabelOfUser;

public abstract class ResidentListItemResidentLabelOfUserBinding extends ViewDataBinding {
  @NonNull
  public final View residentItemDividerResidentLabelOfUser;

  @NonNull
  public final LinearLayout residentItemLlResidentLabelOfInfo;

  @NonNull
  public final TextView residentItemLlResidentLabelOfSign;

  @NonNull
  public final TextView tvResidentIdcard;

  @NonNull
  public final TextView tvResidentName;

  @Bindable
  protected ResidentLabelOfUser.LabelUser mLabelUser;

  /**
   * Takes views that have already been located, in a fixed order, and keeps them in the public
   * fields; _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ResidentListItemResidentLabelOfUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View residentItemDividerResidentLabelOfUser,
      LinearLayout residentItemLlResidentLabelOfInfo, TextView residentItemLlResidentLabelOfSign,
      TextView tvResidentIdcard, TextView tvResidentName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.residentItemDividerResidentLabelOfUser = residentItemDividerResidentLabelOfUser;
    this.residentItemLlResidentLabelOfInfo = residentItemLlResidentLabelOfInfo;
    this.residentItemLlResidentLabelOfSign = residentItemLlResidentLabelOfSign;
    this.tvResidentIdcard = tvResidentIdcard;
    this.tvResidentName = tvResidentName;
  }

  public abstract void setLabelUser(@Nullable ResidentLabelOfUser.LabelUser labelUser);

  @Nullable
  public ResidentLabelOfUser.LabelUser getLabelUser() {
    return mLabelUser;
  }

  @NonNull
  public static ResidentListItemResidentLabelOfUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentListItemResidentLabelOfUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attachment, so the returned root is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<ResidentListItemResidentLabelOfUserBinding>inflateInternal(inflater, R.layout.resident_list_item_resident_label_of_user, null, false, component);
  }

  @NonNull
  public static ResidentListItemResidentLabelOfUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentListItemResidentLabelOfUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the new root is added to root; with false, root only supplies layout
    // parameters for it.
    return ViewDataBinding.<ResidentListItemResidentLabelOfUserBinding>inflateInternal(inflater, R.layout.resident_list_item_resident_label_of_user, root, attachToRoot, component);
  }

  public static ResidentListItemResidentLabelOfUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentListItemResidentLabelOfUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding from the layout id given here, so view must be the root
    // of this same layout for the cast to hold.
    return (ResidentListItemResidentLabelOfUserBinding)bind(component, view, R.layout.resident_list_item_resident_label_of_user);
  }
}
