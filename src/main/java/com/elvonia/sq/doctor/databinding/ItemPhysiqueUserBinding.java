/*
 * Declares the binding for the physique user item layout. Its final fields expose the age and name
 * TextViews, the avatar ImageView, the container LinearLayout and the tag flow layout, next to the
 * bindable PhysiqueUser. A concrete subclass implements setPhysiqueUser and fills the views. The
 * static inflate and bind overloads tie every caller to R.layout.item_physique_user, and the forms
 * without a component use DataBindingUtil's default.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PhysiqueUser;
import com.ixverel.bhc.base.widget.BHCFlowLayout;

public abstract class ItemPhysiqueUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView mPhysiqueAge;

  @NonNull
  public final ImageView mPhysiqueAvatar;

  @NonNull
  public final LinearLayout mPhysiqueLlayout;

  @NonNull
  public final TextView mPhysiqueName;

  @NonNull
  public final BHCFlowLayout mPhysiqueResultFlowly;

  /**
   * getPhysiqueUser reads it back. It stays null until setPhysiqueUser has run, and a null user is
   * allowed.
   */
  @Bindable
  protected PhysiqueUser mPhysiqueUser;

  protected ItemPhysiqueUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mPhysiqueAge, ImageView mPhysiqueAvatar, LinearLayout mPhysiqueLlayout,
      TextView mPhysiqueName, BHCFlowLayout mPhysiqueResultFlowly) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view reference is stored once here and never reassigned, so callers may keep them for
    // the binding's lifetime.
    this.mPhysiqueAge = mPhysiqueAge;
    this.mPhysiqueAvatar = mPhysiqueAvatar;
    this.mPhysiqueLlayout = mPhysiqueLlayout;
    this.mPhysiqueName = mPhysiqueName;
    this.mPhysiqueResultFlowly = mPhysiqueResultFlowly;
  }

  public abstract void setPhysiqueUser(@Nullable PhysiqueUser physiqueUser);

  @Nullable
  public PhysiqueUser getPhysiqueUser() {
    return mPhysiqueUser;
  }

  @NonNull
  public static ItemPhysiqueUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the new layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhysiqueUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPhysiqueUserBinding>inflateInternal(inflater, R.layout.item_physique_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhysiqueUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhysiqueUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the binding's root view
    // itself.
    return ViewDataBinding.<ItemPhysiqueUserBinding>inflateInternal(inflater, R.layout.item_physique_user, null, false, component);
  }

  public static ItemPhysiqueUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhysiqueUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_physique_user.
    return (ItemPhysiqueUserBinding)bind(component, view, R.layout.item_physique_user);
  }
}
