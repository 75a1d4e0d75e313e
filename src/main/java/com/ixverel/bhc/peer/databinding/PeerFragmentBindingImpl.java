/*
 * Keeps the pull-tip TextView's visibility matched to the bound container's isShowLoadingTips
 * value. The constructor and setters only record work as bits in mDirtyFlags under the object lock
 * and request a rebind. executeBindings later takes and clears that mask, reads the flag, and sets
 * the tip to VISIBLE or GONE. Nothing inside the bean is observed, so a changed flag only appears
 * after the bean is set again or invalidateAll is called.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.peer.BR;
import com.ixverel.bhc.peer.R;

public class PeerFragmentBindingImpl extends PeerFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views found by id. Slot 0 (container)
        // and slot 1 (pull tip) are not listed because they are found through their binding tags,
        // which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 2);
        sViewsWithIds.put(R.id.peer_et_search, 3);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 4);
        sViewsWithIds.put(R.id.peer_wave_sidebar, 5);
    }

    public PeerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the bindings array, covering slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PeerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[2]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView) bindings[4]
            , (com.ixverel.bhc.base.widget.BHCSearchEditView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.ixverel.bhc.base.widget.BHCWaveSideBarView) bindings[5]
            );
        // Removes the binding tags on these two views once mapBindings has used them to fill their
        // slots.
        this.peerRlContainer.setTag(null);
        this.peerTvPullTip.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the first pass applies the bean state even while the bean
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything. executeBindings tests against 0x3, so this bit
                // alone makes it recompute the tip's visibility.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending work, whichever flag set it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.peerFragmentBean is accepted. Any other id returns false so the caller knows it
        // was not consumed. A value of another type fails the cast.
        if (BR.peerFragmentBean == variableId) {
            setPeerFragmentBean((com.ixverel.bhc.peer.bean.IPeerFragmentContainer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPeerFragmentBean(@Nullable com.ixverel.bhc.peer.bean.IPeerFragmentContainer PeerFragmentBean) {
        this.mPeerFragmentBean = PeerFragmentBean;
        synchronized(this) {
            // ORing keeps bits still pending from earlier calls that have not yet been bound.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding before the view update runs on the rebind.
        notifyPropertyChanged(BR.peerFragmentBean);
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
            // Copying and clearing under the lock means a setter called during this pass starts a
            // fresh pending rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.peer.bean.IPeerFragmentContainer peerFragmentBean = mPeerFragmentBean;
        boolean peerFragmentBeanShowLoadingTips = false;
        int peerFragmentBeanShowLoadingTipsViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the flag false, so the tip ends up GONE.
                if (peerFragmentBean != null) {
                    // read peerFragmentBean.showLoadingTips
                    peerFragmentBeanShowLoadingTips = peerFragmentBean.isShowLoadingTips();
                }
            // Bits 0x4 and 0x8 record which branch was taken. They are set only on the local copy,
            // so they never carry into later passes.
            if((dirtyFlags & 0x3L) != 0) {
                if(peerFragmentBeanShowLoadingTips) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read peerFragmentBean.showLoadingTips ? View.VISIBLE : View.GONE
                peerFragmentBeanShowLoadingTipsViewVISIBLEViewGONE = ((peerFragmentBeanShowLoadingTips) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The view is touched only when the bean changed (0x1) or a full refresh (0x2) is pending.
        if ((dirtyFlags & 0x3L) != 0) {

            this.peerTvPullTip.setVisibility(peerFragmentBeanShowLoadingTipsViewVISIBLEViewGONE);
        }
    }
    /**
     * Starting as all ones makes hasPendingBindings true before the constructor's invalidateAll
     * narrows the mask to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): peerFragmentBean
        flag 1 (0x2L): null
        flag 2 (0x4L): peerFragmentBean.showLoadingTips is false
        flag 3 (0x8L): peerFragmentBean.showLoadingTips is true
    flag mapping end*/
}
