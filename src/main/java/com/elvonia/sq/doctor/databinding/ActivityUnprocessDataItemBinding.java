package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.UnProcessDataBean;
import com.ixverel.bhc.base.widget.BHCFlowLayout;

/**
 * Holds direct references to the views of activity_unprocess_data_item and to the bound row item,
 * so callers need no findViewById lookups.
 */
public abstract class ActivityUnprocessDataItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView idCardTv;

  @NonNull
  public final LinearLayoutCompat inspectResultInfoLl;

  @NonNull
  public final TextView inspectResultInfoTv;

  @NonNull
  public final TextView inspectTimeTv;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tag;

  @NonNull
  public final BHCFlowLayout tagFlow;

  @NonNull
  public final LinearLayoutCompat tagLl;

  @NonNull
  public final View viewLine;

  /**
   * Null until setItem is called. Only the subclass writes it.
   */
  @Bindable
  protected UnProcessDataBean.Result mItem;

  /**
   * This parameter order differs from the slot order used when the views are mapped. The subclass
   * passes each slot into its matching parameter, so both lists must change together.
   */
  protected ActivityUnprocessDataItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView headIv, TextView idCardTv,
      LinearLayoutCompat inspectResultInfoLl, TextView inspectResultInfoTv,
      TextView inspectTimeTv, TextView mobileTv, TextView nameTv, TextView tag,
      BHCFlowLayout tagFlow, LinearLayoutCompat tagLl, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headIv = headIv;
    this.idCardTv = idCardTv;
    this.inspectResultInfoLl = inspectResultInfoLl;
    this.inspectResultInfoTv = inspectResultInfoTv;
    this.inspectTimeTv = inspectTimeTv;
    this.mobileTv = mobileTv;
    this.nameTv = nameTv;
    this.tag = tag;
    this.tagFlow = tagFlow;
    this.tagLl = tagLl;
    this.viewLine = viewLine;
  }

  public abstract void setItem(@Nullable UnProcessDataBean.Result item);

  @Nullable
  public UnProcessDataBean.Result getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityUnprocessDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The non-deprecated overloads pass the default component
   * instead.
   */
  @Deprecated
  @NonNull
  public static ActivityUnprocessDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityUnprocessDataItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_unprocess_data_item, null, false, component);
  }

  @NonNull
  public static ActivityUnprocessDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUnprocessDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUnprocessDataItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_unprocess_data_item, root, attachToRoot, component);
  }

  /**
   * The view must be the root inflated from activity_unprocess_data_item.
   */
  public static ActivityUnprocessDataItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnprocessDataItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityUnprocessDataItemBinding)bind(component, view, R.layout.activity_unprocess_data_item);
  }
}
