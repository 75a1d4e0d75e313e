/*
 * Declares the typed view holder for the physique user list screen: an ActivityHeaderView, a
 * MagicIndicator and a FixedViewPager, with static factories for the activity_physique_user_list
 * layout. It holds no bindable variable. The factories without a component argument call their
 * overloads with DataBindingUtil's default component, and those overloads inflate or bind the
 * layout resource and return this type.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.widget.FixedViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityPhysiqueUserListBinding extends ViewDataBinding {
  @NonNull
  public final ActivityHeaderView mPhysiqueAhv;

  @NonNull
  public final MagicIndicator mPhysiqueIndicator;

  @NonNull
  public final FixedViewPager mPhysiqueVp;

  /**
   * Views arrive from a subclass that has found them in the layout; the final fields keep them for
   * the binding's lifetime.
   */
  protected ActivityPhysiqueUserListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActivityHeaderView mPhysiqueAhv, MagicIndicator mPhysiqueIndicator,
      FixedViewPager mPhysiqueVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mPhysiqueAhv = mPhysiqueAhv;
    this.mPhysiqueIndicator = mPhysiqueIndicator;
    this.mPhysiqueVp = mPhysiqueVp;
  }

  @NonNull
  public static ActivityPhysiqueUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhysiqueUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhysiqueUserListBinding>inflateInternal(inflater, R.layout.activity_physique_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhysiqueUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhysiqueUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the inflated layout detached from any container.
    return ViewDataBinding.<ActivityPhysiqueUserListBinding>inflateInternal(inflater, R.layout.activity_physique_user_list, null, false, component);
  }

  public static ActivityPhysiqueUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhysiqueUserListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding the base class returns for this view and layout id to this type.
    return (ActivityPhysiqueUserListBinding)bind(component, view, R.layout.activity_physique_user_list);
  }
}
