/*
 * Turns the four row inputs into view state, with one dirty bit for each input: bean 0x1, isMyself
 * 0x2, have 0x4, addHave 0x8, plus 0x10 for a full invalidation. Each setter stores its value,
 * sets its bit under the lock, notifies the property and requests a rebind. executeBindings then
 * takes and clears the mask. It sets the id-less TextView in slot 13 from the bean's name and the
 * add view's visibility from isMyself. The constructor maps fourteen slots and invalidates all, so
 * the first pass fills both.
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
 * resident_activity_resident_family_manage_item: the root at slot 0 and the views with ids after it.
 */
public class ResidentActivityResidentFamilyManageItemBindingImpl extends ResidentActivityResidentFamilyManageItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 12 here must match the bindings[] indices in the private constructor. Slot 13 has
    // no id and is found by its binding tag.
    sViewsWithIds.put(R.id.resident_check_box_im, 1);
    sViewsWithIds.put(R.id.resident_check_box_ll, 2);
    sViewsWithIds.put(R.id.resident_family_item_add_tv, 3);
    sViewsWithIds.put(R.id.resident_family_item_doctor_hospital_info_ll, 4);
    sViewsWithIds.put(R.id.resident_family_item_doctor_hospital_info_tv, 5);
    sViewsWithIds.put(R.id.resident_family_item_doctor_name_hint_tv, 6);
    sViewsWithIds.put(R.id.resident_family_item_doctor_name_tv, 7);
    sViewsWithIds.put(R.id.resident_family_item_file_status_tv, 8);
    sViewsWithIds.put(R.id.resident_family_item_perfect_id_card_tv, 9);
    sViewsWithIds.put(R.id.resident_family_item_resident_mobile_tv, 10);
    sViewsWithIds.put(R.id.resident_family_item_sign_status_tv, 11);
    sViewsWithIds.put(R.id.resident_manage_item_ll, 12);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView13;

  public ResidentActivityResidentFamilyManageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 = the root at slot 0, the twelve ids, and the tagged TextView at slot 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ResidentActivityResidentFamilyManageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView13 = (android.widget.TextView) bindings[13];
    // Clears the tag that was used to find slot 13 once the view is captured.
    this.mboundView13.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is none of the input bits, but it falls inside both masks, 0x11 and 0x12, so one
      // invalidation reruns both blocks of executeBindings.
      mDirtyFlags = 0x10L;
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
    if (BR.bean == variableId) {
      setBean((com.ixverel.bhc.resident.bean.ResidentFamilyManageItemBean) variable);
    } else if (BR.isMyself == variableId) {
      // Unboxes, so a null variable throws NullPointerException. A value of the wrong type throws
      // ClassCastException here and in the other branches.
      setIsMyself((Boolean) variable);
    } else if (BR.have == variableId) {
      setHave((String) variable);
    } else if (BR.addHave == variableId) {
      setAddHave((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.ixverel.bhc.resident.bean.ResidentFamilyManageItemBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // Bit 0x1 is the only input bit in mask 0x11, so setting the bean alone refreshes only the
      // name text.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  @Override
  public void setIsMyself(boolean IsMyself) {
    this.mIsMyself = IsMyself;
    synchronized(this) {
      // Bit 0x2 is the only input bit in mask 0x12, so this refreshes only the add view's
      // visibility.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isMyself);
    super.requestRebind();
  }

  @Override
  public void setHave(@Nullable String Have) {
    this.mHave = Have;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.have);
    super.requestRebind();
  }

  @Override
  public void setAddHave(@Nullable String AddHave) {
    this.mAddHave = AddHave;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.addHave);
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
      // Taking and zeroing the flags under one lock keeps any bit that a concurrent setter sets
      // after this point for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after only setBean, flags = 0x1; 0x1 & 0x11 is non-zero, so the name is applied,
    // while 0x1 & 0x12 = 0 leaves visibility as it was.
    if ((dirtyFlags & 0x11L) != 0) {
      com.ixverel.bhc.resident.bean.ResidentFamilyManageItemBean bean = mBean;
      String text13 = null;
      // The name is read straight from the bean's field. A null bean leaves text13 null, so the
      // text is set to null without throwing.
      if (bean != null) {
        text13 = bean.name;
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, text13);
    }
    // Only the resident's own row carries the add-member button.
    if ((dirtyFlags & 0x12L) != 0) {
      // Example: after setIsMyself(false) alone, flags 0x2 passes the 0x12 test and the view
      // becomes GONE, which removes it from layout instead of only hiding it.
      this.residentFamilyItemAddTv.setVisibility(mIsMyself ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
