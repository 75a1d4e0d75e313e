/*
 * Binds one service-record entry: a final reference to its arrow ImageView and a bindable
 * ServiceRecordBean.DataBean.DetailBean item. Static factories inflate
 * activity_service_record_item_item or bind to an existing tree of it through
 * ViewDataBinding.inflateInternal or bind. The overloads without a component supply the default
 * one. getItem reads the item, while writes go through the abstract setItem, which the subclass
 * implements to request a rebind.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentDetail.serviceRecord.ServiceRecordBean;

/**
 * Binding for the activity_service_record_item_item layout: one service record
 */
public abstract class ActivityServiceRecordItemItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrowServiceRecord;

  /**
   * The entry shown by this row. It is null until setItem runs, and a null item shows no message.
   */
  @Bindable
  protected ServiceRecordBean.DataBean.DetailBean mItem;

  /**
   * Stores the arrow view the subclass located; the field is final from then on.
   */
  protected ActivityServiceRecordItemItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArrowServiceRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowServiceRecord = ivArrowServiceRecord;
  }

  /**
   * The subclass stores the detail, sets its dirty bit and schedules a rebind.
   */
  public abstract void setItem(@Nullable ServiceRecordBean.DataBean.DetailBean item);

  @Nullable
  public ServiceRecordBean.DataBean.DetailBean getItem() {
    return mItem;
  }

  /**
   * When attachToRoot is true the row is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityServiceRecordItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the row and builds its binding in one step, handing component to it.
   */
  @NonNull
  @Deprecated
  public static ActivityServiceRecordItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceRecordItemItemBinding>inflateInternal(inflater, R.layout.activity_service_record_item_item, root, attachToRoot, component);
  }

  /**
   * Returns the row with no parent; the caller attaches it.
   */
  @NonNull
  public static ActivityServiceRecordItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceRecordItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceRecordItemItemBinding>inflateInternal(inflater, R.layout.activity_service_record_item_item, null, false, component);
  }

  /**
   * Binds views already inflated from this layout instead of inflating again.
   */
  public static ActivityServiceRecordItemItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast fails if the view's existing binding is for another layout.
   */
  @Deprecated
  public static ActivityServiceRecordItemItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityServiceRecordItemItemBinding) bind(component, view, R.layout.activity_service_record_item_item);
  }

}
