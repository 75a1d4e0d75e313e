/*
 * Concrete binding for the delete-account dialog that records pending work in a bit mask and
 * applies it in executeBindings. Setting the dialog marks 0x1 and setting the mobile marks 0x2.
 * invalidateAll, called at the end of construction, sets 0x4 so the first pass attaches the four
 * click listeners and builds the message text. Each listener carries a numeric id and routes back
 * into _internalCallbackOnClick, which reads the current dialog object at click time and calls the
 * matching handler. The mask is only touched inside blocks synchronized on this, because the
 * setters and executeBindings all read and write it.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class DialogDeleteAccountBindingImpl extends DialogDeleteAccountBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no expression;
     * slots 0 to 5 hold the root and the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_divider, 6);
        sViewsWithIds.put(R.id.dialog_delete_account_title, 7);
        sViewsWithIds.put(R.id.cl_code, 8);
        sViewsWithIds.put(R.id.et_code, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Button with no id of its own that still gets callback 4 (onCancelDelete); this field is the
     * only handle to it.
     */
    @NonNull
    private final android.widget.Button mboundView5;
    /**
     * Each listener tags its click with a source id from 1 to 4 that _internalCallbackOnClick
     * switches on; field suffix and source id differ (mCallback27 is id 1), so match them by the
     * constructor, not the name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public DialogDeleteAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 10-slot array: tagged views by
        // their tag index, id-only views by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogDeleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked, then hands each slot to the
        // base class in its declared order; for example, slot 4 becomes btnApplyDeleteAccount and
        // slot 8 becomes clCode.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        // Clears the tags the layout used so mapBindings could locate these views, leaving each
        // view's tag free for other use.
        this.btnApplyDeleteAccount.setTag(null);
        this.dialogDeleteAccountMessage.setTag(null);
        this.dialogDeleteAccountMobileMessage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.tvSendCode.setTag(null);
        // Stores this binding on the root view so a later bind on that same view finds it instead
        // of building a new one.
        setRootTag(root);
        // listeners
        mCallback28 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 2);
        mCallback29 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 3);
        mCallback30 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 4);
        mCallback27 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        // Must come after the listeners are created, because the first pass of executeBindings
        // assigns them to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask: 0x4 alone selects both blocks in
                // executeBindings, since 0x4 & 0x6 is nonzero.
                mDirtyFlags = 0x4L;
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
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.deleteAccountDialog == variableId) {
            setDeleteAccountDialog((com.ixverel.bhc.my.setting.DeleteAccountDialog) variable);
        }
        else if (BR.deleteAccountMobile == variableId) {
            setDeleteAccountMobile((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeleteAccountDialog(@Nullable com.ixverel.bhc.my.setting.DeleteAccountDialog DeleteAccountDialog) {
        this.mDeleteAccountDialog = DeleteAccountDialog;
        synchronized(this) {
            // Only marks bit 0x1, which no block in executeBindings tests; clicks still reach the
            // new object because _internalCallbackOnClick reads mDeleteAccountDialog when each
            // click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deleteAccountDialog);
        super.requestRebind();
    }
    @Override
    public void setDeleteAccountMobile(@Nullable java.lang.String DeleteAccountMobile) {
        this.mDeleteAccountMobile = DeleteAccountMobile;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so the next pass rebuilds the message text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.deleteAccountMobile);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step; a setter that runs during the rest of the
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.ixverel.bhc.my.setting.DeleteAccountDialog deleteAccountDialog = mDeleteAccountDialog;
        java.lang.String deleteAccountMobile = mDeleteAccountMobile;
        java.lang.String dialogDeleteAccountMessageAndroidStringDeleteAccountTip1DeleteAccountMobile = null;
        java.lang.String dialogDeleteAccountMessageResourcesGetStringRStringDelete_account_tip1 = null;

        // Example: with the mobile set to "1234", the message becomes the delete_account_tip1
        // string followed directly by 1234, with no separator added here.
        if ((dirtyFlags & 0x6L) != 0) {



                dialogDeleteAccountMessageResourcesGetStringRStringDelete_account_tip1 = dialogDeleteAccountMessage.getResources().getString(R.string.delete_account_tip1);


                // read (dialogDeleteAccountMessage.getResources().getString(R.string.delete_account_tip1)) + (deleteAccountMobile)
                dialogDeleteAccountMessageAndroidStringDeleteAccountTip1DeleteAccountMobile = (dialogDeleteAccountMessageResourcesGetStringRStringDelete_account_tip1) + (deleteAccountMobile);
        }
        // Listeners are attached only on a full invalidation, since the same four instances are
        // reused for the binding's whole life.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnApplyDeleteAccount.setOnClickListener(mCallback29);
            this.dialogDeleteAccountMobileMessage.setOnClickListener(mCallback27);
            this.mboundView5.setOnClickListener(mCallback30);
            this.tvSendCode.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogDeleteAccountMessage, dialogDeleteAccountMessageAndroidStringDeleteAccountTip1DeleteAccountMobile);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // deleteAccountDialog != null
        boolean deleteAccountDialogJavaLangObjectNull = false;
        // deleteAccountDialog
        com.ixverel.bhc.my.setting.DeleteAccountDialog deleteAccountDialog = mDeleteAccountDialog;


        // Null check is done once before the switch; with no dialog set, every click falls through
        // without a call.
        deleteAccountDialogJavaLangObjectNull = (deleteAccountDialog) != (null);
        // Source ids map as wired in executeBindings: 1 is the mobile message text, 2 the
        // send-code text, 3 btnApplyDeleteAccount, 4 mboundView5.
        switch(sourceId) {
            case 1: {
                if (deleteAccountDialogJavaLangObjectNull) {
                    // method `DeleteAccountDialog.onMobileError()`


                    deleteAccountDialog.onMobileError();
                }
                break;
            }
            case 2: {
                if (deleteAccountDialogJavaLangObjectNull) {
                    // method `DeleteAccountDialog.onSendCode()`


                    deleteAccountDialog.onSendCode();
                }
                break;
            }
            case 3: {
                if (deleteAccountDialogJavaLangObjectNull) {
                    // method `DeleteAccountDialog.onAffirmDelete()`


                    deleteAccountDialog.onAffirmDelete();
                }
                break;
            }
            case 4: {
                if (deleteAccountDialogJavaLangObjectNull) {
                    // method `DeleteAccountDialog.onCancelDelete()`


                    deleteAccountDialog.onCancelDelete();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
