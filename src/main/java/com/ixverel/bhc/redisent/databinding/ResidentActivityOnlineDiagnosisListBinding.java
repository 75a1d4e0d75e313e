/*
 * Holds the toolbar and the ListHolderView of the resident_activity_online_diagnosis_list layout
 * in final fields, which are set once in the constructor. A binding is obtained through inflate,
 * for a fresh view tree, or bind, for an existing view. The overloads without a component add
 * DataBindingUtil's default component and forward to those that take one. Those pass this layout's
 * id to ViewDataBinding, which returns the concrete subclass.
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

public abstract class ResidentActivityOnlineDiagnosisListBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  /**
   * Views arrive already located: first the toolbar, then the holder view. _localFieldCount goes
   * to ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected ResidentActivityOnlineDiagnosisListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar bHCToolbar, ListHolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = bHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  @NonNull
  public static ResidentActivityOnlineDiagnosisListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that this overload behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityOnlineDiagnosisListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, and the caller adds the
    // returned root view to a parent.
    return ViewDataBinding.<ResidentActivityOnlineDiagnosisListBinding>inflateInternal(inflater, R.layout.resident_activity_online_diagnosis_list, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityOnlineDiagnosisListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityOnlineDiagnosisListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the result is detached and carries no
    // parent layout parameters.
    return ViewDataBinding.<ResidentActivityOnlineDiagnosisListBinding>inflateInternal(inflater, R.layout.resident_activity_online_diagnosis_list, null, false, component);
  }

  public static ResidentActivityOnlineDiagnosisListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityOnlineDiagnosisListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only for a view inflated from resident_activity_online_diagnosis_list, since
    // ViewDataBinding picks the binding class from that layout id.
    return (ResidentActivityOnlineDiagnosisListBinding)bind(component, view, R.layout.resident_activity_online_diagnosis_list);
  }
}
