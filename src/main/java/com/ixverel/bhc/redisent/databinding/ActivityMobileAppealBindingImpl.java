/*
 * Maps the inflated mobile appeal layout into a view array, forwards six clicks to the
 * MobileAppealActivity variable and sets the visibility of two views from the isHideFamily flag.
 * Changes are recorded as bits in mDirtyFlags under a lock and applied later in executeBindings,
 * which ViewDataBinding runs after requestRebind. Bit 0x1 marks the activity, 0x4 the flag and 0x8
 * a full rebind. The constructor ends with invalidateAll, so the first pass attaches all listeners
 * and sets visibility. Each click listener carries a source id, and _internalCallbackOnClick
 * switches on that id to reach the matching activity method.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;

public class ActivityMobileAppealBindingImpl extends ActivityMobileAppealBinding implements com.ixverel.bhc.redisent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: slots 8 to 23 are found by id. Slots 0 to
        // 7 hold the root and the other views the layout marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 8);
        sViewsWithIds.put(R.id.sv_root, 9);
        sViewsWithIds.put(R.id.tv_mobile_appeal_other_resident, 10);
        sViewsWithIds.put(R.id.im_use_other_mobile, 11);
        sViewsWithIds.put(R.id.im_resident_family, 12);
        sViewsWithIds.put(R.id.ll_resident_family_expansion, 13);
        sViewsWithIds.put(R.id.tv_resident_family_name, 14);
        sViewsWithIds.put(R.id.line_other_relationship, 15);
        sViewsWithIds.put(R.id.et_other_relationship, 16);
        sViewsWithIds.put(R.id.line_resident_family, 17);
        sViewsWithIds.put(R.id.tv_mobile_has_occupy, 18);
        sViewsWithIds.put(R.id.im_mobile_has_occupy, 19);
        sViewsWithIds.put(R.id.line_verification_code, 20);
        sViewsWithIds.put(R.id.ll_verification_code, 21);
        sViewsWithIds.put(R.id.et_verification_code, 22);
        sViewsWithIds.put(R.id.tv_error_tip, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.Button mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    /**
     * 24 is the size of the bindings array, one slot for each index from 0 to 23 used in the
     * private constructor.
     */
    public ActivityMobileAppealBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityMobileAppealBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are tracked, which is why onFieldChange returns false.
        // Slots 4 and 6 are views marked for binding and are passed up as tvFamilyRelationship and
        // tvVerificationCode; the remaining views come from the id table.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[8]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that each bound view carried in the inflated layout.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.tvFamilyRelationship.setTag(null);
        this.tvVerificationCode.setTag(null);
        // Attaches this binding to the root view, so a later lookup of the binding for the same
        // view can find it.
        setRootTag(root);
        // listeners
        mCallback17 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 6);
        mCallback15 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 4);
        mCallback13 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 5);
        mCallback14 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 1);
        // Must run after the listeners exist, because the rebind it schedules is what attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone triggers both the listener block and the
                // visibility block in executeBindings, since the mask 0xc includes 0x8.
                mDirtyFlags = 0x8L;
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
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was ignored.
        boolean variableSet = true;
        if (BR.mobileAppealActivity == variableId) {
            setMobileAppealActivity((com.ixverel.bhc.resident.residentManager.MobileAppealActivity) variable);
        }
        else if (BR.mobileOccupyInfoVo == variableId) {
            setMobileOccupyInfoVo((com.ixverel.bhc.resident.residentManager.bean.MobileOccupyInfoVo) variable);
        }
        else if (BR.isHideFamily == variableId) {
            // The Boolean is unboxed for the setter, so a null value throws NullPointerException.
            setIsHideFamily((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and notifies observers of BR.mobileAppealActivity. No view update in
     * executeBindings depends on this bit, because the click handlers read the field at click
     * time.
     */
    public void setMobileAppealActivity(@Nullable com.ixverel.bhc.resident.residentManager.MobileAppealActivity MobileAppealActivity) {
        this.mMobileAppealActivity = MobileAppealActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mobileAppealActivity);
        super.requestRebind();
    }
    public void setMobileOccupyInfoVo(@Nullable com.ixverel.bhc.resident.residentManager.bean.MobileOccupyInfoVo MobileOccupyInfoVo) {
        this.mMobileOccupyInfoVo = MobileOccupyInfoVo;
    }
    /**
     * Bit 0x4 makes the next executeBindings recompute the visibility of mboundView2 and
     * mboundView3.
     */
    public void setIsHideFamily(boolean IsHideFamily) {
        this.mIsHideFamily = IsHideFamily;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isHideFamily);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during the pass
        // sets fresh bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.resident.residentManager.MobileAppealActivity mobileAppealActivity = mMobileAppealActivity;
        // Reads the field once, so both views get the same value even if the setter runs during
        // the pass.
        boolean isHideFamily = mIsHideFamily;
        int isHideFamilyViewVISIBLEViewGONE = 0;

        // 0xc is 0x4 or 0x8, so this block recomputes on a flag change or a full rebind. For
        // example, after only setIsHideFamily, dirtyFlags is 0x4: this block runs but the listener
        // block does not.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(isHideFamily) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Converts the flag into a View visibility constant that is applied to both views
            // below.
            isHideFamilyViewVISIBLEViewGONE = ((isHideFamily) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listeners are final and never change, so they are attached only on a full rebind
        // (0x8), which is the first pass or any pass after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback12);
            this.mboundView2.setOnClickListener(mCallback13);
            this.mboundView5.setOnClickListener(mCallback15);
            this.mboundView7.setOnClickListener(mCallback17);
            this.tvFamilyRelationship.setOnClickListener(mCallback14);
            this.tvVerificationCode.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setVisibility(isHideFamilyViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(isHideFamilyViewVISIBLEViewGONE);
        }
    }
    // callback impls
    private void _internalCallbackOnClick0(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean mobileAppealActivityJavaLangObjectNull = false;
        // Read once into a local, so a concurrent setMobileAppealActivity cannot null it between
        // the check and the call. With no activity set, the click is dropped.
        com.ixverel.bhc.resident.residentManager.MobileAppealActivity mobileAppealActivity = mMobileAppealActivity;
        mobileAppealActivityJavaLangObjectNull = (mobileAppealActivity) != (null);
        if (mobileAppealActivityJavaLangObjectNull) {
            mobileAppealActivity.useOtherMobileClick();
        }
    }
    /**
     * Source id 2, from the family row mboundView2.
     */
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean mobileAppealActivityJavaLangObjectNull = false;
        com.ixverel.bhc.resident.residentManager.MobileAppealActivity mobileAppealActivity = mMobileAppealActivity;
        mobileAppealActivityJavaLangObjectNull = (mobileAppealActivity) != (null);
        if (mobileAppealActivityJavaLangObjectNull) {
            mobileAppealActivity.residentFamilyClick();
        }
    }
    /**
     * Source id 3, from tvFamilyRelationship.
     */
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean mobileAppealActivityJavaLangObjectNull = false;
        com.ixverel.bhc.resident.residentManager.MobileAppealActivity mobileAppealActivity = mMobileAppealActivity;
        mobileAppealActivityJavaLangObjectNull = (mobileAppealActivity) != (null);
        if (mobileAppealActivityJavaLangObjectNull) {
            mobileAppealActivity.familyRelationshipClick();
        }
    }
    /**
     * Source id 4, from the occupy row mboundView5.
     */
    private void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean mobileAppealActivityJavaLangObjectNull = false;
        com.ixverel.bhc.resident.residentManager.MobileAppealActivity mobileAppealActivity = mMobileAppealActivity;
        mobileAppealActivityJavaLangObjectNull = (mobileAppealActivity) != (null);
        if (mobileAppealActivityJavaLangObjectNull) {
            mobileAppealActivity.mobileHasOccupyClick();
        }
    }
    /**
     * Source id 5, from tvVerificationCode.
     */
    private void _internalCallbackOnClick4(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean mobileAppealActivityJavaLangObjectNull = false;
        com.ixverel.bhc.resident.residentManager.MobileAppealActivity mobileAppealActivity = mMobileAppealActivity;
        mobileAppealActivityJavaLangObjectNull = (mobileAppealActivity) != (null);
        if (mobileAppealActivityJavaLangObjectNull) {
            mobileAppealActivity.verificationCodeClick();
        }
    }
    /**
     * Source id 6, from the confirm button mboundView7.
     */
    private void _internalCallbackOnClick5(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean mobileAppealActivityJavaLangObjectNull = false;
        com.ixverel.bhc.resident.residentManager.MobileAppealActivity mobileAppealActivity = mMobileAppealActivity;
        mobileAppealActivityJavaLangObjectNull = (mobileAppealActivity) != (null);
        if (mobileAppealActivityJavaLangObjectNull) {
            mobileAppealActivity.onConfirmClick();
        }
    }
    /**
     * Each listener calls this with the source id it was built with, and id n goes to the handler
     * numbered n minus one. Ids outside 1 to 6 do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                _internalCallbackOnClick0(sourceId , callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick1(sourceId , callbackArg_0);
                break;
            }
            case 3: {
                _internalCallbackOnClick2(sourceId , callbackArg_0);
                break;
            }
            case 4: {
                _internalCallbackOnClick3(sourceId , callbackArg_0);
                break;
            }
            case 5: {
                _internalCallbackOnClick4(sourceId , callbackArg_0);
                break;
            }
            case 6: {
                _internalCallbackOnClick5(sourceId , callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
