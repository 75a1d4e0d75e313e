/*
 * Carries out the delete-account binding. It finds the layout's views once, wires the two buttons
 * to the activity's handlers, and turns isCheckAccount into the apply button's visibility and the
 * prompt text. Each setter records what changed as a bit in mDirtyFlags and calls requestRebind.
 * executeBindings later takes and clears those bits under the object's lock and updates only the
 * views that depend on them. Clicks arrive at _internalCallbackOnClick with the id given to each
 * listener, and it forwards them to the current activity if one is set.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class ActivityDeleteAccountBindingImpl extends ActivityDeleteAccountBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;

    public ActivityDeleteAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, which holds slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDeleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange never has anything to
        // react to.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[4]
            , (android.widget.Button) bindings[2]
            );
        // Clears the binding tag that mapBindings used to find this view.
        this.btnApplyDeleteAccount.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so that later lookups for that view return it.
        setRootTag(root);
        // listeners
        mCallback87 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        mCallback88 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 2);
        // Marks the binding fully dirty, so the first executeBindings attaches the listeners and
        // sets the text and visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Assigning it drops any other pending bits, and
                // nothing is lost because 0x4 is inside both masks that executeBindings checks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and is left untouched. For isCheckAccount, a null or
        // non-Boolean value fails at the cast or the unboxing.
        if (BR.deleteAccountActivity == variableId) {
            setDeleteAccountActivity((com.ixverel.bhc.my.setting.DeleteAccountActivity) variable);
        }
        else if (BR.isCheckAccount == variableId) {
            setIsCheckAccount((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeleteAccountActivity(@Nullable com.ixverel.bhc.my.setting.DeleteAccountActivity DeleteAccountActivity) {
        this.mDeleteAccountActivity = DeleteAccountActivity;
        synchronized(this) {
            // Bit 0x1 is outside every mask in executeBindings, so setting the activity alone
            // changes no view; the click handlers read the field when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deleteAccountActivity);
        super.requestRebind();
    }
    @Override
    public void setIsCheckAccount(boolean IsCheckAccount) {
        this.mIsCheckAccount = IsCheckAccount;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, which makes the next pass recompute the text and the
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isCheckAccount);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen together under the lock, so a setter that runs during
            // this pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.setting.DeleteAccountActivity deleteAccountActivity = mDeleteAccountActivity;
        java.lang.String boolIsCheckAccountPhoneTextViewAndroidStringDeleteAccountPhoneMboundView1AndroidStringDeleteAccountPhone1 = null;
        boolean isCheckAccount = mIsCheckAccount;
        int boolIsCheckAccountViewVISIBLEViewGONE = 0;

        // Mask 0x6 means isCheckAccount changed (0x2) or a full refresh (0x4). For example, after
        // setIsCheckAccount(true) the dirty value is 0x2. That hides the button and selects
        // delete_account_phone, while the listeners, which need 0x4, are not set again.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (isCheckAccount) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read isCheckAccount ? View.GONE : View.VISIBLE
                boolIsCheckAccountViewVISIBLEViewGONE = (isCheckAccount) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read isCheckAccount ? @string/delete_account_phone : @string/delete_account_phone1
                boolIsCheckAccountPhoneTextViewAndroidStringDeleteAccountPhoneMboundView1AndroidStringDeleteAccountPhone1 = (isCheckAccount) ? (mboundView1.getResources().getString(R.string.delete_account_phone)) : (mboundView1.getResources().getString(R.string.delete_account_phone1));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners are fixed at construction, so they are attached only on a full
            // refresh.
            this.btnApplyDeleteAccount.setOnClickListener(mCallback87);
            this.mboundView3.setOnClickListener(mCallback88);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // true makes the apply button GONE and false makes it VISIBLE.
            this.btnApplyDeleteAccount.setVisibility(boolIsCheckAccountViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, boolIsCheckAccountPhoneTextViewAndroidStringDeleteAccountPhoneMboundView1AndroidStringDeleteAccountPhone1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mDeleteAccountActivity into a local before the null check, so the value
        // checked is the value called; with no activity set, the click is dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // deleteAccountActivity
                com.ixverel.bhc.my.setting.DeleteAccountActivity deleteAccountActivity = mDeleteAccountActivity;
                // deleteAccountActivity != null
                boolean deleteAccountActivityJavaLangObjectNull = false;



                deleteAccountActivityJavaLangObjectNull = (deleteAccountActivity) != (null);
                if (deleteAccountActivityJavaLangObjectNull) {



                    deleteAccountActivity.onAffirmDelete();
                }
                break;
            }
            // Source 2 is mboundView3, the second button.
            case 2: {
                // localize variables for thread safety
                // deleteAccountActivity
                com.ixverel.bhc.my.setting.DeleteAccountActivity deleteAccountActivity = mDeleteAccountActivity;
                // deleteAccountActivity != null
                boolean deleteAccountActivityJavaLangObjectNull = false;



                deleteAccountActivityJavaLangObjectNull = (deleteAccountActivity) != (null);
                if (deleteAccountActivityJavaLangObjectNull) {



                    deleteAccountActivity.onContactServiceClick();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deleteAccountActivity
        flag 1 (0x2L): isCheckAccount
        flag 2 (0x4L): null
    flag mapping end*/
}
