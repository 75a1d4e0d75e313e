/*
 * Implements the label group binding. It finds the row's views, hands the four with ids to the
 * base constructor and keeps the title text view, which has no id, then shows the LabelItem's name
 * there. setIsHide, setLabelItem and invalidateAll set bits 0x1, 0x2 and 0x4 of mDirtyFlags and
 * ask for a rebind. executeBindings takes and clears those bits under the object's lock. Only bits
 * 0x2 and 0x4 lead to a view update, so a new hide flag by itself changes nothing on screen.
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
 * resident_list_item_resident_label: the root at slot 0 and the views with ids after it.
 */
public class ResidentListItemResidentLabelBindingImpl extends ResidentListItemResidentLabelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is the root, and
    // slot 5 is the title text view, found by its binding tag.
    sViewsWithIds.put(R.id.iv_residen_tlabel_arrow, 1);
    sViewsWithIds.put(R.id.resident_item_divider_resident_label, 2);
    sViewsWithIds.put(R.id.resident_item_rv_child_label, 3);
    sViewsWithIds.put(R.id.rl_resident_label_group, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView5;

  public ResidentListItemResidentLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count: the root, the four views with ids and the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ResidentListItemResidentLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    if (BR.isHide == variableId) {
      // The Boolean cast is unboxed for the primitive setter, so a null variable for isHide throws
      // NullPointerException.
      setIsHide((Boolean) variable);
    } else if (BR.labelItem == variableId) {
      setLabelItem((com.ixverel.bhc.resident.residentLabel.bean.ResidentLabel.LabelItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsHide(boolean IsHide) {
    this.mIsHide = IsHide;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.isHide);
    super.requestRebind();
  }

  @Override
  public void setLabelItem(@Nullable com.ixverel.bhc.resident.residentLabel.bean.ResidentLabel.LabelItem LabelItem) {
    this.mLabelItem = LabelItem;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.labelItem);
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
      mDirtyFlags = 0;
    }
    // 0x6 covers a new LabelItem (0x2) and invalidateAll (0x4). After setIsHide alone the flags
    // are 0x1, and 0x1 & 0x6 is 0, so nothing is written.
    if ((dirtyFlags & 0x6L) != 0) {
      com.ixverel.bhc.resident.residentLabel.bean.ResidentLabel.LabelItem labelItem = mLabelItem;
      String text5 = null;
      if (labelItem != null) {
        // A null LabelItem leaves text5 null, and the title gets null text.
        text5 = labelItem.name;
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, text5);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
