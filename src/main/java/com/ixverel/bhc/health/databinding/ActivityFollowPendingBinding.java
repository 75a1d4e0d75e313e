/*
 * Gives typed access to the toolbar, a MagicIndicator and a FixedViewPager in
 * activity_follow_pending, plus the static ways to get such a binding. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with this layout id. Each bind overload ends in
 * ViewDataBinding.bind with the same id. The short forms only add DataBindingUtil's default
 * component. The concrete subclass hands the found views to the protected constructor, which
 * stores them in final fields.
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
 * Binding for activity_follow_pending: BHCToolbar, mFollowPendingIndicator, mFollowPendingVp.
 */
public abstract class ActivityFollowPendingBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  /**
   * Typed as the indicator library's MagicIndicator, so callers reach its API without a cast.
   */
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator mFollowPendingIndicator;

  @NonNull
  public final com.ixverel.bhc.base.widget.FixedViewPager mFollowPendingVp;

  /**
   * Parameter order matches the subclass's slots 1, 2 and 3; the local field count is passed
   * through to ViewDataBinding unchanged.
   */
  protected ActivityFollowPendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      net.lucode.hackware.magicindicator.MagicIndicator mFollowPendingIndicator,
      com.ixverel.bhc.base.widget.FixedViewPager mFollowPendingVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.mFollowPendingIndicator = mFollowPendingIndicator;
    this.mFollowPendingVp = mFollowPendingVp;
  }

  @NonNull
  public static ActivityFollowPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, which inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFollowPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowPendingBinding>inflateInternal(inflater, R.layout.activity_follow_pending, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFollowPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, and the caller must
    // attach it.
    return ViewDataBinding.<ActivityFollowPendingBinding>inflateInternal(inflater, R.layout.activity_follow_pending, null, false, component);
  }

  public static ActivityFollowPendingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowPendingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_follow_pending, the layout id passed
    // along here.
    return (ActivityFollowPendingBinding)bind(component, view, R.layout.activity_follow_pending);
  }
}
