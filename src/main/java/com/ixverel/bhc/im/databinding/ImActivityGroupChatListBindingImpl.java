/*
 * Connects the group chat list layout to its binding. The root and four views with ids are
 * resolved once into a five-slot array and handed to the parent. The binding has no variables or
 * observable fields, so each binding pass only clears the dirty bits.
 */
package com.ixverel.bhc.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.im.R;

public class ImActivityGroupChatListBindingImpl extends ImActivityGroupChatListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slots 1 to 4 hold the views with ids, and slot 0 is the root RelativeLayout, which is why
    // mapBindings gets an array size of 5.
    sViewsWithIds.put(R.id.BHC_toolbar, 1);
    sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 2);
    sViewsWithIds.put(R.id.im_group_chat_v, 3);
    sViewsWithIds.put(R.id.im_tv_group_chat_size, 4);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // Dirty flag stores dirty state for all binding values in this class.
  private long mDirtyFlags = -1L;

  public ImActivityGroupChatListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ImActivityGroupChatListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
      , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView) bindings[2]
      , (android.view.View) bindings[3]
      , (android.widget.TextView) bindings[4]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root is found without an id in slot 0, and its tag is cleared before setRootTag records
    // this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit written; any nonzero value keeps hasPendingBindings true until
        // executeBindings runs.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Only resets the flags, because there is no view state to update.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
