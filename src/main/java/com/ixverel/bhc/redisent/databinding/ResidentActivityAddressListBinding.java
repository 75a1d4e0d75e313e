/*
 * Declares the view handles for the address list layout and the factory methods that inflate that
 * layout or bind it to an existing view. It declares no variables, so callers use it only to reach
 * the toolbar, the holder view and the search row. Each overload without a component argument
 * passes DataBindingUtil's default component to its deprecated counterpart, which does the actual
 * inflate or bind.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;

public abstract class ResidentActivityAddressListBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final LinearLayout bhcResidentAddressSearch;

  @NonNull
  public final TextView bhcResidentAddressSearchTv;

  /**
   * Only subclasses call this, handing over views they have already looked up.
   */
  protected ResidentActivityAddressListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView,
      LinearLayout bhcResidentAddressSearch, TextView bhcResidentAddressSearchTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.bhcResidentAddressSearch = bhcResidentAddressSearch;
    this.bhcResidentAddressSearchTv = bhcResidentAddressSearchTv;
  }

  @NonNull
  public static ResidentActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has LayoutInflater's meaning: when true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResidentActivityAddressListBinding>inflateInternal(inflater, R.layout.resident_activity_address_list, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<ResidentActivityAddressListBinding>inflateInternal(inflater, R.layout.resident_activity_address_list, null, false, component);
  }

  public static ResidentActivityAddressListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityAddressListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of the address list layout.
    return (ResidentActivityAddressListBinding)bind(component, view, R.layout.resident_activity_address_list);
  }
}
