/*
 * Concrete binding for one resident row. It maps the inflated tree into four slots: it passes the
 * sign TextView to the base class and keeps two more TextViews for the resident's name and masked
 * ID number. setResident and invalidateAll record changes as bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and writes both texts.
 * Bit 0x1 marks the resident variable and bit 0x2 a full invalidation, so the mask 0x3 reacts to
 * either.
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
 * resident_fragment_resident_item_new: the root at slot 0 and the views with ids after it.
 */
public class ResidentFragmentResidentItemNewBindingImpl extends ResidentFragmentResidentItemNewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the sign view is registered by id, in slot 1; mapBindings fills the other text slots
    // from the layout itself.
    sViewsWithIds.put(R.id.resident_item_tv_sign, 1);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  public ResidentFragmentResidentItemNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root, 1 the sign view, and 2 and 3 the text views bound to the
    // resident.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ResidentFragmentResidentItemNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Once the views are held in fields, their tags have served their purpose in slot mapping and
    // are cleared.
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    // Links the root view to this binding so that a later bind on the same view can find it.
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills both text views even if no
    // resident is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: any pending 0x1 bit is covered anyway, because executeBindings
      // tests the combined mask 0x3.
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
    // Only the resident id is recognised; any other id changes nothing and returns false, and a
    // value of another type fails the cast with ClassCastException.
    if (BR.resident == variableId) {
      setResident((com.ixverel.bhc.resident.bean.Resident) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResident(@Nullable com.ixverel.bhc.resident.bean.Resident Resident) {
    // The field is written before the dirty bit is set, so the rebind that follows reads the new
    // resident.
    this.mResident = Resident;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding learn that resident changed, and requestRebind then schedules
    // executeBindings rather than writing the views here.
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
      // Copying and clearing the flags under one lock means a change that arrives while the views
      // are written sets fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after setResident alone the flags are 0x1 and after construction 0x2; both 0x1 &
    // 0x3 and 0x2 & 0x3 are nonzero, so either case rewrites the name.
    if ((dirtyFlags & 0x3L) != 0) {
      com.ixverel.bhc.resident.bean.Resident resident = mResident;
      String text2 = null;
      // A null resident leaves text2 null, so the name view is cleared instead of keeping an
      // earlier value.
      if (resident != null) {
        text2 = resident.name;
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text2);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.ixverel.bhc.resident.bean.Resident resident = mResident;
      String text3 = null;
      if (resident != null) {
        // The view shows what getDesensitizeIdcard returns, not a raw field; a null resident
        // clears it the same way as the name.
        text3 = resident.getDesensitizeIdcard();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, text3);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
