/*
 * Gives typed access to five views of activity_regional_details: a toolbar, a ListHolderView, a
 * BHCSearchEditView, a FrameLayout container and a range title. The views come either from an
 * inflate overload, which inflates the layout by resource id, or from bind on a tree already
 * inflated from it. Every path reaches ViewDataBinding, which creates
 * ActivityRegionalDetailsBindingImpl to find the views and fill these final fields.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for activity_regional_details: BHCToolbar, bhcCmWidgetIdHolderView, etBHCSearch, flContainer, tvRangeTitle.
 */
public abstract class ActivityRegionalDetailsBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final com.ixverel.bhc.base.widget.BHCSearchEditView etBHCSearch;

  @NonNull
  public final android.widget.FrameLayout flContainer;

  @NonNull
  public final android.widget.TextView tvRangeTitle;

  /**
   * The views arrive in the same order as the slots 1 to 5 that the subclass reads;
   * _localFieldCount is 0 there because nothing is observed.
   */
  protected ActivityRegionalDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView,
      com.ixverel.bhc.base.widget.BHCSearchEditView etBHCSearch,
      android.widget.FrameLayout flContainer,
      android.widget.TextView tvRangeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.etBHCSearch = etBHCSearch;
    this.flContainer = flContainer;
    this.tvRangeTitle = tvRangeTitle;
  }

  @NonNull
  public static ActivityRegionalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Picks up DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegionalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root; when false, root only
    // provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegionalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads lead here or to the next method, which hand the layout resource id to
    // inflateInternal.
    return ViewDataBinding.<ActivityRegionalDetailsBinding>inflateInternal(inflater, R.layout.activity_regional_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRegionalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return ViewDataBinding.<ActivityRegionalDetailsBinding>inflateInternal(inflater, R.layout.activity_regional_details, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_regional_details.
   */
  public static ActivityRegionalDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegionalDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from this layout for the cast to match.
    return (ActivityRegionalDetailsBinding)bind(component, view, R.layout.activity_regional_details);
  }
}
