/*
 * Binds the wallet home screen layout to two variables: a NewMyWalletActivity that handles clicks,
 * and a WalletHomePageInfoResponse whose balance, wait and money strings fill three text views.
 * Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object lock, and it only touches the views whose
 * inputs changed. A third bit, set only by invalidateAll, covers one-time work: reading the doctor
 * name and avatar from AccountServiceManager and attaching four click listeners, whose ids
 * _internalCallbackOnClick maps to activity methods.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

/**
 * Implements the callback listener interface so each of the four OnClickListener objects built in
 * the constructor sends its click back here with its own numeric id.
 */
public class MyActivityMyWalletBindingImpl extends MyActivityMyWalletBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts five views that have ids but no expressions at indexes 11 to 15 of the bindings
        // array, after the slots used by the root and the bound views at 0 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 11);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 12);
        sViewsWithIds.put(R.id.tv_selectedDate, 13);
        sViewsWithIds.put(R.id.my_wallet_lineChart, 14);
        sViewsWithIds.put(R.id.tv_bank_card, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public MyActivityMyWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 16 is the highest index used (15) plus one; a smaller size would make the
        // casts in the private constructor fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MyActivityMyWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, which matches onFieldChange never reacting. The views
        // follow the superclass parameter order, so these indexes must stay aligned with
        // sViewsWithIds and the layout.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[11]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (com.github.mikephil.charting.charts.LineChart) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.llMyWalletContent.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvWithdraw.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x4 so the first executeBindings reads the account data and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting instead of OR-ing loses nothing, because both checks in
                // executeBindings include 0x4, so the response texts and the one-time setup both
                // run.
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
        // Routes BR ids to the typed setters, where a wrong object type fails the cast; any other
        // id returns false so the caller knows the variable is not part of this layout.
        if (BR.newMyWalletActivity == variableId) {
            setNewMyWalletActivity((com.ixverel.bhc.my.wallet.my_wallet.home_page.NewMyWalletActivity) variable);
        }
        else if (BR.walletHomePageInfoResponse == variableId) {
            setWalletHomePageInfoResponse((com.ixverel.bhc.my.wallet.my_wallet.home_page.response.WalletHomePageInfoResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewMyWalletActivity(@Nullable com.ixverel.bhc.my.wallet.my_wallet.home_page.NewMyWalletActivity NewMyWalletActivity) {
        // The activity is only read when a click arrives, and no block in executeBindings tests
        // bit 0x1 on its own, so a new activity takes effect on the next click without rebinding
        // any view.
        this.mNewMyWalletActivity = NewMyWalletActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.newMyWalletActivity);
        super.requestRebind();
    }
    @Override
    public void setWalletHomePageInfoResponse(@Nullable com.ixverel.bhc.my.wallet.my_wallet.home_page.response.WalletHomePageInfoResponse WalletHomePageInfoResponse) {
        this.mWalletHomePageInfoResponse = WalletHomePageInfoResponse;
        synchronized(this) {
            // Bit 0x2 triggers the block that rereads balance, wait and money.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.walletHomePageInfoResponse);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.wallet.my_wallet.home_page.NewMyWalletActivity newMyWalletActivity = mNewMyWalletActivity;
        com.ixverel.bhc.my.wallet.my_wallet.home_page.response.WalletHomePageInfoResponse walletHomePageInfoResponse = mWalletHomePageInfoResponse;
        java.lang.String moneyString = null;
        java.lang.String accountServiceManagergetInstanceavatar = null;
        java.lang.String balanceString = null;
        com.ixverel.bhc.base.ahstore.account.AccountServiceManager accountServiceManager = null;
        java.lang.String accountServiceManagergetInstancedoctorName = null;
        java.lang.String waitString = null;

        // True for a new response (0x2) or a full invalidate (0x4). For example,
        // setWalletHomePageInfoResponse(null) gives 0x2 & 0x6 = 2, the three strings stay null,
        // and the texts are cleared instead of keeping old values.
        if ((dirtyFlags & 0x6L) != 0) {



                if (walletHomePageInfoResponse != null) {
                    // read walletHomePageInfoResponse.money
                    moneyString = walletHomePageInfoResponse.money;
                    // read walletHomePageInfoResponse.balance
                    balanceString = walletHomePageInfoResponse.balance;
                    // read walletHomePageInfoResponse.wait
                    waitString = walletHomePageInfoResponse.wait;
                }
        }
        // Only invalidateAll sets 0x4, so the doctor name and avatar are read once per invalidate
        // and are not refreshed by either setter.
        if ((dirtyFlags & 0x4L) != 0) {
            accountServiceManager = com.ixverel.bhc.base.ahstore.account.AccountServiceManager.getInstance();

            // If getInstance returns null, the name and avatar stay null and are passed on as
            // null.
            if (accountServiceManager != null) {
                accountServiceManagergetInstancedoctorName = accountServiceManager.getDoctorName();
                accountServiceManagergetInstanceavatar = accountServiceManager.getAvatar();
            }





            // Wiring: tvWithdraw goes to id 1 (balance), mboundView8 to 2 (time picker),
            // mboundView9 to 3 (bank card) and mboundView10 to 4 (password management).
            this.mboundView10.setOnClickListener(mCallback11);
            this.mboundView8.setOnClickListener(mCallback9);
            this.mboundView9.setOnClickListener(mCallback10);
            this.tvWithdraw.setOnClickListener(mCallback8);
            com.ixverel.bhc.base.glide.GlideBindingAdapter.setCircleImageUrl(this.mboundView7, accountServiceManagergetInstanceavatar, 0.0f, getDrawableFromResource(mboundView7, R.drawable.bhc_icon_avatar_doctor_default_60));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, accountServiceManagergetInstancedoctorName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, balanceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, waitString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, moneyString);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An id outside 1 to 4 matches no case, and the click does nothing.
        switch(sourceId) {
            // Reading mNewMyWalletActivity once into a local lets the null check and the call use
            // the same reference even if the setter runs on another thread. A null activity makes
            // the click a no-op, and the same holds in every case below.
            case 1: {
                // localize variables for thread safety
                // newMyWalletActivity
                com.ixverel.bhc.my.wallet.my_wallet.home_page.NewMyWalletActivity newMyWalletActivity = mNewMyWalletActivity;
                // newMyWalletActivity != null
                boolean newMyWalletActivityJavaLangObjectNull = false;



                newMyWalletActivityJavaLangObjectNull = (newMyWalletActivity) != (null);
                if (newMyWalletActivityJavaLangObjectNull) {




                    newMyWalletActivity.gotoBalanceActivity();
                }
                break;
            }
            // Id 2 comes from mboundView8.
            case 2: {
                // localize variables for thread safety
                // newMyWalletActivity
                com.ixverel.bhc.my.wallet.my_wallet.home_page.NewMyWalletActivity newMyWalletActivity = mNewMyWalletActivity;
                // newMyWalletActivity != null
                boolean newMyWalletActivityJavaLangObjectNull = false;



                newMyWalletActivityJavaLangObjectNull = (newMyWalletActivity) != (null);
                if (newMyWalletActivityJavaLangObjectNull) {




                    newMyWalletActivity.showWorkBeginTimePickerView();
                }
                break;
            }
            // Id 3 comes from mboundView9.
            case 3: {
                // localize variables for thread safety
                // newMyWalletActivity
                com.ixverel.bhc.my.wallet.my_wallet.home_page.NewMyWalletActivity newMyWalletActivity = mNewMyWalletActivity;
                // newMyWalletActivity != null
                boolean newMyWalletActivityJavaLangObjectNull = false;



                newMyWalletActivityJavaLangObjectNull = (newMyWalletActivity) != (null);
                if (newMyWalletActivityJavaLangObjectNull) {




                    newMyWalletActivity.gotoBankCardActivity();
                }
                break;
            }
            // Id 4 comes from mboundView10.
            case 4: {
                // localize variables for thread safety
                // newMyWalletActivity
                com.ixverel.bhc.my.wallet.my_wallet.home_page.NewMyWalletActivity newMyWalletActivity = mNewMyWalletActivity;
                // newMyWalletActivity != null
                boolean newMyWalletActivityJavaLangObjectNull = false;



                newMyWalletActivityJavaLangObjectNull = (newMyWalletActivity) != (null);
                if (newMyWalletActivityJavaLangObjectNull) {




                    newMyWalletActivity.gotoPwdManageActivity();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newMyWalletActivity
        flag 1 (0x2L): walletHomePageInfoResponse
        flag 2 (0x4L): null
    flag mapping end*/
}
