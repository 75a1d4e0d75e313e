/*
 * Declares the binding for the physique list item layout, holding its two TextViews, its flow
 * layout and the bindable Physique; a concrete subclass supplies setPhysique and the binding
 * logic. Every static inflate and bind method routes to inflateInternal or bind with
 * R.layout.item_physique. The forms without a component parameter add DataBindingUtil's default
 * component.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.Physique;
import com.ixverel.bhc.base.widget.BHCFlowLayout;

public abstract class ItemPhysiqueBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemFollowListDetailLastTime;

  @NonNull
  public final TextView itemFollowListDetailName;

  @NonNull
  public final BHCFlowLayout mPhysiqueResultFlowly;

  /**
   * Set only through the subclass's setPhysique; getPhysique returns it unchanged, so it is null
   * until a value is set.
   */
  @Bindable
  protected Physique mPhysique;

  protected ItemPhysiqueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemFollowListDetailLastTime, TextView itemFollowListDetailName,
      BHCFlowLayout mPhysiqueResultFlowly) {
    // The base class receives the local field count before the views are stored. The view fields
    // are final, so a binding's views never change after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFollowListDetailLastTime = itemFollowListDetailLastTime;
    this.itemFollowListDetailName = itemFollowListDetailName;
    this.mPhysiqueResultFlowly = mPhysiqueResultFlowly;
  }

  public abstract void setPhysique(@Nullable Physique physique);

  @Nullable
  public Physique getPhysique() {
    return mPhysique;
  }

  @NonNull
  public static ItemPhysiqueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with a null root and false it
    // comes back detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhysiqueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPhysiqueBinding>inflateInternal(inflater, R.layout.item_physique, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhysiqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhysiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPhysiqueBinding>inflateInternal(inflater, R.layout.item_physique, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_physique layout, since the result is cast to
   * this type.
   */
  public static ItemPhysiqueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhysiqueBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPhysiqueBinding)bind(component, view, R.layout.item_physique);
  }
}
