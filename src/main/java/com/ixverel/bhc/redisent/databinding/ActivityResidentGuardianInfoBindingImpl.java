/*
 * Finds the guardian screen's four views by id and wires the button so that a click calls
 * confirm() on the bound activity. The activity is the only variable: setting it flags a change
 * and requests a rebind. executeBindings only clears the flags, because the click listener reads
 * the field at click time instead of writing to views. Until an activity is set, clicks do
 * nothing.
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
 * activity_resident_guardian_info: the root at slot 0 and the views with ids after it.
 */
public class ActivityResidentGuardianInfoBindingImpl extends ActivityResidentGuardianInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Uses slots 1 to 4, which the private constructor reads back by these numbers; slot 0 is the
    // root.
    sViewsWithIds.put(R.id.BHC_toolbar, 1);
    sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 2);
    sViewsWithIds.put(R.id.resident_guardian_info_bt, 3);
    sViewsWithIds.put(R.id.resident_id_card_et, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityResidentGuardianInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses 5 slots: the root plus four views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityResidentGuardianInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
        , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView) bindings[2]
        , (android.widget.Button) bindings[3]
        , (com.ixverel.bhc.base.widget.edit_text.IdCardEditText) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The listener reads mResidentGuardianInfoActivity on each click, so an activity set after
    // construction is used without registering again. Before that, the null check turns the click
    // into a no-op.
    this.residentGuardianInfoBt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mResidentGuardianInfoActivity != null) {
          mResidentGuardianInfoActivity.confirm();
        }
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate bit; 0x1 is the activity bit set in the setter.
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
    // Only BR.residentGuardianInfoActivity is accepted; a non-null value of another type fails the
    // cast with ClassCastException.
    if (BR.residentGuardianInfoActivity == variableId) {
      setResidentGuardianInfoActivity((com.ixverel.bhc.resident.residentGuardianInfo.ResidentGuardianInfoActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResidentGuardianInfoActivity(@Nullable com.ixverel.bhc.resident.residentGuardianInfo.ResidentGuardianInfoActivity ResidentGuardianInfoActivity) {
    this.mResidentGuardianInfoActivity = ResidentGuardianInfoActivity;
    synchronized(this) {
      // Marks the change; listeners of BR.residentGuardianInfoActivity are told before the rebind
      // is requested.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.residentGuardianInfoActivity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, since the local field count is 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared under the lock; the copy is not used further because no
      // view is written from the activity.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
