/*
 * Implements the new-resident item binding. It locates the layout's views once, then refreshes
 * them from the current Resident whenever a pending-work mask is nonzero. setResident and
 * invalidateAll set bits in mDirtyFlags and call requestRebind. The scheduled executeBindings
 * takes and clears the mask under a lock, then writes the avatar into the image view and the name
 * and masked ID-card text into two text views. Bit 0x1 marks a new Resident and bit 0x2 a full
 * refresh; the single 0x3 test treats them alike.
 */
package com.ixverel.bhc.redisent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.bean.Resident;

public class ResidentNewResidentItemBindingImpl extends ResidentNewResidentItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the sign text view appears here, at slot 4, because it has an id but no bound expression.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.resident_item_tv_sign, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ResidentNewResidentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0, the three bound views at 1 to 3, and the sign view at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ResidentNewResidentItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order must match the layout: 1 is the head image, 4 the sign text, 3 the ID-card text
    // and 2 the name.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.residentItemIvHead.setTag(null);
    this.tvResidentIdcard.setTag(null);
    this.tvResidentName.setTag(null);
    // Tags the root with this binding after clearing the per-view tags used by mapBindings.
    setRootTag(root);
    // Queues an initial pass so the views show empty text and the default avatar before any
    // Resident arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for ids that do not belong to this layout; a non-Resident value fails at the
    // cast.
    if (BR.resident == variableId) {
      setResident((Resident) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResident(@Nullable Resident Resident) {
    this.mResident = Resident;
    synchronized(this) {
      // Locked so the bit is not lost if executeBindings clears the mask at the same moment.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.resident);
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
      // Reading and zeroing together means a change that arrives mid-pass re-dirties the mask
      // instead of being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String residentName = null;
    String residentAvatar = null;
    String residentDesensitizeIdcard = null;
    Resident resident = mResident;

    if ((dirtyFlags & 0x3L) != 0) {
                // A null resident leaves name, avatar and ID text null; the texts are cleared and
                // the image adapter gets a null URL plus the default avatar drawable.
                if (resident != null) {
                    // read resident.name
                    residentName = resident.name;
                    // read resident.avatar
                    residentAvatar = resident.avatar;
                    // read resident.desensitizeIdcard
                    residentDesensitizeIdcard = resident.getDesensitizeIdcard();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
            GlideBindingAdapter.setCircleImageUrl(this.residentItemIvHead, residentAvatar, 0f, getDrawableFromResource(residentItemIvHead, R.drawable.bhc_icon_avatar_user_default_40));
            TextViewBindingAdapter.setText(this.tvResidentIdcard, residentDesensitizeIdcard);
            TextViewBindingAdapter.setText(this.tvResidentName, residentName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): resident
      flag 1 (0x2L): null
    flag mapping end*/
}
