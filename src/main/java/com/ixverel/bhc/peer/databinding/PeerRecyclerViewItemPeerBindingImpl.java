/*
 * Copies one PeerBean into a peer row. setPeer or setVariable stores the bean and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2. On the next rebind, executeBindings takes and clears the
 * bits under the object's lock. It then writes the avatar, the name, the hospital and a combined
 * department-level text to the views. Both bits lead to the same single write path, so any change
 * rewrites all four views. The bean's fields are read directly and are not observed, so a later
 * change inside a bound bean only shows after setPeer or invalidateAll runs again.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.peer.BR;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.bean.PeerBean;

/**
 * Concrete binding that copies one PeerBean into the avatar, name, department-level and hospital
 * views of a peer row.
 */
public class PeerRecyclerViewItemPeerBindingImpl extends PeerRecyclerViewItemPeerBinding {

  /**
   * This row has no included layouts, so mapBindings gets null for them.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the array that mapBindings fills; the private constructor reads the
   * views back from those same slots.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root and slots 1 to 4 the bound views (found by their layout tags); the views
    // with no bound expression get slots 5 to 9.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.peer_tv_letter, 5);
    sViewsWithIds.put(R.id.peer_rl_item, 6);
    sViewsWithIds.put(R.id.peer_flow_layout_name_dept_level, 7);
    sViewsWithIds.put(R.id.peer_divider, 8);
    sViewsWithIds.put(R.id.peer_tv_total, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Scans root into a 10-slot array (the root, four tagged views and five id-mapped views) and
   * hands it to the private constructor.
   */
  public PeerRecyclerViewItemPeerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  /**
   * Slot indices must match the map above and the layout tags. For example, the divider is
   * id-mapped to slot 8 and passed first, and the avatar is tag slot 1. The 0 tells the base class
   * that no local fields are observed.
   */
  private PeerRecyclerViewItemPeerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[8]
        , (com.ixverel.bhc.base.widget.BHCFlowLayout) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags that mapBindings read to locate the root and the four bound views.
    this.mboundView0.setTag(null);
    this.peerIvAvatar.setTag(null);
    this.peerTvDeptLevel.setTag(null);
    this.peerTvHospital.setTag(null);
    this.peerTvName.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first rebind fills the views even if setPeer is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Replaces the flags rather than OR-ing them. Bit 0x2 alone is enough, because executeBindings
    // treats 0x1 and 0x2 alike.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings still has work to do; the lock pairs with the flag
        // writes in setPeer and executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only BR.peer is accepted; any other id returns false and changes nothing. A non-null value
    // that is not a PeerBean fails the cast with ClassCastException.
    boolean variableSet = true;
    if (BR.peer == variableId) {
      setPeer((PeerBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPeer(@Nullable PeerBean Peer) {
    this.mPeer = Peer;
    synchronized(this) {
      // Bit 0x1 records the new peer. Listeners of BR.peer are told before the rebind is
      // requested.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.peer);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered (the local field count is 0), so
    // nothing reaches a rebind from here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags in one locked step means a setPeer that runs during the
      // writes below sets a fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String peerAvatar = null;
    java.lang.String peerName = null;
    java.lang.String peerDept = null;
    java.lang.String peerLevel = null;
    java.lang.String peerHospital = null;
    java.lang.String peerDeptLevel = null;
    com.ixverel.bhc.peer.bean.PeerBean peer = mPeer;

    // Mask 0x3 covers both the setPeer bit and the invalidateAll bit, so flags of 0x2 from the
    // constructor still pass.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null peer, the avatar, name and hospital strings stay null, and those views get
        // null below.
        if (peer != null) {
          peerAvatar = peer.avatar;
          peerName = peer.name;
          peerDept = peer.dept;
          peerLevel = peer.level;
          peerHospital = peer.hospital;
        }
        // read (peer.dept + " ") + (com.ixverel.bhc.base.utils.BHCDoctorLevelUtils.getLevelByString(getRoot().getContext(),peer.level))
        peerDeptLevel = peerDept + " " + com.ixverel.bhc.base.utils.BHCDoctorLevelUtils.getLevelByString(getRoot().getContext(), peerLevel);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Passes the bean's avatar URL, 0.0F and the default doctor avatar drawable to
        // GlideBindingAdapter.setCircleImageUrl; the three TextViews then get their strings.
        com.ixverel.bhc.base.glide.GlideBindingAdapter.setCircleImageUrl(this.peerIvAvatar, peerAvatar, 0.0F, getDrawableFromResource(peerIvAvatar, com.ixverel.bhc.peer.R.drawable.bhc_icon_avatar_doctor_default_40));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerTvDeptLevel, peerDeptLevel);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerTvHospital, peerHospital);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerTvName, peerName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): peer
      flag 1 (0x2L): null
    flag mapping end*/
}
