/*
 * Concrete binding for one team signing row: it maps the root and one TextView into two slots and
 * shows the bean's name in that TextView. setBean sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock and rewrites the name when either bit
 * is present. Apart from the field and the flags, no state is kept.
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
 * resident_fragment_resident_team_sign_item: the root at slot 0 and the views with ids after it.
 */
public class ResidentFragmentResidentTeamSignItemBindingImpl extends ResidentFragmentResidentTeamSignItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No ids are registered; mapBindings fills slot 1 with the name TextView from the layout itself.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public ResidentFragmentResidentTeamSignItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the root and 1 is the name view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ResidentFragmentResidentTeamSignItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class takes no view handles, so only the root and a local field count of 0 are
    // passed.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // The tag only served to place the view in its slot and is cleared once the view is held.
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Ensures the first pass writes the name view even if no bean is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full invalidation and is distinct from the bean bit 0x1.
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
    // Only the bean id is recognised; other ids return false, and a value of another type fails
    // the cast.
    if (BR.bean == variableId) {
      setBean((com.ixverel.bhc.resident.bean.ResidentTeamSignListBean.ResultsBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.ixverel.bhc.resident.bean.ResidentTeamSignListBean.ResultsBean Bean) {
    // The bean is stored before its dirty bit is set, so the scheduled pass reads the new value.
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of the bean change, then schedules executeBindings rather than writing
    // the view now.
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags inside the lock means a bean set during the update raises a new bit and
      // another pass.
      mDirtyFlags = 0;
    }
    // Example: flags 0x1 (bean set) and flags 0x2 (invalidated) both give a nonzero result with
    // mask 0x3, so the name is rewritten in either case.
    if ((dirtyFlags & 0x3L) != 0) {
      com.ixverel.bhc.resident.bean.ResidentTeamSignListBean.ResultsBean bean = mBean;
      String text1 = null;
      // A null bean leaves text1 null, which clears the view instead of showing an older name.
      if (bean != null) {
        text1 = bean.getName();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text1);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
