/*
 * Gives typed access to item_examination_booth_item: its TextView tvItemBoothName and one bindable
 * Option variable, whose setter the subclass supplies. Callers create the binding by inflating the
 * layout or by binding an existing view. The shorter overloads add the default binding component
 * and pass on to the longer ones. Once setOption is called, the subclass shows the option's label
 * in tvItemBoothName on the next binding pass.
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
 * Binding for item_examination_booth_item: tvItemBoothName; variables option.
 */
public abstract class ItemExaminationBoothItemBinding extends ViewDataBinding {
  /**
   * Mapped from slot 1; the same view is written by the binding and is also open to callers.
   */
  @NonNull
  public final android.widget.TextView tvItemBoothName;

  /**
   * The last option given to setOption, returned as is by getOption; null until one is set.
   */
  @Bindable
  protected com.ixverel.bhc.health.bean.Option mOption;

  protected ItemExaminationBoothItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvItemBoothName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemBoothName = tvItemBoothName;
  }

  /**
   * The implementation stores the option, sets its dirty bit and requests a rebind.
   */
  public abstract void setOption(@Nullable com.ixverel.bhc.health.bean.Option option);

  @Nullable
  public com.ixverel.bhc.health.bean.Option getOption() {
    return mOption;
  }

  @NonNull
  public static ItemExaminationBoothItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on with the default binding component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExaminationBoothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExaminationBoothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only lends layout parameters.
    return ViewDataBinding.<ItemExaminationBoothItemBinding>inflateInternal(inflater, R.layout.item_examination_booth_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExaminationBoothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExaminationBoothItemBinding>inflateInternal(inflater, R.layout.item_examination_booth_item, null, false, component);
  }

  public static ItemExaminationBoothItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExaminationBoothItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_examination_booth_item.
    return (ItemExaminationBoothItemBinding)bind(component, view, R.layout.item_examination_booth_item);
  }
}
