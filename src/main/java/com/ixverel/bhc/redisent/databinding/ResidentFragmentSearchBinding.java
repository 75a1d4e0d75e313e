/*
 * Gives typed access to the resident_fragment_search layout and exposes its two parts, the
 * ListHolderView and the BHCSearchEditView. No data variable is declared, so callers drive both
 * views directly. The inflate overloads all end in ViewDataBinding.inflateInternal with this
 * layout id, and the shorter ones supply DataBindingUtil's default component. bind wraps a view
 * that was already inflated from the layout.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.redisent.R;

/**
 * Binding for the resident_fragment_search layout: the resident search
 */
public abstract class ResidentFragmentSearchBinding extends ViewDataBinding {
  /**
   * Taken from the slot mapped by id in the concrete binding and fixed after construction.
   */
  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  /**
   * Like the holder view, it is set once and needs a BHCSearchEditView with the matching id in the
   * layout.
   */
  @NonNull
  public final BHCSearchEditView residentEtSearch;

  protected ResidentFragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ListHolderView bhcCmWidgetIdHolderView, BHCSearchEditView residentEtSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.residentEtSearch = residentEtSearch;
  }

  @NonNull
  public static ResidentFragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and delegates, so both forms inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; otherwise root, if non-null, only
    // supplies layout parameters.
    return ViewDataBinding.<ResidentFragmentSearchBinding>inflateInternal(inflater, R.layout.resident_fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent yields a detached view that the caller must add.
    return ViewDataBinding.<ResidentFragmentSearchBinding>inflateInternal(inflater, R.layout.resident_fragment_search, null, false, component);
  }

  public static ResidentFragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentFragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout id.
    return (ResidentFragmentSearchBinding) bind(component, view, R.layout.resident_fragment_search);
  }

}
