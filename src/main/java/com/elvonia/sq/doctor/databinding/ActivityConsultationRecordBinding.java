/*
 * Abstract binding for the activity_consultation_record layout, holding its toolbar and list
 * holder view as public final fields. Its static factories either inflate that layout or attach to
 * a view already inflated from it. Factories without a component argument fetch DataBindingUtil's
 * default component and forward to the deprecated overload, which hands the layout id to
 * ViewDataBinding. ActivityConsultationRecordBindingImpl supplies the resolved views through the
 * protected constructor.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;

public abstract class ActivityConsultationRecordBinding extends ViewDataBinding {
  /**
   * Toolbar from the layout, assigned once in the constructor.
   */
  @NonNull
  public final BHCToolbar BHCToolbar;

  /**
   * List holder view from the layout, assigned once in the constructor.
   */
  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; the shown subclass passes 0 because the
   * layout observes no fields.
   */
  protected ActivityConsultationRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  /**
   * When root is non-null its layout params are applied to the inflated view, and attachToRoot
   * decides whether the view is also added to root.
   */
  @NonNull
  public static ActivityConsultationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use DataBindingUtil#setDefaultComponent to set a default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConsultationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The explicit type argument lets inflateInternal return this binding type without a cast at
    // the call site.
    return ViewDataBinding.<ActivityConsultationRecordBinding>inflateInternal(inflater, R.layout.activity_consultation_record, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the caller must place the returned root view in a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityConsultationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use DataBindingUtil#setDefaultComponent to set a default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConsultationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityConsultationRecordBinding>inflateInternal(inflater, R.layout.activity_consultation_record, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_consultation_record rather than inflating a new
   * one.
   */
  public static ActivityConsultationRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use DataBindingUtil#setDefaultComponent to set a default DataBindingComponent.
   */
  @Deprecated
  public static ActivityConsultationRecordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library's bind returns a ViewDataBinding that is cast here, so the view must come from
    // this layout.
    return (ActivityConsultationRecordBinding)bind(bindingComponent, view, R.layout.activity_consultation_record);
  }
}
