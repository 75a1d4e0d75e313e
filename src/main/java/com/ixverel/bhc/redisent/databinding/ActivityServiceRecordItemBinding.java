/*
 * Binds one service-record group row: a final reference to its RecyclerView and a bindable
 * ServiceRecordBean.DataBean item. Static factories inflate activity_service_record_item or attach
 * to an existing tree of it, all through ViewDataBinding.inflateInternal or bind. The overloads
 * without a component fill in the default one. The item is read through getItem, but it can only
 * be written through the abstract setItem, which the subclass implements to request a rebind.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentDetail.serviceRecord.ServiceRecordBean;

/**
 * Binding for the activity_service_record_item layout: one service record group
 */
public abstract class ActivityServiceRecordItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvServiceRecord;

  /**
   * The group shown by this row. It is null until setItem runs, and the subclass treats null as no
   * text.
   */
  @Bindable
  protected ServiceRecordBean.DataBean mItem;

  /**
   * Stores the RecyclerView found by the subclass; the final field is fixed afterwards.
   */
  protected ActivityServiceRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvServiceRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvServiceRecord = rvServiceRecord;
  }

  /**
   * The subclass stores the item, marks it dirty and schedules a rebind.
   */
  public abstract void setItem(@Nullable ServiceRecordBean.DataBean item);

  @Nullable
  public ServiceRecordBean.DataBean getItem() {
    return mItem;
  }

  /**
   * When attachToRoot is true the row is added to root; otherwise root only supplies layout
   * parameters, as list adapters usually need.
   */
  @NonNull
  public static ActivityServiceRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and builds the binding together, passing component on.
   */
  @NonNull
  @Deprecated
  public static ActivityServiceRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceRecordItemBinding>inflateInternal(inflater, R.layout.activity_service_record_item, root, attachToRoot, component);
  }

  /**
   * Returns a detached row with no parent.
   */
  @NonNull
  public static ActivityServiceRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceRecordItemBinding>inflateInternal(inflater, R.layout.activity_service_record_item, null, false, component);
  }

  public static ActivityServiceRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast fails if the view's binding belongs to another layout.
   */
  @Deprecated
  public static ActivityServiceRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityServiceRecordItemBinding) bind(component, view, R.layout.activity_service_record_item);
  }

}
