/*
 * Holds the sign-list screen's toolbar, list holder view and save button as public final fields,
 * so callers reach them without looking them up. It also gives inflate and bind entry points for
 * the model_activity_sign_list layout. Each inflate overload ends in inflateInternal with that
 * layout id, and the ones without a component pass DataBindingUtil's default. The subclass
 * constructor fills the three fields from the mapped view slots, and no data variable is declared.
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
 * Binding for model_activity_sign_list: BHCToolbar, bhcCmWidgetIdHolderView, bhcSignListSaveBtn.
 */
public abstract class ModelActivitySignListBinding extends ViewDataBinding {
  /**
   * The three views are fixed at construction and never replaced, so a reference taken once stays
   * valid for the binding's life.
   */
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final android.widget.Button bhcSignListSaveBtn;

  protected ModelActivitySignListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView,
      android.widget.Button bhcSignListSaveBtn) {
    // _localFieldCount is passed up as the number of observable fields this binding may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.bhcSignListSaveBtn = bhcSignListSaveBtn;
  }

  @NonNull
  public static ModelActivitySignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModelActivitySignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModelActivitySignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root as its child.
    return ViewDataBinding.<ModelActivitySignListBinding>inflateInternal(inflater, R.layout.model_activity_sign_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ModelActivitySignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is left unattached and gets no layout params from a parent.
    return ViewDataBinding.<ModelActivitySignListBinding>inflateInternal(inflater, R.layout.model_activity_sign_list, null, false, component);
  }

  public static ModelActivitySignListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelActivitySignListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a model_activity_sign_list layout.
    return (ModelActivitySignListBinding)bind(component, view, R.layout.model_activity_sign_list);
  }
}
