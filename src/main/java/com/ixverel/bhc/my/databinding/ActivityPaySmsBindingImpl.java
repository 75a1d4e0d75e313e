/*
 * Carries out the pay-SMS binding. It finds the layout's views once and wires btnSendSms to
 * getSmsVerifyCode and mboundView3 to doVerify on the current PaySmsActivity. Setting the activity
 * flags bit 0x1 and schedules a rebind. executeBindings acts only on the full-refresh bit 0x2,
 * which attaches the two click listeners. The listeners look up the activity when a click happens,
 * so changing the activity needs no view update.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class ActivityPaySmsBindingImpl extends ActivityPaySmsBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 8 are located by id. Slots 0 to 3 are filled from the views' binding tags.
        sViewsWithIds.put(R.id.BHC_toolbar, 4);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 5);
        sViewsWithIds.put(R.id.tv_paySmsPhoneNum, 6);
        sViewsWithIds.put(R.id.et_paySmsVerifyCode, 7);
        sViewsWithIds.put(R.id.tv_smsUsableCount, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ActivityPaySmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, which holds slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPaySmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[4]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tag that mapBindings used to find this view.
        this.btnSendSms.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        // Marks the binding fully dirty, so the first executeBindings attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Assigning it drops bit 0x1, which drives no view
                // update.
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
        // An unknown id returns false and is left untouched. A value of the wrong type fails at
        // the cast.
        if (BR.paySmsActivity == variableId) {
            setPaySmsActivity((com.ixverel.bhc.my.wallet.pay_sms.PaySmsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaySmsActivity(@Nullable com.ixverel.bhc.my.wallet.pay_sms.PaySmsActivity PaySmsActivity) {
        this.mPaySmsActivity = PaySmsActivity;
        synchronized(this) {
            // Bit 0x1 matches no mask in executeBindings. It only keeps hasPendingBindings true
            // until the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.paySmsActivity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy and the clear happen together under the lock, so a setter that runs during
            // this pass sets fresh bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.wallet.pay_sms.PaySmsActivity paySmsActivity = mPaySmsActivity;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Guarded by 0x2, so the fixed listeners are attached only on a full refresh.
            this.btnSendSms.setOnClickListener(mCallback20);
            this.mboundView3.setOnClickListener(mCallback21);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 2 is mboundView3. Like case 1, it copies the field into a local before the
            // null check, so the value checked is the value called, and a click with no activity
            // set is dropped.
            case 2: {
                // localize variables for thread safety
                // paySmsActivity
                com.ixverel.bhc.my.wallet.pay_sms.PaySmsActivity paySmsActivity = mPaySmsActivity;
                // paySmsActivity != null
                boolean paySmsActivityJavaLangObjectNull = false;



                paySmsActivityJavaLangObjectNull = (paySmsActivity) != (null);
                if (paySmsActivityJavaLangObjectNull) {



                    paySmsActivity.doVerify();
                }
                break;
            }
            // Source 1 is btnSendSms.
            case 1: {
                // localize variables for thread safety
                // paySmsActivity
                com.ixverel.bhc.my.wallet.pay_sms.PaySmsActivity paySmsActivity = mPaySmsActivity;
                // paySmsActivity != null
                boolean paySmsActivityJavaLangObjectNull = false;



                paySmsActivityJavaLangObjectNull = (paySmsActivity) != (null);
                if (paySmsActivityJavaLangObjectNull) {



                    paySmsActivity.getSmsVerifyCode();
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
        flag 0 (0x1L): paySmsActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
