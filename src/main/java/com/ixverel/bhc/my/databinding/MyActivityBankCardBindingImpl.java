/*
 * Connects the bank card layout to data. It finds every view once at construction, gives the
 * button a click listener that forwards to BankCardActivity.doOperation, and fills a text view
 * with the doctor name from AccountServiceManager. A single dirty-flag word, guarded by
 * synchronizing on the binding, is the shared state. Setters and invalidateAll set bits and call
 * requestRebind, and executeBindings later takes and clears the bits and does only the work they
 * cover. Bit 0x1 marks the activity variable and bit 0x2 marks constant expressions; only 0x2
 * drives any view update.
 */
package com.ixverel.bhc.my.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class MyActivityBankCardBindingImpl extends MyActivityBankCardBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 3 are absent because
        // those views are found by binding tags, not ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 4);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 5);
        sViewsWithIds.put(R.id.iv_backCardIcon, 6);
        sViewsWithIds.put(R.id.iv_backCardAuditStatus, 7);
        sViewsWithIds.put(R.id.iv_backCardAuditFailReason, 8);
        sViewsWithIds.put(R.id.view_backCardDivider, 9);
        sViewsWithIds.put(R.id.et_IdCard, 10);
        sViewsWithIds.put(R.id.et_bankCard, 11);
        sViewsWithIds.put(R.id.et_bankName, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback86;

    public MyActivityBankCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: four tagged views in slots 0–3 plus nine id views in slots 4–12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MyActivityBankCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[4]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (com.ixverel.bhc.base.widget.edit_text.IdCardEditText) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[9]
            );
        // Clears the binding tag the button carried so that mapBindings could find it.
        this.btnBankCard.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback86 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        // Starts the first binding pass, which installs the click listener and the name text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the only bit executeBindings acts on, and
                // setting it makes the next pass redo every view update.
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
        // Returns true only for BR.bankCardActivity; any other id changes nothing and returns
        // false. A value of the wrong class throws ClassCastException at the cast.
        if (BR.bankCardActivity == variableId) {
            setBankCardActivity((com.ixverel.bhc.my.wallet.bank_card.BankCardActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBankCardActivity(@Nullable com.ixverel.bhc.my.wallet.bank_card.BankCardActivity BankCardActivity) {
        this.mBankCardActivity = BankCardActivity;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings never tests, so changing the activity
            // updates no view. The click handler still sees the new activity because it reads the
            // field at click time.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's bindable properties that the activity changed.
        notifyPropertyChanged(BR.bankCardActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means a bit set during this pass is kept for the
            // next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.wallet.bank_card.BankCardActivity bankCardActivity = mBankCardActivity;
        java.lang.String doctorInfoModelRealName = null;
        com.ixverel.bhc.base.ahstore.account.AccountServiceManager accountServiceManager = null;

        if ((dirtyFlags & 0x2L) != 0) {

                // read AccountServiceManager.getInstance()
                accountServiceManager = com.ixverel.bhc.base.ahstore.account.AccountServiceManager.getInstance();
            if((dirtyFlags & 0x2L) != 0) {
                // If there is no account manager instance, the name stays null and the text view
                // receives null.
                if(accountServiceManager != null) {
                    // read (AccountServiceManager.getInstance()).getDoctorName()
                    doctorInfoModelRealName = accountServiceManager.getDoctorName();
                }
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: after invalidateAll the flags are 0x2, so this branch runs. After only
            // setBankCardActivity they are 0x1, and it is skipped.
            this.btnBankCard.setOnClickListener(mCallback86);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, doctorInfoModelRealName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bankCardActivity
        com.ixverel.bhc.my.wallet.bank_card.BankCardActivity bankCardActivity = mBankCardActivity;
        // bankCardActivity != null
        boolean bankCardActivityJavaLangObjectNull = false;

        // The field was copied to a local first, so a concurrent setBankCardActivity(null) cannot
        // land between this check and the call. A click before any activity is set is dropped.
        bankCardActivityJavaLangObjectNull = (bankCardActivity) != (null);
        if (bankCardActivityJavaLangObjectNull) {

            bankCardActivity.doOperation();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bankCardActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
