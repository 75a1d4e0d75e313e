/*
 * Concrete binding for the im_item_chat_other_image layout. mapBindings collects the root and
 * three id-tagged views into a four-slot array, and the private constructor casts each slot and
 * passes the views to the base. The root LinearLayout is kept privately. With no variables bound,
 * the dirty flag only marks that a rebind was requested.
 */
package com.ixverel.bhc.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.im.R;

public class ImItemChatOtherImageBindingImpl extends ImItemChatOtherImageBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.im_item_chat_other_time, 1);
    sViewsWithIds.put(R.id.im_item_chat_other_avatar, 2);
    sViewsWithIds.put(R.id.im_item_chat_other_image, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // Dirty flag stores dirty state for all binding values in this class.
  private long mDirtyFlags = -1L;

  public ImItemChatOtherImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ImItemChatOtherImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example mapping: slot 2 becomes the avatar, slot 3 the image and slot 1 the time, as the
    // static block registers them. If the ids are reordered without changing these indices, the
    // wrong view is cast.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // A new binding therefore starts with one pending pass, which clears the flag when it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
