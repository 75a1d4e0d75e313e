/*
 * Fills the fields of the resident-management result binding and tracks pending work in a bit mask
 * guarded by the object's lock. The constructor has mapBindings walk the inflated tree into a
 * ten-slot array, guided by sViewsWithIds. It casts each slot into the parent constructor and then
 * calls invalidateAll. Setting managedResident, directly or through setVariable, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings only takes and clears the
 * mask, so neither path changes any view.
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
 * activity_resident_management_result: the root at slot 0 and the views with ids after it.
 */
public class ActivityResidentManagementResultBindingImpl extends ActivityResidentManagementResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.BHC_toolbar, 1);
    sViewsWithIds.put(R.id.resident_management_result_hint1_tv, 2);
    sViewsWithIds.put(R.id.resident_management_result_hint_tv, 3);
    sViewsWithIds.put(R.id.resident_management_result_im, 4);
    sViewsWithIds.put(R.id.resident_management_result_item1_value_tv, 5);
    sViewsWithIds.put(R.id.resident_management_result_item2_value_tv, 6);
    sViewsWithIds.put(R.id.resident_management_result_item3_value_tv, 7);
    sViewsWithIds.put(R.id.resident_management_result_item4_value_tv, 8);
    sViewsWithIds.put(R.id.resident_management_result_tv, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityResidentManagementResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover the root at 0 plus the nine id-mapped views at 1 through 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityResidentManagementResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.Button) bindings[9]
        );
    // The root is kept privately as a LinearLayout, and this cast fails if the layout's root is
    // any other type.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view, so the view no longer carries that
    // marker.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns the mask rather than ORing into it, so an earlier 0x1 bit is dropped. The
      // mask is still nonzero, which is all hasPendingBindings checks.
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
    if (BR.managedResident == variableId) {
      // Because of the cast and the unboxing, a null or non-Boolean value throws an exception
      // instead of returning false.
      setManagedResident((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setManagedResident(boolean ManagedResident) {
    this.mManagedResident = ManagedResident;
    synchronized(this) {
      // The bit is set under the same lock that executeBindings uses to read and clear the mask,
      // so the two cannot interleave and lose it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.managedResident);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and no field change can arrive
    // here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is taken and zeroed in one locked step, so a setter that runs afterwards starts a
      // fresh pending bind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
