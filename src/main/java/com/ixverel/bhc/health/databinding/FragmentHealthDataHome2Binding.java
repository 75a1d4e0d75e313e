/*
 * Gives typed access to the layout fragment_health_data_home2, whose only exposed view is a
 * ListHolderView. Callers get an instance from one of the inflate methods, or attach one to a view
 * that already exists with bind. Each route hands off to ViewDataBinding, which builds the
 * concrete FragmentHealthDataHome2BindingImpl and passes the view in through the protected
 * constructor. The class declares no data variable, so after creation only the view field is of
 * use.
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
import com.ixverel.bhc.health.R;

public abstract class FragmentHealthDataHome2Binding extends ViewDataBinding {
  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  /**
   * The Impl passes the root ListHolderView here and gives _localFieldCount as zero, so the base
   * class tracks no observable fields for this layout.
   */
  protected FragmentHealthDataHome2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ListHolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  @NonNull
  public static FragmentHealthDataHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; root only supplies layout parameters unless
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDataHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHealthDataHome2Binding>inflateInternal(inflater, R.layout.fragment_health_data_home2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthDataHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDataHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHealthDataHome2Binding>inflateInternal(inflater, R.layout.fragment_health_data_home2, null, false, component);
  }

  public static FragmentHealthDataHome2Binding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_health_data_home2, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthDataHome2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHealthDataHome2Binding)bind(component, view, R.layout.fragment_health_data_home2);
  }
}
