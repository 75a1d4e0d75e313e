/*
 * Builds the label screen binding by mapping its layout into a sixteen-slot array and passing
 * slots 1 to 15 to the parent's fields, while it keeps the root LinearLayout from slot 0
 * privately. The layout binds no variables, so the dirty mask carries only a single invalidate-all
 * bit. executeBindings clears that bit without touching any view, so the binding does no work
 * after setup except to report whether a pass is pending.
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
 * resident_activity_resident_detail_label: the root at slot 0 and the views with ids after it.
 */
public class ResidentActivityResidentDetailLabelBindingImpl extends ResidentActivityResidentDetailLabelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each entry maps a view id to its array slot, and each slot must match the index cast in the
    // private constructor. For example, BHC_toolbar goes to slot 1 and is read back as
    // bindings[1].
    sViewsWithIds.put(R.id.BHC_toolbar, 1);
    sViewsWithIds.put(R.id.btn_resident_detail_label_cancel, 2);
    sViewsWithIds.put(R.id.btn_resident_detail_label_save, 3);
    sViewsWithIds.put(R.id.btn_resident_detail_label_sync, 4);
    sViewsWithIds.put(R.id.ll_resident_detail_label_sync, 5);
    sViewsWithIds.put(R.id.resident_detail_label_fl_crow, 6);
    sViewsWithIds.put(R.id.resident_detail_label_fl_disease, 7);
    sViewsWithIds.put(R.id.resident_detail_label_fl_remark, 8);
    sViewsWithIds.put(R.id.resident_detail_label_ll_crow, 9);
    sViewsWithIds.put(R.id.resident_detail_label_ll_disease, 10);
    sViewsWithIds.put(R.id.resident_detail_label_ll_remark, 11);
    sViewsWithIds.put(R.id.tv_crow_label, 12);
    sViewsWithIds.put(R.id.tv_sync_desc, 13);
    sViewsWithIds.put(R.id.tv_sync_resident_label, 14);
    sViewsWithIds.put(R.id.view_crow_divider, 15);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ResidentActivityResidentDetailLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the root at slot 0 plus the fifteen id mappings above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ResidentActivityResidentDetailLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 passed here is the count of observed local fields, so onFieldChange is never needed.
    super(bindingComponent, root, 0
        , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (com.ixverel.bhc.base.widget.BHCFlowLayout) bindings[6]
        , (com.ixverel.bhc.base.widget.BHCFlowLayout) bindings[7]
        , (com.ixverel.bhc.base.widget.BHCFlowLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.view.View) bindings[15]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's lookup tag; setRootTag then records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the only flag bit in use, so hasPendingBindings reports true until the first pass
      // runs.
      mDirtyFlags = 0x1L;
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
    // The layout has no variables, so every id is rejected and false tells the caller that nothing
    // was set.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change notification can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags is the whole pass here; the zeroing is what makes
    // hasPendingBindings return false afterwards.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
