/*
 * Gives typed access to item_examination_booth: a RecyclerView field and one bindable Item
 * variable, with the setter supplied by the implementing subclass. Callers create the binding by
 * inflating the layout or by binding an existing view; the shorter overloads add the default
 * binding component. After setItemInfo, the subclass shows the item's name on the next binding
 * pass. No expression in this binding fills the RecyclerView, so the code that owns the binding
 * has to supply its adapter and data.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for item_examination_booth: rvExaminationBoothList; variables itemInfo.
 */
public abstract class ItemExaminationBoothBinding extends ViewDataBinding {
  /**
   * Filled from mapped slot 1; final, so it stays the same list view for the binding's life.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvExaminationBoothList;

  /**
   * The last item given to setItemInfo, returned as is by getItemInfo; null until one is set.
   */
  @Bindable
  protected com.ixverel.bhc.health.bean.Item mItemInfo;

  protected ItemExaminationBoothBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvExaminationBoothList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvExaminationBoothList = rvExaminationBoothList;
  }

  /**
   * The implementation stores the item, marks it dirty and requests a rebind rather than updating
   * the view at once.
   */
  public abstract void setItemInfo(@Nullable com.ixverel.bhc.health.bean.Item itemInfo);

  @Nullable
  public com.ixverel.bhc.health.bean.Item getItemInfo() {
    return mItemInfo;
  }

  @NonNull
  public static ItemExaminationBoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on with the default binding component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExaminationBoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExaminationBoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only lends layout parameters.
    return ViewDataBinding.<ItemExaminationBoothBinding>inflateInternal(inflater, R.layout.item_examination_booth, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExaminationBoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExaminationBoothBinding>inflateInternal(inflater, R.layout.item_examination_booth, null, false, component);
  }

  public static ItemExaminationBoothBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExaminationBoothBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_examination_booth.
    return (ItemExaminationBoothBinding)bind(component, view, R.layout.item_examination_booth);
  }
}
