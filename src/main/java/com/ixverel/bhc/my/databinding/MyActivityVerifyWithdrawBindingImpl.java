/*
 * Connects the verify-withdraw layout to its activity through one click callback on the withdraw
 * button. The constructor maps eight views, clears their lookup tags, builds the callback and
 * forces a full refresh. Bits in mDirtyFlags record changes: 0x1 when the activity is set, 0x2 for
 * a full refresh. executeBindings attaches the callback only when 0x2 is pending. A click reads
 * the activity field at that moment and calls doWithdrawNext on it when one is set. Flags are read
 * and written inside blocks synchronized on the binding.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class MyActivityVerifyWithdrawBindingImpl extends MyActivityVerifyWithdrawBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression fill slots 3 to 7; slots 0 to 2 hold the tagged root,
        // the inner linear layout and the button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 3);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 4);
        sViewsWithIds.put(R.id.tv_bankTailNumber, 5);
        sViewsWithIds.put(R.id.et_withdrawMaxMoney, 6);
        sViewsWithIds.put(R.id.tv_tips, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback52;

    public MyActivityVerifyWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MyActivityVerifyWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[3]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (com.ixverel.bhc.base.widget.BHCMoneyEditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Lookup tags on the bound views are cleared once mapBindings has used them.
        this.btnDoWithdraw.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings attaches the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; this changes nothing
                // because executeBindings ignores 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a change awaits executeBindings; the all-ones starting value counts as
            // pending until invalidateAll in the constructor replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than verifyWithdrawActivity returns false, telling the caller the
        // layout does not declare it.
        if (BR.verifyWithdrawActivity == variableId) {
            setVerifyWithdrawActivity((com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.VerifyWithdrawActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVerifyWithdrawActivity(@Nullable com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.VerifyWithdrawActivity VerifyWithdrawActivity) {
        this.mVerifyWithdrawActivity = VerifyWithdrawActivity;
        synchronized(this) {
            // Example: flags are 0x2 after construction; setting the activity makes them 0x3, and
            // the next pass sees 0x2, attaches the listener and clears both bits.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable property before asking for a rebind pass.
        notifyPropertyChanged(BR.verifyWithdrawActivity);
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
            // Flags are copied and cleared under the lock, so a change made during the pass sets
            // new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.VerifyWithdrawActivity verifyWithdrawActivity = mVerifyWithdrawActivity;
        // Only the full-refresh bit matters here; setting the activity alone need not reattach the
        // listener, because the callback reads the field when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnDoWithdraw.setOnClickListener(mCallback52);
        }
    }

    /**
     * Reads the field once into a local, so one value is both checked and called; a click before
     * any activity is set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.VerifyWithdrawActivity verifyWithdrawActivity = mVerifyWithdrawActivity;
        // verifyWithdrawActivity != null
        boolean verifyWithdrawActivityJavaLangObjectNull = false;

        verifyWithdrawActivityJavaLangObjectNull = (verifyWithdrawActivity) != (null);
        if (verifyWithdrawActivityJavaLangObjectNull) {
            verifyWithdrawActivity.doWithdrawNext();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
