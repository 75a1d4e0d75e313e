/*
 * Gives the fragment_regional_details_search screen typed fields for its list holder and its
 * search edit view, plus static factories. Every inflate form ends in inflateInternal with this
 * layout's id, and every bind form ends in the base bind call. Forms without a component fill in
 * the default one. The protected constructor receives the views already cast by the subclass, so
 * callers read bhcCmWidgetIdHolderView and bhcSearchEt directly.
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
 * Binding for fragment_regional_details_search: bhcCmWidgetIdHolderView, bhcSearchEt.
 */
public abstract class FragmentRegionalDetailsSearchBinding extends ViewDataBinding {
  /**
   * Its view id in the layout is bhc_cm_widget_id_holder_view, and this is the camel-case field
   * for that id.
   */
  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final com.ixverel.bhc.base.widget.BHCSearchEditView bhcSearchEt;

  /**
   * The parameter order, holder first and search view second, matches array slots 1 and 2 in the
   * subclass.
   */
  protected FragmentRegionalDetailsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView,
      com.ixverel.bhc.base.widget.BHCSearchEditView bhcSearchEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.bhcSearchEt = bhcSearchEt;
  }

  @NonNull
  public static FragmentRegionalDetailsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: null parent, attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegionalDetailsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root provides layout params. attachToRoot controls whether the tree is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegionalDetailsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to R.layout.fragment_regional_details_search. Only the parent, the
    // attach flag and the component vary.
    return ViewDataBinding.<FragmentRegionalDetailsSearchBinding>inflateInternal(inflater, R.layout.fragment_regional_details_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRegionalDetailsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegionalDetailsSearchBinding>inflateInternal(inflater, R.layout.fragment_regional_details_search, null, false, component);
  }

  public static FragmentRegionalDetailsSearchBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegionalDetailsSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is this layout's root.
    return (FragmentRegionalDetailsSearchBinding)bind(component, view, R.layout.fragment_regional_details_search);
  }
}
