/*
 * Gives typed access to one regional-details list item: two text views with ids, plus a data
 * variable of type RegionalDetailsBean.ListBean. Callers inflate or bind the item, then call
 * setData; ActivityRegionalDetailsItemBindingImpl stores the bean in mData, flags it dirty and
 * later copies its fields into the item's text views. getData returns whatever was last set.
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
 * Binding for activity_regional_details_item: tvRegionalDetails, tvViewOverview; variables data.
 */
public abstract class ActivityRegionalDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRegionalDetails;

  @NonNull
  public final android.widget.TextView tvViewOverview;

  @Bindable
  protected com.ixverel.bhc.health.bean.RegionalDetailsBean.ListBean mData;

  /**
   * Only the two views with ids are fields here; the subclass keeps the three text views without
   * ids itself.
   */
  protected ActivityRegionalDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvRegionalDetails,
      android.widget.TextView tvViewOverview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRegionalDetails = tvRegionalDetails;
    this.tvViewOverview = tvViewOverview;
  }

  /**
   * Null is allowed; the subclass then passes null text to the views.
   */
  public abstract void setData(@Nullable com.ixverel.bhc.health.bean.RegionalDetailsBean.ListBean data);

  @Nullable
  public com.ixverel.bhc.health.bean.RegionalDetailsBean.ListBean getData() {
    // Returns the last bean set, or null before any setData.
    return mData;
  }

  @NonNull
  public static ActivityRegionalDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegionalDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the item root is not added to root, as when a list adapter creates
    // rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegionalDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches inflateInternal with the item's layout resource id.
    return ViewDataBinding.<ActivityRegionalDetailsItemBinding>inflateInternal(inflater, R.layout.activity_regional_details_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRegionalDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegionalDetailsItemBinding>inflateInternal(inflater, R.layout.activity_regional_details_item, null, false, component);
  }

  /**
   * For an item view inflated from activity_regional_details_item beforehand.
   */
  public static ActivityRegionalDetailsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegionalDetailsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, which holds only when the view belongs to this layout.
    return (ActivityRegionalDetailsItemBinding)bind(component, view, R.layout.activity_regional_details_item);
  }
}
