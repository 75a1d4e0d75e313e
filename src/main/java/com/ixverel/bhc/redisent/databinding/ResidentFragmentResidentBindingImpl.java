/*
 * Builds the residents tab binding: mapBindings finds the root LinearLayout and ten views with
 * ids, and the constructor passes those ten to the parent class in slot order. mDirtyFlags uses
 * bit 0x1 for the residentFragment variable and bit 0x2 for full invalidation, guarded by
 * synchronizing on the binding. setResidentFragment and invalidateAll set bits and schedule
 * executeBindings, which clears them. No expression reads the fragment, so a rebind changes no
 * view.
 */
package com.ixverel.bhc.redisent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;

/**
 * resident_fragment_resident: the root at slot 0 and the views with ids after it.
 */
public class ResidentFragmentResidentBindingImpl extends ResidentFragmentResidentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to its slot in the bindings array, 1 to 10, and this order must match the casts
    // passed to the super constructor.
    sViewsWithIds.put(R.id.BHC_toolbar, 1);
    sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 2);
    sViewsWithIds.put(R.id.resident_et_search, 3);
    sViewsWithIds.put(R.id.resident_tab, 4);
    sViewsWithIds.put(R.id.resident_tab_divider, 5);
    sViewsWithIds.put(R.id.resident_tab_resident_manager, 6);
    sViewsWithIds.put(R.id.resident_tab_resident_manager_divider, 7);
    sViewsWithIds.put(R.id.resident_tab_resident_other, 8);
    sViewsWithIds.put(R.id.resident_tab_resident_other_divider, 9);
    sViewsWithIds.put(R.id.tv_notice_new_resident, 10);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ResidentFragmentResidentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root at 0 plus ten views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ResidentFragmentResidentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the actual view type at that slot, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
        , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView) bindings[2]
        , (com.ixverel.bhc.base.widget.BHCSearchEditView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidation bit and is kept apart from 0x1, the residentFragment bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.residentFragment is accepted. Any other id returns false, so the caller can tell the
    // value was ignored.
    if (BR.residentFragment == variableId) {
      setResidentFragment((com.ixverel.bhc.resident.ResidentFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResidentFragment(@Nullable com.ixverel.bhc.resident.ResidentFragment ResidentFragment) {
    // The field is set first, then bit 0x1. notifyPropertyChanged tells listeners of
    // BR.residentFragment before the rebind is scheduled.
    this.mResidentFragment = ResidentFragment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.residentFragment);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No bit is tested here. Whether the flags are 0x1, 0x2 or 0x3, the views are left unchanged
    // and the flags simply return to 0.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
