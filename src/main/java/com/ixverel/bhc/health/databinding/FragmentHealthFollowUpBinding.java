/*
 * Declares the views of fragment_health_follow_up that callers can reach, ten in all, plus the
 * HealthFollowUpBean the layout displays. Instances come from inflate or bind, which hand off to
 * ViewDataBinding. FragmentHealthFollowUpBindingImpl is the subclass that fills the fields and
 * implements setData. Its setData stores the bean in mData and schedules a rebind that copies
 * titles and counts into five of the text views. getData simply reads back mData, so it returns
 * null until setData is called.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.HealthFollowUpBean;

public abstract class FragmentHealthFollowUpBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvResidentManager;

  @NonNull
  public final TextView tvCrowdElectronicArchivesTitle;

  @NonNull
  public final TextView tvCrowdFollowUpTotal;

  @NonNull
  public final TextView tvKeyCrowd;

  @NonNull
  public final TextView tvManageNumber;

  @NonNull
  public final TextView tvManageNumberTitle;

  @NonNull
  public final TextView tvSignNumber;

  @NonNull
  public final TextView tvSignNumberTitle;

  @Bindable
  protected HealthFollowUpBean mData;

  /**
   * The Impl passes each view out of its mapped bindings array in this parameter order. Any
   * reorder here must be matched there, or views land in the wrong fields.
   */
  protected FragmentHealthFollowUpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, View divider, RecyclerView rvResidentManager,
      TextView tvCrowdElectronicArchivesTitle, TextView tvCrowdFollowUpTotal, TextView tvKeyCrowd,
      TextView tvManageNumber, TextView tvManageNumberTitle, TextView tvSignNumber,
      TextView tvSignNumberTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.divider = divider;
    this.rvResidentManager = rvResidentManager;
    this.tvCrowdElectronicArchivesTitle = tvCrowdElectronicArchivesTitle;
    this.tvCrowdFollowUpTotal = tvCrowdFollowUpTotal;
    this.tvKeyCrowd = tvKeyCrowd;
    this.tvManageNumber = tvManageNumber;
    this.tvManageNumberTitle = tvManageNumberTitle;
    this.tvSignNumber = tvSignNumber;
    this.tvSignNumberTitle = tvSignNumberTitle;
  }

  /**
   * The Impl implements this: it stores the bean and schedules a rebind, and setVariable with
   * BR.data reaches it as well.
   */
  public abstract void setData(@Nullable HealthFollowUpBean data);

  @Nullable
  public HealthFollowUpBean getData() {
    return mData;
  }

  @NonNull
  public static FragmentHealthFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the view is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHealthFollowUpBinding>inflateInternal(inflater, R.layout.fragment_health_follow_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHealthFollowUpBinding>inflateInternal(inflater, R.layout.fragment_health_follow_up, null, false, component);
  }

  public static FragmentHealthFollowUpBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from fragment_health_follow_up.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthFollowUpBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHealthFollowUpBinding)bind(component, view, R.layout.fragment_health_follow_up);
  }
}
