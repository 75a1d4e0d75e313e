/*
 * Holds typed references to the views of the residents tab layout, together with a bindable
 * ResidentFragment variable. The views are a toolbar, a list holder, a search box, a tab row with
 * two TextView tabs and three divider Views, and a notice TextView. inflate creates the tree from
 * resident_fragment_resident, and bind wraps a tree that already exists. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones. The view references
 * are fixed by the constructor. The fragment variable changes only through the abstract setter
 * that the subclass implements, and getResidentFragment reads it back.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.ResidentFragment;

/**
 * Binding for the resident_fragment_resident layout: the residents tab
 */
public abstract class ResidentFragmentResidentBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final BHCSearchEditView residentEtSearch;

  @NonNull
  public final LinearLayout residentTab;

  @NonNull
  public final View residentTabDivider;

  @NonNull
  public final TextView residentTabResidentManager;

  @NonNull
  public final View residentTabResidentManagerDivider;

  @NonNull
  public final TextView residentTabResidentOther;

  @NonNull
  public final View residentTabResidentOtherDivider;

  @NonNull
  public final TextView tvNoticeNewResident;

  @Bindable
  protected ResidentFragment mResidentFragment;

  /**
   * The arguments are positional. The subclass passes bindings slots 1 to 10 in this same order,
   * so reordering either side would assign the wrong views to these fields.
   */
  protected ResidentFragmentResidentBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView, BHCSearchEditView residentEtSearch, LinearLayout residentTab, View residentTabDivider, TextView residentTabResidentManager, View residentTabResidentManagerDivider, TextView residentTabResidentOther, View residentTabResidentOtherDivider, TextView tvNoticeNewResident) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.residentEtSearch = residentEtSearch;
    this.residentTab = residentTab;
    this.residentTabDivider = residentTabDivider;
    this.residentTabResidentManager = residentTabResidentManager;
    this.residentTabResidentManagerDivider = residentTabResidentManagerDivider;
    this.residentTabResidentOther = residentTabResidentOther;
    this.residentTabResidentOtherDivider = residentTabResidentOtherDivider;
    this.tvNoticeNewResident = tvNoticeNewResident;
  }

  /**
   * The subclass implements this setter and also marks the binding dirty. Assigning
   * mResidentFragment directly would skip that step and the change notification.
   */
  public abstract void setResidentFragment(@Nullable ResidentFragment residentFragment);

  @Nullable
  public ResidentFragment getResidentFragment() {
    // Returns null until a fragment has been set.
    return mResidentFragment;
  }

  @NonNull
  public static ResidentFragmentResidentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentResidentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the tree and its binding for this layout id. root is attached to only
    // when attachToRoot is true.
    return ViewDataBinding.<ResidentFragmentResidentBinding>inflateInternal(inflater, R.layout.resident_fragment_resident, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentFragmentResidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentFragmentResidentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the tree is returned detached.
    return ViewDataBinding.<ResidentFragmentResidentBinding>inflateInternal(inflater, R.layout.resident_fragment_resident, null, false, component);
  }

  public static ResidentFragmentResidentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentFragmentResidentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree from this layout, because the result is cast to this
    // type.
    return (ResidentFragmentResidentBinding) bind(component, view, R.layout.resident_fragment_resident);
  }

}
