/*
 * Fills the service-record entry binding and writes the detail's msg into an unnamed TextView.
 * mapBindings builds three slots: the root LinearLayout at 0, the id-mapped arrow ImageView at 1,
 * and the TextView at 2. The TextView has no id and is kept privately here. Bit 0x1 marks a new
 * item and bit 0x2 marks invalidation. executeBindings clears both and refreshes the text if
 * either was set.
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
 * activity_service_record_item_item: the root at slot 0 and the views with ids after it.
 */
public class ActivityServiceRecordItemItemBindingImpl extends ActivityServiceRecordItemItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_arrow_service_record, 1);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ActivityServiceRecordItemItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: root, arrow and message TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityServiceRecordItemItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    // Clears the mapping tag on the message view as on the root.
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the mask with 0x2. That bit falls inside the 0x3 test, so the next bind re-reads
      // msg from the current mItem.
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
    if (BR.item == variableId) {
      // A value that is not a DetailBean makes the cast throw an exception, while null passes and
      // clears the text.
      setItem((com.ixverel.bhc.resident.residentDetail.serviceRecord.ServiceRecordBean.DataBean.DetailBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.ixverel.bhc.resident.residentDetail.serviceRecord.ServiceRecordBean.DataBean.DetailBean Item) {
    this.mItem = Item;
    synchronized(this) {
      // The lock matches the one executeBindings holds when it reads and zeroes the mask.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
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
    // Examples: a mask of 0x1 after setItem or 0x2 after invalidateAll gives a nonzero result
    // against 0x3, so the message is rebound. A mask of 0 does nothing.
    if ((dirtyFlags & 0x3L) != 0) {
      com.ixverel.bhc.resident.residentDetail.serviceRecord.ServiceRecordBean.DataBean.DetailBean item = mItem;
      String text2 = null;
      // With a null item, text2 stays null and the TextView is given null text.
      if (item != null) {
        text2 = item.msg;
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text2);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
