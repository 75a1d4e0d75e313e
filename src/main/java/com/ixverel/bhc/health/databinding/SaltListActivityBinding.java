/*
 * Holds final references to the toolbar, a ListHolderView and an add button of salt_list_activity,
 * set once by the subclass constructor. inflate builds a new tree from the layout and bind wraps
 * an existing one. Both hand the layout id to ViewDataBinding, using the default component unless
 * one is passed.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.R;

public abstract class SaltListActivityBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  /**
   * Only the reference to the ListHolderView is held here; its behaviour lives in its own class.
   */
  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final Button btnAddControlSalt;

  /**
   * The order of the three views must match the super call in SaltListActivityBindingImpl, which
   * reads slots 1, 2 and 3.
   */
  protected SaltListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView, Button btnAddControlSalt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.btnAddControlSalt = btnAddControlSalt;
  }

  /**
   * Builds a detached tree: no parent, not attached, default component.
   */
  @NonNull
  public static SaltListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SaltListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SaltListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in inflateInternal with R.layout.salt_list_activity.
    return ViewDataBinding.<SaltListActivityBinding>inflateInternal(inflater, R.layout.salt_list_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SaltListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SaltListActivityBinding>inflateInternal(inflater, R.layout.salt_list_activity, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from salt_list_activity.
   */
  public static SaltListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaltListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast back.
    return (SaltListActivityBinding)bind(component, view, R.layout.salt_list_activity);
  }
}
