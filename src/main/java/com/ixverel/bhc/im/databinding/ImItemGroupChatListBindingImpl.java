/*
 * Binds the group chat list row by copying the current GroupInfo's groupName into its single
 * TextView. setGroupInfo (directly or through setVariable) stores the value, sets dirty bit 0x1
 * and requests a rebind. invalidateAll sets bit 0x2. executeBindings clears the flags under a
 * lock, reads the stored GroupInfo once, and sets the text whenever either bit was set.
 */
package com.ixverel.bhc.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.im.BR;
import com.ixverel.bhc.im.R;

public class ImItemGroupChatListBindingImpl extends ImItemGroupChatListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Left empty because the text view is located by its binding tag rather than by an id.
    sViewsWithIds = new android.util.SparseIntArray();
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  // Dirty flag stores dirty state for all binding values in this class.
  private long mDirtyFlags = -1L;

  public ImItemGroupChatListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root LinearLayout at 0 and the name TextView at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ImItemGroupChatListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // Clears the binding tag used to locate the view during mapping.
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means "rebind everything", separate from bit 0x1 for a groupInfo change. It
        // replaces the initial -1.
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
    // Only BR.groupInfo is accepted. The cast throws ClassCastException if another type is passed
    // for that id.
    if (BR.groupInfo == variableId) {
      setGroupInfo((com.ixverel.bhc.im.bean.group.GroupInfo) variable);
    }
    else {
      // Any other id returns false, so the caller can tell the variable was not applied.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGroupInfo(@Nullable com.ixverel.bhc.im.bean.group.GroupInfo GroupInfo) {
    this.mGroupInfo = GroupInfo;
    synchronized(this) {
      // ORed in rather than assigned, so a pending 0x2 from invalidateAll is kept.
      mDirtyFlags |= 0x1L;
    }
    // Lets observers of this binding react to the new groupInfo before the views refresh.
    notifyPropertyChanged(BR.groupInfo);
    // Only schedules a pass; the text changes when executeBindings runs, not during this call.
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
    // Copied to a local so the whole pass uses one value even if setGroupInfo runs meanwhile.
    com.ixverel.bhc.im.bean.group.GroupInfo groupInfo = mGroupInfo;
    java.lang.String groupInfoGroupName = null;
    // For example, flags of 0x1 after setGroupInfo or 0x2 after invalidateAll both pass the 0x3
    // mask.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null groupInfo leaves the name null, so the adapter receives null instead of keeping a
      // previous group's name.
      if (groupInfo != null) {
        // read groupInfo.groupName
        groupInfoGroupName = groupInfo.groupName;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Repeats the mask test so the text is written only on a pass that had a dirty bit set.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, groupInfoGroupName);
    }
  }
}
