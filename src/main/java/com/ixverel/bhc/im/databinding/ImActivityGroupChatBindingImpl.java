/*
 * Binds the group chat screen's layout to a GroupChatActivity. Views are located once through an
 * id-to-slot table, and three text views get click listeners that route each click back to the
 * activity by a numeric source id. A long of dirty bits records what changed: setters and
 * invalidateAll set bits and request a rebind, and executeBindings later takes and clears them
 * under the object's lock. The listeners do not hold the activity; they read the field at click
 * time, so replacing or clearing it needs no listener rebind.
 */
package com.ixverel.bhc.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.im.BR;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.generated.callback.OnClickListener;

/**
 * Implements the listener interface so that each click wrapper built in the constructor with this
 * as its target calls back into _internalCallbackOnClick with its own source id.
 */
public class ImActivityGroupChatBindingImpl extends ImActivityGroupChatBinding implements OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Maps each layout view id to its slot in the array filled by mapBindings. Slots 4 to 8 are
    // these views, and slots 0 to 3 (the root and three text views) are found without an id here.
    sViewsWithIds.put(R.id.BHC_toolbar, 4);
    sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 5);
    sViewsWithIds.put(R.id.im_group_chat_recycler_view, 6);
    sViewsWithIds.put(R.id.im_group_chat_edit_view, 7);
    sViewsWithIds.put(R.id.im_group_chat_menu, 8);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  // Dirty flag stores dirty state for all binding values in this class.
  private long mDirtyFlags = -1L;

  public ImActivityGroupChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 9 passed to mapBindings is the slot count, one more than the highest index (8) in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ImActivityGroupChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked, which matches onFieldChange
    // returning false.
    super(bindingComponent, root, 0
      , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[4]
      , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[5]
      , (com.ixverel.bhc.im.widget.ChatEditView) bindings[7]
      , (android.widget.LinearLayout) bindings[8]
      , (com.ixverel.bhc.im.widget.ChatSmartRecyclerView) bindings[6]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Each of slots 0 to 3 has its tag cleared after lookup, before setRootTag records this
    // binding on the root view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new com.ixverel.bhc.im.generated.callback.OnClickListener(this, 3);
    mCallback1 = new com.ixverel.bhc.im.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.ixverel.bhc.im.generated.callback.OnClickListener(this, 2);
    // Replaces the initial -1 with just bit 0x2, so the first executeBindings attaches the
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means rebind everything, while setGroupChatActivity uses 0x1. Assigning instead
        // of OR-ing drops a pending 0x1, and executeBindings acts only on 0x2.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including 0x1 from the setter, even though
        // executeBindings does view work only for 0x2.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.groupChatActivity is accepted, and any other id returns false. A value of another
    // type fails the cast with ClassCastException.
    if (BR.groupChatActivity == variableId) {
      setGroupChatActivity((com.ixverel.bhc.im.group.chat.GroupChatActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGroupChatActivity(@Nullable com.ixverel.bhc.im.group.chat.GroupChatActivity GroupChatActivity) {
    this.mGroupChatActivity = GroupChatActivity;
    synchronized(this) {
      // The bit marks a pending change. The listeners need no rebind because they read
      // mGroupChatActivity when clicked.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.groupChatActivity);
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
      // The flags are read and cleared together under the lock, so a setter that runs during this
      // pass keeps its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ixverel.bhc.im.group.chat.GroupChatActivity groupChatActivity = mGroupChatActivity;
    // Listeners are attached only when bit 0x2 is set, which happens on the first pass after
    // construction and after any later invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {

      this.mboundView1.setOnClickListener(mCallback1);
      this.mboundView2.setOnClickListener(mCallback2);
      this.mboundView3.setOnClickListener(mCallback3);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // groupChatActivity
    com.ixverel.bhc.im.group.chat.GroupChatActivity groupChatActivity = mGroupChatActivity;
    // groupChatActivity != null
    boolean groupChatActivityJavaLangObjectNull = false;



    // With a null activity every click is a no-op instead of a NullPointerException.
    groupChatActivityJavaLangObjectNull = (groupChatActivity) != (null);
    if (groupChatActivityJavaLangObjectNull) {




      // Example: tapping mboundView1 fires mCallback1, built with id 1, so case 1 calls
      // onGalleryClick. mboundView2 leads to onTakePhotoClick and mboundView3 to onComplain, and
      // any other id falls through without action.
      switch(sourceId) {
        case 3: {
          groupChatActivity.onComplain();
          break;
        }
        case 1: {
          groupChatActivity.onGalleryClick();
          break;
        }
        case 2: {
          groupChatActivity.onTakePhotoClick();
          break;
        }
      }
    }
  }
}
