/*
 * Gives typed access to the toolbar and the list holder view of the activity_health_data_type_list
 * layout, and supplies the static factories that produce that binding. Each inflate overload
 * without a component argument forwards to the matching overload that takes DataBindingUtil's
 * default component. Those overloads hand the layout id to ViewDataBinding.inflateInternal. The
 * bind pair works the same way for a view that is already inflated, casting what ViewDataBinding
 * returns. A concrete subclass finds the views and passes them in through the protected
 * constructor.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.R;

public abstract class ActivityHealthDataTypeListBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  /**
   * The subclass has already located both views before calling this constructor. The local field
   * count goes to ViewDataBinding unchanged.
   */
  protected ActivityHealthDataTypeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  @NonNull
  public static ActivityHealthDataTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHealthDataTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: when attachToRoot is false, root only
    // supplies layout parameters and the new view stays detached.
    return ViewDataBinding.<ActivityHealthDataTypeListBinding>inflateInternal(inflater, R.layout.activity_health_data_type_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHealthDataTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHealthDataTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and no parent layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<ActivityHealthDataTypeListBinding>inflateInternal(inflater, R.layout.activity_health_data_type_list, null, false, component);
  }

  public static ActivityHealthDataTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthDataTypeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout id, and the cast assumes the view came from
    // activity_health_data_type_list.
    return (ActivityHealthDataTypeListBinding)bind(component, view, R.layout.activity_health_data_type_list);
  }
}
