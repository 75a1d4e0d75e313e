/*
 * Binds the password-management screen's layout to three variables: an activity, a hint string and
 * a label string. Each setter stores its value, raises its own bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes a copy of the flags and clears them under the instance lock.
 * It then writes the label and hint into two text views and attaches the button listener, each
 * only when the matching bits are set. A tap on that button arrives at _internalCallbackOnClick
 * with source id 1, which calls setPayPwd on whatever activity is bound at that moment.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class MyActivityPwdManageBindingImpl extends MyActivityPwdManageBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 4 to 7; slots 0 to 3 hold the root, the two text views and
        // the button, so the constructor reads all eight from one array.
        sViewsWithIds.put(R.id.BHC_toolbar, 4);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 5);
        sViewsWithIds.put(R.id.payPwdInputLayout, 6);
        sViewsWithIds.put(R.id.payPwdKeyboardLayout, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public MyActivityPwdManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 entries, one per slot from 0 to 7, and the private
        // constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MyActivityPwdManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched; slots 3 to 7 are handed
        // to the base constructor in its parameter order.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[4]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (com.ixverel.bhc.base.widget.pay_pwd.PayPwdInputLayout) bindings[6]
            , (com.ixverel.bhc.base.widget.pay_pwd.PayPwdKeyboardLayout) bindings[7]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.btnBankCard.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Attaches this binding to the root so a later lookup on that view finds it.
        setRootTag(root);
        // listeners
        mCallback19 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        // Must follow the callback's creation, because the first binding pass attaches
        // mCallback19.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, yet both text masks in executeBindings include it (0xc and
                // 0xa), so a full invalidation still rewrites the label and hint.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids yield false so the caller can tell the value was ignored; a wrong type for a
        // known id fails at the cast.
        boolean variableSet = true;
        if (BR.pwdManageActivity == variableId) {
            setPwdManageActivity((com.ixverel.bhc.my.wallet.pwd_manage.PwdManageActivity) variable);
        }
        else if (BR.payPwdHint == variableId) {
            setPayPwdHint((String) variable);
        }
        else if (BR.payPwdLabel == variableId) {
            setPayPwdLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPwdManageActivity(@Nullable com.ixverel.bhc.my.wallet.pwd_manage.PwdManageActivity PwdManageActivity) {
        // Bit 0x1 is in none of the masks executeBindings tests, so changing only the activity
        // updates no view; clicks read the field directly instead.
        this.mPwdManageActivity = PwdManageActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pwdManageActivity);
        super.requestRebind();
    }
    @Override
    public void setPayPwdHint(@Nullable String PayPwdHint) {
        // Bit 0x2 is matched by the 0xa mask, refreshing the hint view.
        this.mPayPwdHint = PayPwdHint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.payPwdHint);
        super.requestRebind();
    }
    @Override
    public void setPayPwdLabel(@Nullable String PayPwdLabel) {
        // Bit 0x4 is matched by the 0xc mask, refreshing the label view.
        this.mPayPwdLabel = PayPwdLabel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.payPwdLabel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running meanwhile lands in the next
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.wallet.pwd_manage.PwdManageActivity pwdManageActivity = mPwdManageActivity;
        java.lang.String payPwdHint = mPayPwdHint;
        java.lang.String payPwdLabel = mPayPwdLabel;

        // For example, after setPayPwdLabel alone dirtyFlags is 0x4, and 0x4 & 0xc is nonzero
        // while 0x4 & 0xa is 0, so only the label view changes.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, payPwdLabel);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, payPwdHint);
        }
        // The listener is attached only on a full invalidation, since no setter raises 0x8.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnBankCard.setOnClickListener(mCallback19);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // pwdManageActivity
        com.ixverel.bhc.my.wallet.pwd_manage.PwdManageActivity pwdManageActivity = mPwdManageActivity;
        // pwdManageActivity != null
        boolean pwdManageActivityJavaLangObjectNull = false;



        // sourceId is not checked because the button's id 1 is the only source here; with no
        // activity bound the tap does nothing.
        pwdManageActivityJavaLangObjectNull = (pwdManageActivity) != (null);
        if (pwdManageActivityJavaLangObjectNull) {




            pwdManageActivity.setPayPwd();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pwdManageActivity
        flag 1 (0x2L): payPwdHint
        flag 2 (0x4L): payPwdLabel
        flag 3 (0x8L): null
    flag mapping end*/
}
