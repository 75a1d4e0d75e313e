/*
 * Binds the recharge screen's layout to one RechargeActivity variable and wires three click
 * targets to it. invalidateAll sets bit 0x2. executeBindings takes a copy of the flags and clears
 * them under the lock, then attaches the three listeners only when that bit is present. Each
 * listener carries a source id, and _internalCallbackOnClick maps that id to a method on the
 * activity read at click time: 1 to rechargeByWechat, 2 to rechargeByAliPay and 3 to toPay.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class MyActivityRechargeBindingImpl extends MyActivityRechargeBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids found by lookup take slots 4 to 11; slots 0 to 3 hold the root, the two payment rows
        // and the pay button, giving the array size of 12.
        sViewsWithIds.put(R.id.BHC_toolbar, 4);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 5);
        sViewsWithIds.put(R.id.et_money, 6);
        sViewsWithIds.put(R.id.tv_wechatPayLabel, 7);
        sViewsWithIds.put(R.id.iv_selectWechatPay, 8);
        sViewsWithIds.put(R.id.view_divider, 9);
        sViewsWithIds.put(R.id.tv_aliPayLabel, 10);
        sViewsWithIds.put(R.id.iv_selectAliPay, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;

    public MyActivityRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MyActivityRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must line up with the base constructor's parameters: slot 11 is the Alipay check
        // image and slot 8 the WeChat one, while slot 2 is the Alipay row and slot 1 the WeChat
        // row.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[4]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (com.ixverel.bhc.base.widget.BHCMoneyEditText) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[9]
            );
        // Only the click targets and the root carried mapping tags to clear; the rest were found
        // by id.
        this.btnToPay.setTag(null);
        this.llAlipay.setTag(null);
        this.llWechat.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 2);
        mCallback55 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 3);
        mCallback53 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners exist so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests.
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
        // Unknown ids return false; a wrong type for this id fails at the cast.
        if (BR.rechargeActivity == variableId) {
            setRechargeActivity((com.ixverel.bhc.my.wallet.recharge.RechargeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRechargeActivity(@Nullable com.ixverel.bhc.my.wallet.recharge.RechargeActivity RechargeActivity) {
        // Bit 0x1 is never tested by executeBindings, so a new activity changes no view; clicks
        // pick it up by reading mRechargeActivity each time.
        this.mRechargeActivity = RechargeActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rechargeActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a concurrent setter's bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.wallet.recharge.RechargeActivity rechargeActivity = mRechargeActivity;

        // For example, after setRechargeActivity alone dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so
        // the listeners are not reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnToPay.setOnClickListener(mCallback55);
            this.llAlipay.setOnClickListener(mCallback54);
            this.llWechat.setOnClickListener(mCallback53);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // rechargeActivity
        com.ixverel.bhc.my.wallet.recharge.RechargeActivity rechargeActivity = mRechargeActivity;
        // rechargeActivity != null
        boolean rechargeActivityJavaLangObjectNull = false;



        // An unknown sourceId matches no case and is ignored; each case checks for null, so a
        // click with no activity bound does nothing.
        switch(sourceId) {
            case 2: {
                rechargeActivityJavaLangObjectNull = (rechargeActivity) != (null);
                if (rechargeActivityJavaLangObjectNull) {
                    rechargeActivity.rechargeByAliPay();
                }
                break;
            }
            case 3: {
                rechargeActivityJavaLangObjectNull = (rechargeActivity) != (null);
                if (rechargeActivityJavaLangObjectNull) {

                    rechargeActivity.toPay();
                }
                break;
            }
            case 1: {
                rechargeActivityJavaLangObjectNull = (rechargeActivity) != (null);
                if (rechargeActivityJavaLangObjectNull) {

                    rechargeActivity.rechargeByWechat();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rechargeActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
