/*
 * Locates the head row's six id-mapped views and hands them to the parent holder, but otherwise
 * does no binding work. It accepts no variables and observes no fields, and executeBindings only
 * clears its dirty flag. The constructor marks the binding dirty and requests a rebind, so
 * hasPendingBindings reports true until that empty pass runs.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.peer.R;

/**
 * Concrete binding of the peer list's head row. The layout binds no variable: the binder sets the
 * views itself.
 */
public class PeerRecyclerViewItemPeerHeadviewBindingImpl extends PeerRecyclerViewItemPeerHeadviewBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Uses slots 1 to 6, with slot 0 for the LinearLayout root. The constructor reads the views by
    // these numbers; for example, the add-request RelativeLayout comes from slot 1.
    sViewsWithIds.put(R.id.peer_rl_peer_add_request, 1);
    sViewsWithIds.put(R.id.peer_tv_unread_head_view, 2);
    sViewsWithIds.put(R.id.peer_tv_group_chat, 3);
    sViewsWithIds.put(R.id.peer_tv_add_peer, 4);
    sViewsWithIds.put(R.id.peer_header_divider_total, 5);
    sViewsWithIds.put(R.id.peer_header_tv_total, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PeerRecyclerViewItemPeerHeadviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses 7 slots: the root plus six views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PeerRecyclerViewItemPeerHeadviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // There is only one flag bit here, so invalidating just sets it.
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
    // No variable id is known here, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is written to any view; clearing the flag only ends the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
