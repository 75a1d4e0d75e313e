/*
 * Holds the views of the item_examination_create_child layout and the Item shown in it, and
 * creates or attaches instances of itself for that layout. The static inflate and bind overloads
 * pass the layout id and a binding component to ViewDataBinding, using the default component
 * unless one is given. ViewDataBinding returns the concrete subclass, which implements setItemInfo
 * and the rebinding. Callers use the public view fields directly and push data in through
 * setItemInfo.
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
 * Binding for item_examination_create_child: clItemSection, etItemSectionValue, rvExaminationChildList, tvItemSectionValue, tvSectionDelete; variables itemInfo.
 */
public abstract class ItemExaminationCreateChildBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor from the mapped layout; all are
   * marked non-null, so the layout must contain every one of them.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clItemSection;

  @NonNull
  public final com.ixverel.bhc.health.widget.ExaminationEditText etItemSectionValue;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvExaminationChildList;

  @NonNull
  public final android.widget.TextView tvItemSectionValue;

  @NonNull
  public final android.widget.TextView tvSectionDelete;

  /**
   * Holds the last Item passed to setItemInfo. The subclass reads it while rebinding and again
   * when edited text is written back; getItemInfo returns it unchanged, possibly null.
   */
  @Bindable
  protected com.ixverel.bhc.health.bean.Item mItemInfo;

  protected ItemExaminationCreateChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clItemSection,
      com.ixverel.bhc.health.widget.ExaminationEditText etItemSectionValue,
      androidx.recyclerview.widget.RecyclerView rvExaminationChildList,
      android.widget.TextView tvItemSectionValue,
      android.widget.TextView tvSectionDelete) {
    // The local field count is the number of observable fields this binding watches; the subclass
    // passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemSection = clItemSection;
    this.etItemSectionValue = etItemSectionValue;
    this.rvExaminationChildList = rvExaminationChildList;
    this.tvItemSectionValue = tvItemSectionValue;
    this.tvSectionDelete = tvSectionDelete;
  }

  /**
   * The subclass stores the item, marks it dirty and schedules a rebind, so the views change on
   * the next binding pass rather than during this call.
   */
  public abstract void setItemInfo(@Nullable com.ixverel.bhc.health.bean.Item itemInfo);

  @Nullable
  public com.ixverel.bhc.health.bean.Item getItemInfo() {
    return mItemInfo;
  }

  @NonNull
  public static ItemExaminationCreateChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller receives a detached root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExaminationCreateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the root takes layout params suited to that parent but
    // adding it stays the caller's job, as a RecyclerView adapter needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExaminationCreateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExaminationCreateChildBinding>inflateInternal(inflater, R.layout.item_examination_create_child, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExaminationCreateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExaminationCreateChildBinding>inflateInternal(inflater, R.layout.item_examination_create_child, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout; the result is cast to this binding
   * type, so a view from another layout does not fit.
   */
  public static ItemExaminationCreateChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExaminationCreateChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemExaminationCreateChildBinding)bind(component, view, R.layout.item_examination_create_child);
  }
}
