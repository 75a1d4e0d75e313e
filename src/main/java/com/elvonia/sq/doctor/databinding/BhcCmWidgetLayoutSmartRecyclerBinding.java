/*
 * Data-binding base for the bhc_cm_widget_layout_smart_recycler layout, exposing its RecyclerView
 * and the WySmartRefreshLayout around it. It declares no bindable variables, so it only gives
 * typed access to those two views. The inflate overloads without a component use DataBindingUtil's
 * default component. The overloads without a root inflate detached. The bind overloads wrap an
 * existing view of this layout.
 */
package com.elvonia.sq.doctor.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.WySmartRefreshLayout;

public abstract class BhcCmWidgetLayoutSmartRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The refresh container; pull-to-refresh and load-more callbacks are set up on it outside this
   * class.
   */
  @NonNull
  public final WySmartRefreshLayout refreshLayout;

  protected BhcCmWidgetLayoutSmartRecyclerBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, RecyclerView recyclerView,
      WySmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static BhcCmWidgetLayoutSmartRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BhcCmWidgetLayoutSmartRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // All the inflate paths end here or in the detached overload below, each with the
    // smart_recycler layout id.
    return DataBindingUtil.<BhcCmWidgetLayoutSmartRecyclerBinding>inflate(inflater, R.layout.bhc_cm_widget_layout_smart_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static BhcCmWidgetLayoutSmartRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BhcCmWidgetLayoutSmartRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The root is null and attachToRoot is false, so the returned view still has to be attached by
    // the caller.
    return DataBindingUtil.<BhcCmWidgetLayoutSmartRecyclerBinding>inflate(inflater, R.layout.bhc_cm_widget_layout_smart_recycler, null, false, component);
  }

  public static BhcCmWidgetLayoutSmartRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BhcCmWidgetLayoutSmartRecyclerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from this layout id.
    return (BhcCmWidgetLayoutSmartRecyclerBinding) bind(component, view, R.layout.bhc_cm_widget_layout_smart_recycler);
  }
}
