/*
 * Declares the binding for one row of the pending follow-up list. It exposes the confirm
 * description text view, the sex/gender text view and a linear layout as public final fields. It
 * also holds a FollowPendingBean, which the concrete subclass stores and reads on refresh.
 * Instances come from inflating the row layout through an inflate overload, or from bind on a view
 * already inflated from it. Overloads without a component pass DataBindingUtil's default component
 * on.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for health_item_follow_pending_list: itemFragmentFollowConfirmDes, itemFragmentFollowListFlow, itemFragmentFollowSexGender; variables bean.
 */
public abstract class HealthItemFollowPendingListBinding extends ViewDataBinding {
  /**
   * The three view fields are assigned once in the constructor from the subclass's slot array and
   * stay fixed. The refresh never writes to them; only the name view at slot 4 is bound to the
   * bean.
   */
  @NonNull
  public final android.widget.TextView itemFragmentFollowConfirmDes;

  /**
   * This is a layout, not a text view. The subclass casts slot 2 to LinearLayout, so the view with
   * this id in the row layout must be one.
   */
  @NonNull
  public final android.widget.LinearLayout itemFragmentFollowListFlow;

  @NonNull
  public final android.widget.TextView itemFragmentFollowSexGender;

  /**
   * Null until setBean runs; getBean returns the reference last stored.
   */
  @Bindable
  protected com.ixverel.bhc.health.follow.bean.FollowPendingBean mBean;

  protected HealthItemFollowPendingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView itemFragmentFollowConfirmDes,
      android.widget.LinearLayout itemFragmentFollowListFlow,
      android.widget.TextView itemFragmentFollowSexGender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFragmentFollowConfirmDes = itemFragmentFollowConfirmDes;
    this.itemFragmentFollowListFlow = itemFragmentFollowListFlow;
    this.itemFragmentFollowSexGender = itemFragmentFollowSexGender;
  }

  public abstract void setBean(@Nullable com.ixverel.bhc.health.follow.bean.FollowPendingBean bean);

  @Nullable
  public com.ixverel.bhc.health.follow.bean.FollowPendingBean getBean() {
    return mBean;
  }

  @NonNull
  public static HealthItemFollowPendingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthItemFollowPendingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. Here root supplies layout parameters, and attachToRoot
    // decides whether the row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthItemFollowPendingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthItemFollowPendingListBinding>inflateInternal(inflater, R.layout.health_item_follow_pending_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HealthItemFollowPendingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root.
    return ViewDataBinding.<HealthItemFollowPendingListBinding>inflateInternal(inflater, R.layout.health_item_follow_pending_list, null, false, component);
  }

  public static HealthItemFollowPendingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthItemFollowPendingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding is built for the view, and the cast narrows it to this
    // type.
    return (HealthItemFollowPendingListBinding)bind(component, view, R.layout.health_item_follow_pending_list);
  }
}
