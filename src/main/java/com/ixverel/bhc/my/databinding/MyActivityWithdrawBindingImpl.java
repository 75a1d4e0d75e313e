/*
 * Connects the withdraw layout to its activity through two click callbacks, one on the text view
 * in slot 1 and one on the withdraw button. The constructor maps seven views, clears their lookup
 * tags, builds callbacks with ids 1 and 2, and forces a full refresh. executeBindings attaches
 * both listeners only when the full-refresh bit 0x4 is pending; the activity bit 0x1 and the
 * balance bean drive no view update. On a click, _internalCallbackOnClick picks the activity
 * method by callback id and skips the call while no activity is set. Flag access is synchronized
 * on the binding.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class MyActivityWithdrawBindingImpl extends MyActivityWithdrawBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no expression land in slots 3 to 6; slots 0 to 2 are the tagged
        // root, the text view and the button.
        sViewsWithIds.put(R.id.BHC_toolbar, 3);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 4);
        sViewsWithIds.put(R.id.tv_balance, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public MyActivityWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MyActivityWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[3]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Lookup tags are cleared once mapBindings has used them.
        this.btnDoWithdraw.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 2);
        // Starts with the full-refresh bit so both listeners are attached in the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing; a pending 0x1 is lost, which changes
                // nothing since executeBindings ignores it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including the all-ones starting value, mean a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variable ids are recognised; any other id returns false.
        if (BR.withdrawActivity == variableId) {
            setWithdrawActivity((com.ixverel.bhc.my.wallet.my_wallet.withdraw.WithdrawActivity) variable);
        }
        else if (BR.balanceBean == variableId) {
            setBalanceBean((com.ixverel.bhc.my.wallet.my_wallet.withdraw.response.GetWithdrawInfoResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWithdrawActivity(@Nullable com.ixverel.bhc.my.wallet.my_wallet.withdraw.WithdrawActivity WithdrawActivity) {
        this.mWithdrawActivity = WithdrawActivity;
        synchronized(this) {
            // Example: flags are 0x4 after construction; setting the activity makes 0x5, and the
            // next pass still attaches the listeners because bit 0x4 is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.withdrawActivity);
        super.requestRebind();
    }
    @Override
    public void setBalanceBean(@Nullable com.ixverel.bhc.my.wallet.my_wallet.withdraw.response.GetWithdrawInfoResponse BalanceBean) {
        // Only stores the bean: no dirty bit, notification or rebind request follows, and
        // executeBindings reads nothing from it.
        this.mBalanceBean = BalanceBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes made during the pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.wallet.my_wallet.withdraw.WithdrawActivity withdrawActivity = mWithdrawActivity;
        // Both listeners depend only on the full-refresh bit, because each click reads
        // mWithdrawActivity afresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnDoWithdraw.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixverel.bhc.my.wallet.my_wallet.withdraw.WithdrawActivity withdrawActivity = mWithdrawActivity;
        // withdrawActivity != null
        boolean withdrawActivityJavaLangObjectNull = false;

        // A sourceId other than 1 or 2 matches no case, so nothing happens.
        switch(sourceId) {
            case 1:
            {
                // A click before the activity is bound is ignored rather than throwing.
                withdrawActivityJavaLangObjectNull = (withdrawActivity) != (null);
                if (withdrawActivityJavaLangObjectNull) {

                    withdrawActivity.gotoRechargeActivity();
                }
                break;
            }
            case 2:
            {
                // Same null guard as case 1, so the withdraw button does nothing until an activity
                // is set.
                withdrawActivityJavaLangObjectNull = (withdrawActivity) != (null);
                if (withdrawActivityJavaLangObjectNull) {

                    withdrawActivity.doWithdraw();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
