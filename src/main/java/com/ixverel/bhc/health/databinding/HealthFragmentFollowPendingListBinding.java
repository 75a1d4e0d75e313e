/*
 * Declares the typed handle for health_fragment_follow_pending_list, exposing the list holder view
 * and the search edit view as final fields fixed at construction. All inflate overloads pass this
 * layout id to inflateInternal, and the ones without a component argument take DataBindingUtil's
 * default. bind attaches a binding to a view tree inflated earlier from the same layout.
 * Subclasses supply the views and the observable field count through the protected constructor.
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
 * Binding for health_fragment_follow_pending_list: bhcCmWidgetIdHolderView, bhcFollowPendingSearchEditview.
 */
public abstract class HealthFragmentFollowPendingListBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final com.ixverel.bhc.base.widget.BHCSearchEditView bhcFollowPendingSearchEditview;

  protected HealthFragmentFollowPendingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView,
      com.ixverel.bhc.base.widget.BHCSearchEditView bhcFollowPendingSearchEditview) {
    // The superclass gets the component, root and observable field count before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.bhcFollowPendingSearchEditview = bhcFollowPendingSearchEditview;
  }

  @NonNull
  public static HealthFragmentFollowPendingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthFragmentFollowPendingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only root and attachToRoot are forwarded; the default component fills the last argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthFragmentFollowPendingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthFragmentFollowPendingListBinding>inflateInternal(inflater, R.layout.health_fragment_follow_pending_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HealthFragmentFollowPendingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the caller adds the returned root view to a container itself.
    return ViewDataBinding.<HealthFragmentFollowPendingListBinding>inflateInternal(inflater, R.layout.health_fragment_follow_pending_list, null, false, component);
  }

  public static HealthFragmentFollowPendingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthFragmentFollowPendingListBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for this layout id over view and casts it to this type.
    return (HealthFragmentFollowPendingListBinding)bind(component, view, R.layout.health_fragment_follow_pending_list);
  }
}
