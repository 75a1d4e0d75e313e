/*
 * Concrete binding for my_fragment_mine that fills the views from an AuthInfo and sends seven row
 * clicks to MyFragment handlers. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and recomputes only the view
 * groups whose masks they hit. Two observed slots track the RefreshAuth returned by
 * authInfo.getRefreshAuth(), one for the doctor name and one for the avatar, so a change inside
 * that object refreshes its view without a new AuthInfo. Clicks arrive through numbered listeners
 * at _internalCallbackOnClick, which looks up the current MyFragment.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

/**
 * Acting as the Listener lets every row's OnClickListener call back into this one instance with
 * its source id.
 */
public class MyFragmentMineBindingImpl extends MyFragmentMineBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    /**
     * Views that carry an id but no binding expression are looked up by id: the toolbar goes to
     * slot 12 and the auth status text to slot 13; the other slots come from view tags, which the
     * constructor later clears.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 12);
        sViewsWithIds.put(R.id.my_tv_auth_info_status, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each listener is built with a fixed source id, mCallback45 through mCallback51 mapping to 1
     * through 7, which _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    public MyFragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree into a 14-slot array, indexes 0 to 13, the highest
        // being the status text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MyFragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: slots 0 and 1 each observe the object returned by
        // authInfo.getRefreshAuth(), one feeding the name and one the avatar.
        super(bindingComponent, root, 2
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root RelativeLayout, which the base class has no field for.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the marker tags and then calling setRootTag leaves the binding itself stored on
        // the root view.
        this.mboundView0.setTag(null);
        this.myIvAvatar.setTag(null);
        this.myRlAuthInfo.setTag(null);
        this.myRlContactService.setTag(null);
        this.myRlMyInfo.setTag(null);
        this.myRlMyOrder.setTag(null);
        this.myRlMyService.setTag(null);
        this.myRlMyWallet.setTag(null);
        this.myRlSoftwareSetting.setTag(null);
        this.myTvHospital.setTag(null);
        this.myTvLevelAndDept.setTag(null);
        this.myTvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 5);
        mCallback47 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 3);
        mCallback45 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        mCallback50 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 6);
        mCallback48 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 4);
        mCallback46 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 2);
        mCallback51 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 7);
        // Queues the first full pass; until it runs the rows have no click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit and is contained in every mask executeBindings
                // tests (0x77, 0x44, 0x55, 0x66), so every view group is recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind was requested but executeBindings has not yet
            // consumed the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry by BR id; returns false for an id this layout does not declare. A value of the
     * wrong type for a known id throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.authInfo == variableId) {
            setAuthInfo((com.ixverel.bhc.my.AuthInfo) variable);
        }
        else if (BR.myFragment == variableId) {
            setMyFragment((com.ixverel.bhc.my.MyFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAuthInfo(@Nullable com.ixverel.bhc.my.AuthInfo AuthInfo) {
        this.mAuthInfo = AuthInfo;
        synchronized(this) {
            // 0x4 appears in masks 0x44, 0x55 and 0x66, so one AuthInfo change refreshes hospital,
            // level and department, name and avatar.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property callbacks registered on this binding before scheduling the view
        // update.
        notifyPropertyChanged(BR.authInfo);
        super.requestRebind();
    }
    public void setMyFragment(@Nullable com.ixverel.bhc.my.MyFragment MyFragment) {
        this.mMyFragment = MyFragment;
        synchronized(this) {
            // 0x8 is in no mask of executeBindings, because clicks read mMyFragment when they
            // happen; the rebind that follows changes no view for this bit alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.myFragment);
        super.requestRebind();
    }

    /**
     * Called when a watched RefreshAuth notifies; localFieldId is the slot passed to
     * updateRegistration. A true result makes the base class schedule a rebind, false ignores the
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAuthInfoGetRefreshAuth((com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth) object, fieldId);
            case 1 :
                return onChangeAuthInfoRefreshAuth((com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAuthInfoGetRefreshAuth(com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth AuthInfoGetRefreshAuth, int fieldId) {
        // A whole-object notice sets 0x1 and a doctorName change sets 0x10; both sit only in mask
        // 0x55, so only the name view is refreshed. Other properties return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.doctorName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthInfoRefreshAuth(com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth AuthInfoRefreshAuth, int fieldId) {
        // Same scheme for slot 1: 0x2 for the whole object, 0x20 for avatar, both only in mask
        // 0x66, so an avatar change reloads just the image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.avatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and zeroed under the lock, so a change arriving mid-pass sets fresh bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read into locals once, so one pass uses a single authInfo even if a setter
        // runs meanwhile.
        com.ixverel.bhc.my.AuthInfo authInfo = mAuthInfo;
        com.ixverel.bhc.my.MyFragment myFragment = mMyFragment;
        java.lang.String authInfoGetRefreshAuthGetDoctorName = null;
        int authInfoDoctor_level = 0;
        android.graphics.drawable.Drawable myIvAvatarAndroidDrawableBhcIconAvatarDoctorDefault60 = null;
        java.lang.String authInfoHospital_name = null;
        java.lang.String authInfoDepartment_name = null;
        java.lang.String authInfoDoctor_level_authInfoDepartment_name = null;
        java.lang.String authInfoRefreshAuthGetAvatar = null;
        com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth authInfoGetRefreshAuth = null;
        java.lang.String stringUtilsGetLevelByIntMyIvAvatarAndroidContextGetAuthInfoDoctor_level = null;
        java.lang.String authInfoDoctor_levelString = null;
        com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth authInfoRefreshAuth = null;

        // 0x77 is the union of the data masks and leaves out 0x8, so a change of myFragment alone
        // reads nothing.
        if ((dirtyFlags & 0x77L) != 0) {

            // Depends only on authInfo itself or invalidate-all. The label joins the level text,
            // two spaces and the department, e.g. level "Chief" and department "Cardiology" give
            // "Chief  Cardiology".
            if ((dirtyFlags & 0x44L) != 0) {

                // With null authInfo the hospital binds null and doctor_level stays 0, which is
                // still passed to getLevelByInt.
                if (authInfo != null) {
                    // read authInfo.department_name
                    authInfoDepartment_name = authInfo.department_name;
                    // read authInfo.doctor_level
                    authInfoDoctor_level = authInfo.doctor_level;
                    // read authInfo.hospital_name
                    authInfoHospital_name = authInfo.hospital_name;
                }

                // read BHCDoctorLevelUtils.getLevelByInt(getRoot().getContext(), authInfo.doctor_level)
                stringUtilsGetLevelByIntMyIvAvatarAndroidContextGetAuthInfoDoctor_level = com.ixverel.bhc.base.utils.BHCDoctorLevelUtils.getLevelByInt(getRoot().getContext(), authInfoDoctor_level);
                // read BHCDoctorLevelUtils.getLevelByInt(getRoot().getContext(), authInfo.doctor_level) + "  "
                authInfoDoctor_levelString = stringUtilsGetLevelByIntMyIvAvatarAndroidContextGetAuthInfoDoctor_level + "  ";
                // read BHCDoctorLevelUtils.getLevelByInt(getRoot().getContext(), authInfo.doctor_level) + "  " + authInfo.department_name
                authInfoDoctor_level_authInfoDepartment_name = authInfoDoctor_levelString + authInfoDepartment_name;
            }
            if ((dirtyFlags & 0x55L) != 0) {

                if (authInfo != null) {
                    // read authInfo.getRefreshAuth()
                    authInfoGetRefreshAuth = authInfo.getRefreshAuth();
                }
                // Moves slot 0's listener to the current RefreshAuth, dropping it from any earlier
                // one; null just unregisters, so the old object's later changes are ignored.
                updateRegistration(0, authInfoGetRefreshAuth);

                // read authInfo.getRefreshAuth().getDoctorName()
                authInfoGetRefreshAuthGetDoctorName = ((authInfoGetRefreshAuth) != null) ? authInfoGetRefreshAuth.getDoctorName() : null;
            }
            // Reads getRefreshAuth again instead of reusing the value above, because this block
            // runs on slot 1's own bits and the block above may have been skipped.
            if ((dirtyFlags & 0x66L) != 0) {

                if (authInfo != null) {
                    // read authInfo.getRefreshAuth()
                    authInfoRefreshAuth = authInfo.getRefreshAuth();
                }
                // Slot 1 watches the same object for avatar changes.
                updateRegistration(1, authInfoRefreshAuth);

                // read authInfo.getRefreshAuth().getAvatar()
                authInfoRefreshAuthGetAvatar = ((authInfoRefreshAuth) != null) ? authInfoRefreshAuth.getAvatar() : null;
            }
        }

        // The default avatar drawable is looked up and passed with the URL, which is null when
        // authInfo or its RefreshAuth is null.
        if ((dirtyFlags & 0x66L) != 0) {
            // read @drawable/bhc_icon_avatar_doctor_default_60
            myIvAvatarAndroidDrawableBhcIconAvatarDoctorDefault60 = getDrawableFromResource(myIvAvatar, R.drawable.bhc_icon_avatar_doctor_default_60);
            // read GlideBindingAdapter.setCircleImageUrl(myIvAvatar, authInfo.getRefreshAuth().getAvatar(), 0f, @drawable/bhc_icon_avatar_doctor_default_60)
            com.ixverel.bhc.base.glide.GlideBindingAdapter.setCircleImageUrl(this.myIvAvatar, authInfoRefreshAuthGetAvatar, 0f, myIvAvatarAndroidDrawableBhcIconAvatarDoctorDefault60);
        }
        // Only a full invalidate attaches listeners; they are fixed objects, so once is enough and
        // the current fragment is read per click.
        if ((dirtyFlags & 0x40L) != 0) {

            this.myRlAuthInfo.setOnClickListener(mCallback45);
            this.myRlContactService.setOnClickListener(mCallback50);
            this.myRlMyInfo.setOnClickListener(mCallback46);
            this.myRlMyOrder.setOnClickListener(mCallback49);
            this.myRlMyService.setOnClickListener(mCallback47);
            this.myRlMyWallet.setOnClickListener(mCallback48);
            this.myRlSoftwareSetting.setOnClickListener(mCallback51);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myTvHospital, authInfoHospital_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myTvLevelAndDept, authInfoDoctor_level_authInfoDepartment_name);
        }
        // The name comes from RefreshAuth rather than AuthInfo, so it follows slot 0's bits as
        // well as the authInfo bit.
        if ((dirtyFlags & 0x55L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myTvName, authInfoGetRefreshAuthGetDoctorName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with; e.g. a tap on myRlMyOrder fires
        // mCallback49 with id 5, which calls onMyOrderClick. Each case reads mMyFragment once and
        // does nothing when it is null, so taps before setMyFragment are dropped.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // myFragment
                com.ixverel.bhc.my.MyFragment myFragment_1 = mMyFragment;
                // myFragment != null
                boolean myFragmentJavaLangObjectNull_1 = false;

                myFragmentJavaLangObjectNull_1 = (myFragment_1) != (null);
                if (myFragmentJavaLangObjectNull_1) {


                    myFragment_1.onMyOrderClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // myFragment
                com.ixverel.bhc.my.MyFragment myFragment_2 = mMyFragment;
                // myFragment != null
                boolean myFragmentJavaLangObjectNull_2 = false;

                myFragmentJavaLangObjectNull_2 = (myFragment_2) != (null);
                if (myFragmentJavaLangObjectNull_2) {


                    myFragment_2.onMyServiceClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // myFragment
                com.ixverel.bhc.my.MyFragment myFragment_3 = mMyFragment;
                // myFragment != null
                boolean myFragmentJavaLangObjectNull_3 = false;

                myFragmentJavaLangObjectNull_3 = (myFragment_3) != (null);
                if (myFragmentJavaLangObjectNull_3) {


                    myFragment_3.onAuthClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // myFragment
                com.ixverel.bhc.my.MyFragment myFragment_4 = mMyFragment;
                // myFragment != null
                boolean myFragmentJavaLangObjectNull_4 = false;

                myFragmentJavaLangObjectNull_4 = (myFragment_4) != (null);
                if (myFragmentJavaLangObjectNull_4) {


                    myFragment_4.onContactServiceClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // myFragment
                com.ixverel.bhc.my.MyFragment myFragment_5 = mMyFragment;
                // myFragment != null
                boolean myFragmentJavaLangObjectNull_5 = false;

                myFragmentJavaLangObjectNull_5 = (myFragment_5) != (null);
                if (myFragmentJavaLangObjectNull_5) {


                    myFragment_5.onMyWalletClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // myFragment
                com.ixverel.bhc.my.MyFragment myFragment_6 = mMyFragment;
                // myFragment != null
                boolean myFragmentJavaLangObjectNull_6 = false;

                myFragmentJavaLangObjectNull_6 = (myFragment_6) != (null);
                if (myFragmentJavaLangObjectNull_6) {


                    myFragment_6.onMyInfoClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // myFragment
                com.ixverel.bhc.my.MyFragment myFragment_7 = mMyFragment;
                // myFragment != null
                boolean myFragmentJavaLangObjectNull_7 = false;

                myFragmentJavaLangObjectNull_7 = (myFragment_7) != (null);
                if (myFragmentJavaLangObjectNull_7) {


                    myFragment_7.onSoftwareSettingClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): authInfo.getRefreshAuth()
        flag 1 (0x2L): authInfo.getRefreshAuth()
        flag 2 (0x4L): authInfo
        flag 3 (0x8L): myFragment
        flag 4 (0x10L): authInfo.getRefreshAuth().doctorName
        flag 5 (0x20L): authInfo.getRefreshAuth().avatar
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
