/*
 * Declares the typed handle for activity_examination_create: a BHCToolbar and a ListHolderView,
 * held in public final fields that the generated subclass constructor fills. Every inflate
 * overload ends in inflateInternal with this layout's resource id, and every bind overload ends in
 * the base class bind. Overloads without a component argument pass DataBindingUtil's default
 * component, which stays null unless the app has set one.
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
 * Binding for activity_examination_create: BHCToolbar, bhcCmWidgetIdHolderView.
 */
public abstract class ActivityExaminationCreateBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView;

  protected ActivityExaminationCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView) {
    // _localFieldCount sizes the base class's table of observed fields. The implementation passes
    // 0 because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  @NonNull
  public static ActivityExaminationCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExaminationCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExaminationCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot is ignored and the layout params of the XML root are not
    // applied.
    return ViewDataBinding.<ActivityExaminationCreateBinding>inflateInternal(inflater, R.layout.activity_examination_create, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExaminationCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExaminationCreateBinding>inflateInternal(inflater, R.layout.activity_examination_create, null, false, component);
  }

  public static ActivityExaminationCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExaminationCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view is the root of an inflated activity_examination_create
    // layout.
    return (ActivityExaminationCreateBinding)bind(component, view, R.layout.activity_examination_create);
  }
}
