/*
 * Declares the typed binding for the resident_list_item_resident_label layout: a group row with a
 * header, an arrow image, a divider and a nested RecyclerView. The four views with ids are public
 * final fields, filled once by the constructor from the views the subclass finds; the row's title
 * text view has no field here. Two bindable values, a hide flag and the group's LabelItem, are set
 * through abstract setters that the generated subclass implements. The static inflate and bind
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * ones, which give the layout id to ViewDataBinding.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabel;

/**
 * Binding for the resident_list_item_resident_label layout: one label group
 */
public abstract class ResidentListItemResidentLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivResidenTlabelArrow;

  @NonNull
  public final View residentItemDividerResidentLabel;

  /**
   * This binding sets no adapter or layout manager on this list, so the caller must supply both.
   */
  @NonNull
  public final RecyclerView residentItemRvChildLabel;

  @NonNull
  public final RelativeLayout rlResidentLabelGroup;

  /**
   * Stored and returned by getIsHide, but the subclass's executeBindings writes no view from it.
   */
  @Bindable
  protected boolean mIsHide;

  @Bindable
  protected ResidentLabel.LabelItem mLabelItem;

  /**
   * Called only by the subclass, which passes these views from slots 1 to 4 of its binding array,
   * in that order.
   */
  protected ResidentListItemResidentLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivResidenTlabelArrow, View residentItemDividerResidentLabel, RecyclerView residentItemRvChildLabel, RelativeLayout rlResidentLabelGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivResidenTlabelArrow = ivResidenTlabelArrow;
    this.residentItemDividerResidentLabel = residentItemDividerResidentLabel;
    this.residentItemRvChildLabel = residentItemRvChildLabel;
    this.rlResidentLabelGroup = rlResidentLabelGroup;
  }

  public abstract void setIsHide(boolean isHide);

  public boolean getIsHide() {
    return mIsHide;
  }

  public abstract void setLabelItem(@Nullable ResidentLabel.LabelItem labelItem);

  @Nullable
  public ResidentLabel.LabelItem getLabelItem() {
    return mLabelItem;
  }

  @NonNull
  public static ResidentListItemResidentLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentListItemResidentLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResidentListItemResidentLabelBinding>inflateInternal(inflater, R.layout.resident_list_item_resident_label, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentListItemResidentLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentListItemResidentLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ResidentListItemResidentLabelBinding>inflateInternal(inflater, R.layout.resident_list_item_resident_label, null, false, component);
  }

  public static ResidentListItemResidentLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentListItemResidentLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ResidentListItemResidentLabelBinding) bind(component, view, R.layout.resident_list_item_resident_label);
  }

}
