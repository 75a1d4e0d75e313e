/*
 * Holds typed references to the views of the resident_activity_resident_label layout and offers
 * the static ways to get a binding for it. inflate builds a new view tree from the layout
 * resource, and bind wraps a tree that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the work. The
 * protected constructor sets the two view references once, and it is called only from the concrete
 * subclass.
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
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;

/**
 * Binding for the resident_activity_resident_label layout: the resident labels
 */
public abstract class ResidentActivityResidentLabelBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  /**
   * The subclass passes the views it found in the inflated tree. _localFieldCount is how many
   * observable fields the binding tracks, and the subclass passes 0.
   */
  protected ResidentActivityResidentLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  @NonNull
  public static ResidentActivityResidentLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityResidentLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the tree and its binding for this layout id. When attachToRoot is
    // false, root only supplies layout parameters and the tree is not added to it.
    return ViewDataBinding.<ResidentActivityResidentLabelBinding>inflateInternal(inflater, R.layout.resident_activity_resident_label, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityResidentLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityResidentLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, no container layout parameters apply and the returned tree is detached.
    return ViewDataBinding.<ResidentActivityResidentLabelBinding>inflateInternal(inflater, R.layout.resident_activity_resident_label, null, false, component);
  }

  public static ResidentActivityResidentLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityResidentLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a tree inflated from this layout, because the result
    // is cast to this type.
    return (ResidentActivityResidentLabelBinding) bind(component, view, R.layout.resident_activity_resident_label);
  }

}
