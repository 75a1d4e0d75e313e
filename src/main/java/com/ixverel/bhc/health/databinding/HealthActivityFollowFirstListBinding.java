/*
 * Declares the binding type for the first follow-up list layout. It exposes a toolbar, a
 * ListHolderView and a Button as public final fields, set once through the constructor. Each
 * inflate overload ends in inflateInternal with R.layout.health_activity_follow_first_list, and
 * the bind overloads wrap a view that already exists. The overloads without a component fall back
 * to DataBindingUtil's default component. No variables are declared, so callers reach the screen
 * only through these three view fields.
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

public abstract class HealthActivityFollowFirstListBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final Button btnSendToFollow;

  /**
   * Called by the concrete binding with the views mapped from the layout, in the order toolbar,
   * holder view, button.
   */
  protected HealthActivityFollowFirstListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView,
      Button btnSendToFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.btnSendToFollow = btnSendToFollow;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; otherwise root only guides
   * inflation.
   */
  @NonNull
  public static HealthActivityFollowFirstListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthActivityFollowFirstListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthActivityFollowFirstListBinding>inflateInternal(inflater, R.layout.health_activity_follow_first_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds the returned root view itself.
   */
  @NonNull
  public static HealthActivityFollowFirstListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthActivityFollowFirstListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HealthActivityFollowFirstListBinding>inflateInternal(inflater, R.layout.health_activity_follow_first_list, null, false, component);
  }

  /**
   * The view must be the root of a view tree inflated from health_activity_follow_first_list.
   */
  public static HealthActivityFollowFirstListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthActivityFollowFirstListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HealthActivityFollowFirstListBinding)bind(component, view, R.layout.health_activity_follow_first_list);
  }
}
