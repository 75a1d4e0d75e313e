/*
 * Gives typed access to the toolbar and date text view of the
 * resident_activity_info_complain_result layout. It creates that access in one of two ways: by
 * inflating the layout, or by binding to a view that was already inflated. The overloads that take
 * no component pass DataBindingUtil's default component to the overloads that do. Those hand the
 * layout id to ViewDataBinding, which builds and returns a concrete subclass. Both view fields are
 * final and set once in the constructor, so they point at the same views for the binding's whole
 * life.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;

public abstract class ResidentActivityInfoComplainResultBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final TextView complainDateTv;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which sizes its table of observed fields
   * from it. The two views must already be found in the inflated tree before this runs.
   */
  protected ResidentActivityInfoComplainResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar bHCToolbar, TextView complainDateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = bHCToolbar;
    this.complainDateTv = complainDateTv;
  }

  @NonNull
  public static ResidentActivityInfoComplainResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityInfoComplainResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, the new view is not added to root. In that case root only supplies
    // layout parameters, and the caller must add the returned binding's root view itself.
    return ViewDataBinding.<ResidentActivityInfoComplainResultBinding>inflateInternal(inflater, R.layout.resident_activity_info_complain_result, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityInfoComplainResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityInfoComplainResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false. The new view comes back detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ResidentActivityInfoComplainResultBinding>inflateInternal(inflater, R.layout.resident_activity_info_complain_result, null, false, component);
  }

  public static ResidentActivityInfoComplainResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityInfoComplainResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view was inflated from
    // resident_activity_info_complain_result. ViewDataBinding uses that layout id to choose which
    // binding class to build.
    return (ResidentActivityInfoComplainResultBinding)bind(component, view, R.layout.resident_activity_info_complain_result);
  }
}
