/*
 * Exposes the toolbar, the list holder and the send button of health_activity_follow_second_list
 * as final fields, and gives static ways to get the binding. Every inflate form ends in
 * inflateInternal with this layout id, and every bind form ends in the base bind with the same id.
 * When no component is passed, the default component is filled in. The subclass supplies the three
 * views, already cast, through the protected constructor.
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
 * Binding for health_activity_follow_second_list: BHCToolbar, bhcCmWidgetIdHolderView, btnSendToFollow.
 */
public abstract class HealthActivityFollowSecondListBinding extends ViewDataBinding {
  /**
   * The field name begins with a capital letter, the same as its type name. Inside this class, a
   * bare BHCToolbar therefore means the field, and the type must be written fully qualified.
   */
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final android.widget.Button btnSendToFollow;

  /**
   * The parameter order, toolbar, holder and button, must match the order in which the subclass
   * passes its casts.
   */
  protected HealthActivityFollowSecondListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView,
      android.widget.Button btnSendToFollow) {
    // The base class is set up before any field is written.
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.btnSendToFollow = btnSendToFollow;
  }

  @NonNull
  public static HealthActivityFollowSecondListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does not attach, so the caller adds the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthActivityFollowSecondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies layout params, and attachToRoot decides whether the tree
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthActivityFollowSecondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to R.layout.health_activity_follow_second_list. The component is
    // passed through, and it may be null.
    return ViewDataBinding.<HealthActivityFollowSecondListBinding>inflateInternal(inflater, R.layout.health_activity_follow_second_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HealthActivityFollowSecondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HealthActivityFollowSecondListBinding>inflateInternal(inflater, R.layout.health_activity_follow_second_list, null, false, component);
  }

  public static HealthActivityFollowSecondListBinding bind(@NonNull View view) {
    // Wraps an existing root of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthActivityFollowSecondListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects that the binding found for view comes from this layout.
    return (HealthActivityFollowSecondListBinding)bind(component, view, R.layout.health_activity_follow_second_list);
  }
}
