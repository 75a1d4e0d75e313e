/*
 * Binds a withdrawal-detail screen: a submit-withdraw response fills three text views, and a
 * button click is forwarded to the detail activity. Each setter stores its variable, raises a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits,
 * clears them and updates only the views whose bits were raised. The button listener is built once
 * in the constructor and attached on the first pass, while the activity is read only when a click
 * arrives, so replacing the activity needs no rewiring.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class MyActivityWithdrawDetailBindingImpl extends MyActivityWithdrawDetailBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression; mapBindings stores each one at the
        // array slot given here, so the toolbar, holder view and tips text land in slots 6, 7 and
        // 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 6);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 7);
        sViewsWithIds.put(R.id.tv_tips, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Click listener with source id 1; it calls back into _internalCallbackOnClick on this object.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public MyActivityWithdrawDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 through 8, cover every index the private constructor reads, the highest
        // being the tips text from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyActivityWithdrawDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's field order, not slot order: toolbar 6, holder 7,
        // button 5, root layout 0, then the texts at 4, 3 and 8; the zero means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[6]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that mapBindings used to find the bound views; setRootTag then ties the
        // root view to this binding.
        this.btnDoWithdraw.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rlRoot.setTag(null);
        this.tvApplyDate.setTag(null);
        this.tvBankTailNumber.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        // Runs last so the listener already exists when the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone gives a full first pass, because
                // executeBindings tests 0x4 for the listener and the mask 0x5, which includes 0x4,
                // for the texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the three bits is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not declare; a value of the wrong type
        // for a known id fails at the cast.
        if (BR.submitWithdrawResponse == variableId) {
            setSubmitWithdrawResponse((com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.response.SubmitWithdrawResponse) variable);
        }
        else if (BR.withdrawDetailActivity == variableId) {
            setWithdrawDetailActivity((com.ixverel.bhc.my.wallet.my_wallet.withdraw_detail.WithdrawDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubmitWithdrawResponse(@Nullable com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.response.SubmitWithdrawResponse SubmitWithdrawResponse) {
        this.mSubmitWithdrawResponse = SubmitWithdrawResponse;
        synchronized(this) {
            // Bit 0x1 drives only the text updates, so the listener is not reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.submitWithdrawResponse);
        super.requestRebind();
    }
    @Override
    public void setWithdrawDetailActivity(@Nullable com.ixverel.bhc.my.wallet.my_wallet.withdraw_detail.WithdrawDetailActivity WithdrawDetailActivity) {
        this.mWithdrawDetailActivity = WithdrawDetailActivity;
        synchronized(this) {
            // No branch in executeBindings tests 0x2; the activity is read from the field at click
            // time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.withdrawDetailActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so a setter that runs during this pass
        // raises fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String submitWithdrawResponseTime = null;
        java.lang.String submitWithdrawResponseMoney = null;
        java.lang.String stringValueOfSubmitWithdrawResponseMoney = null;
        java.lang.String submitWithdrawResponseBankCardInfo = null;
        // Local copies keep both values fixed for the rest of the pass even if a setter replaces
        // the fields meanwhile.
        com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.response.SubmitWithdrawResponse submitWithdrawResponse = mSubmitWithdrawResponse;
        com.ixverel.bhc.my.wallet.my_wallet.withdraw_detail.WithdrawDetailActivity withdrawDetailActivity = mWithdrawDetailActivity;

        // Mask 0x5 covers both a new response and a full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {



                if (submitWithdrawResponse != null) {
                    // read submitWithdrawResponse.time
                    submitWithdrawResponseTime = submitWithdrawResponse.time;
                    // read submitWithdrawResponse.money
                    submitWithdrawResponseMoney = submitWithdrawResponse.money;
                    // read submitWithdrawResponse.bankCardInfo
                    submitWithdrawResponseBankCardInfo = submitWithdrawResponse.bankCardInfo;
                }


                // read ("￥") + (submitWithdrawResponse.money)
                stringValueOfSubmitWithdrawResponseMoney = ("￥") + (submitWithdrawResponseMoney);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full invalidation, which here is the first pass after construction
            // unless invalidateAll is called again.
            this.btnDoWithdraw.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The amount is shown with the ￥ sign prefixed, so a money value of "100.00" displays
            // as "￥100.00".
            this.mboundView2.setText(stringValueOfSubmitWithdrawResponseMoney);
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApplyDate, submitWithdrawResponseTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankTailNumber, submitWithdrawResponseBankCardInfo);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // withdrawDetailActivity
        com.ixverel.bhc.my.wallet.my_wallet.withdraw_detail.WithdrawDetailActivity withdrawDetailActivity = mWithdrawDetailActivity;
        // withdrawDetailActivity != null
        boolean withdrawDetailActivityJavaLangObjectNull = false;



        // This binding holds just one listener, so sourceId is not consulted.
        withdrawDetailActivityJavaLangObjectNull = (withdrawDetailActivity) != (null);
        // The activity was copied into a local, so a setter running meanwhile cannot make it null
        // between this check and the call; a click before any activity is set does nothing.
        if (withdrawDetailActivityJavaLangObjectNull) {


            withdrawDetailActivity.withdrawComplete();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): submitWithdrawResponse
        flag 1 (0x2L): withdrawDetailActivity
        flag 2 (0x4L): null
    flag mapping end*/
}
