/*
 * Fills one peer list row from a PeerBean. The avatar URL goes to a circular image via
 * GlideBindingAdapter.setCircleImageUrl, with a default avatar drawable, and the name goes to the
 * name TextView. setPeer and invalidateAll set bits in mDirtyFlags under the lock and request a
 * rebind. executeBindings copies and clears the mask, then pushes both values when bit 0 or 1 is
 * set. PeerBean fields are read directly rather than observed, so changes made in place need
 * another setPeer.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.peer.BR;
import com.ixverel.bhc.peer.R;

public class PeerItemSelectPeerListBindingImpl extends PeerItemSelectPeerListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 are found by id. Slots 0 to 2 (row layout, avatar image, name text) are
        // found through binding tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.select_peer_tv_letter, 3);
        sViewsWithIds.put(R.id.select_peer_img_choose, 4);
        sViewsWithIds.put(R.id.peer_divider, 5);
    }
    /**
     * The avatar image has no id, so it is only reachable through this private field filled from
     * slot 1.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;

    public PeerItemSelectPeerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the bindings array, slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PeerItemSelectPeerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.selectPeerListNameTv.setTag(null);
        this.selectPeerLl.setTag(null);
        setRootTag(root);
        // Forces an initial pass so a row shows its default state even before any peer is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit, and it alone passes the 0x3 test in
                // executeBindings.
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
        // Only BR.peer is accepted, and any other id returns false. A value that is not a PeerBean
        // fails the cast.
        if (BR.peer == variableId) {
            setPeer((com.ixverel.bhc.peer.bean.PeerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPeer(@Nullable com.ixverel.bhc.peer.bean.PeerBean Peer) {
        this.mPeer = Peer;
        synchronized(this) {
            // ORing keeps any bit still waiting for a pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.peer);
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
            // Copying and clearing under the lock lets a setPeer made during the pass schedule
            // another rebind instead of being dropped.
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.peer.bean.PeerBean peer = mPeer;
        java.lang.String peerAvatar = null;
        java.lang.String peerName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null peer both values stay null but are still passed on below, so the
                // name text is set to null.
                if (peer != null) {
                    // read peer.avatar
                    peerAvatar = peer.avatar;
                    // read peer.name
                    peerName = peer.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The drawable from R.drawable.bhc_icon_avatar_doctor_default_40 is handed to the
            // adapter alongside the URL. It is resolved from mboundView1's own resources on every
            // pass.
            com.ixverel.bhc.base.glide.GlideBindingAdapter.setCircleImageUrl(this.mboundView1, peerAvatar, 0f, getDrawableFromResource(mboundView1, R.drawable.bhc_icon_avatar_doctor_default_40));
            // TextViewBindingAdapter.setText skips the update when the new text equals what the
            // TextView already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectPeerListNameTv, peerName);
        }
    }
    /**
     * Starts as all ones so the binding reports pending work until the constructor's invalidateAll
     * replaces the mask with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): peer
        flag 1 (0x2L): null
    flag mapping end*/
}
