/*
 * Concrete binding for the add-peer screen. It finds the root and seven views by id, passes the
 * seven to the parent constructor, and keeps one dirty-flag word that says whether a rebind is
 * pending. The layout declares no variables or observable fields, so a binding pass only clears
 * the flags.
 */
package com.ixverel.bhc.peer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.peer.R;

public class PeerActivityAddPeerBindingImpl extends PeerActivityAddPeerBinding  {

    /**
     * The layout has no included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so ids start
        // at 1, and each slot must match its cast in the private constructor; for example,
        // peer_view_pager maps to 7, and bindings[7] is cast to ViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.peer_et_add_peer_search, 2);
        sViewsWithIds.put(R.id.peer_rl_search_container, 3);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 4);
        sViewsWithIds.put(R.id.peer_magic_indicator, 5);
        sViewsWithIds.put(R.id.peer_divider, 6);
        sViewsWithIds.put(R.id.peer_view_pager, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PeerActivityAddPeerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PeerActivityAddPeerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are observed, which is why onFieldChange handles no id.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[4]
            , (android.view.View) bindings[6]
            , (com.ixverel.bhc.base.widget.BHCSearchEditView) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root, so the root
        // view leads back to this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a single bit; any nonzero value counts
                // as pending.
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the same lock that invalidateAll uses. No view setters
        // follow, since the layout binds no expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
