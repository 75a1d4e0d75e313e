/*
 * Binds one change-deputy list item. It shows ResidentDeputyInfoBean fields and the result of a
 * pid comparison in text views, and it writes edits from two text views back into the bean.
 * Setters OR a bit into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those flags under the instance lock and updates only the views whose inputs changed. Bit 0x1
 * marks pid, bit 0x2 marks the bean and bit 0x4 marks a full invalidation, which also attaches the
 * text watchers; bits 0x8 and 0x10 are set locally to record which name branch applies.
 */
package com.ixverel.bhc.redisent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;

public class ResidentItemChangeDeputyListBindingImpl extends ResidentItemChangeDeputyListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an ID but no binding expression are placed in slots 6 to 9 of the
        // bindings array; mapBindings resolves the other slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resident_change_deputy_select_tv, 6);
        sViewsWithIds.put(R.id.resident_change_deputy_detail_ll, 7);
        sViewsWithIds.put(R.id.resident_change_deputy_other_ll, 8);
        sViewsWithIds.put(R.id.line_resident_change_deputy_other, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener residentChangeDeputyOtherEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mResidentDeputyInfo.relationDesc
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(residentChangeDeputyOtherEt);
            // mResidentDeputyInfo != null
            boolean mResidentDeputyInfoJavaLangObjectNull = false;
            // mResidentDeputyInfo
            com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean mResidentDeputyInfo = ResidentItemChangeDeputyListBindingImpl.this.mResidentDeputyInfo;

            mResidentDeputyInfoJavaLangObjectNull = (mResidentDeputyInfo) != (null);
            if (mResidentDeputyInfoJavaLangObjectNull) {
                mResidentDeputyInfo.relationDesc = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * This is the same write-back as above for the relation TextView, storing its text into
     * relationShow only when a bean is present.
     */
    private InverseBindingListener residentChangeDeputyRelationTvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mResidentDeputyInfo.relationShow
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(residentChangeDeputyRelationTv);
            // mResidentDeputyInfo != null
            boolean mResidentDeputyInfoJavaLangObjectNull = false;
            // mResidentDeputyInfo
            com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean mResidentDeputyInfo = ResidentItemChangeDeputyListBindingImpl.this.mResidentDeputyInfo;

            mResidentDeputyInfoJavaLangObjectNull = (mResidentDeputyInfo) != (null);
            if (mResidentDeputyInfoJavaLangObjectNull) {
                mResidentDeputyInfo.relationShow = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    public ResidentItemChangeDeputyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 10 slots, indices 0 through 9, one for each mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ResidentItemChangeDeputyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false. These indices must match sViewsWithIds: 9 is the divider, 7
        // and 8 are the LinearLayouts and 6 is the select TextView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on the bound views are cleared after mapping, and setRootTag then associates the
        // root view with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.residentChangeDeputyOtherEt.setTag(null);
        this.residentChangeDeputyRelationTv.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass fills every view and
        // attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone passes every mask check in
                // executeBindings (0x7, 0x6 and 0x4), so every bound view is refreshed.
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
        // Returns false for any ID other than mPid or residentDeputyInfo. The cast throws if the
        // value has the wrong type.
        boolean variableSet = true;
        if (BR.mPid == variableId) {
            setMPid((java.lang.String) variable);
        }
        else if (BR.residentDeputyInfo == variableId) {
            setResidentDeputyInfo((com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMPid(@Nullable java.lang.String MPid) {
        this.mMPid = MPid;
        synchronized(this) {
            // Bit 0x1 refreshes only the name row, which depends on both pid and bean; the four
            // texts under the 0x6 mask are left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mPid);
        super.requestRebind();
    }
    @Override
    public void setResidentDeputyInfo(@Nullable com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean ResidentDeputyInfo) {
        this.mResidentDeputyInfo = ResidentDeputyInfo;
        synchronized(this) {
            // Bit 0x2 refreshes both the name row (0x7) and the four bean texts (0x6).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.residentDeputyInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // leaves its bit set for the next pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mPid = mMPid;
        com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean residentDeputyInfo = mResidentDeputyInfo;
        boolean mPidMySelf = false;
        java.lang.String residentDeputyInfoName = null;
        java.lang.String residentDeputyInfoRelationDesc = null;
        int residentDeputyInfoAddHave = 0;
        java.lang.String stringValueOfResidentDeputyInfoAddHave = null;
        java.lang.String residentDeputyInfoRelationShow = null;
        java.lang.String residentDeputyInfoPid = null;
        int residentDeputyInfoHave = 0;
        java.lang.String stringValueOfResidentDeputyInfoHave = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // mPidMySelf becomes true only when the bean and its pid are both non-null and
                // pid.equals(mPid); a null mPid makes it false.
                if (residentDeputyInfo != null) {
                    // read mResidentDeputyInfo.pid
                    residentDeputyInfoPid = residentDeputyInfo.pid;
                }

                if (residentDeputyInfoPid != null) {
                    // read mResidentDeputyInfo.pid.equals(mPid)
                    mPidMySelf = residentDeputyInfoPid.equals(mPid);
                }
            // 0x10 records that the deputy is the current pid and 0x8 records that it is not; only
            // 0x8 causes bean.name to be read below.
            if((dirtyFlags & 0x7L) != 0) {
                if(mPidMySelf) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // With a null bean, the ints stay 0, so have and addHave show "0" while
                // relationDesc and relationShow are set to null.
                if (residentDeputyInfo != null) {
                    // read mResidentDeputyInfo.addHave
                    residentDeputyInfoAddHave = residentDeputyInfo.addHave;
                    // read mResidentDeputyInfo.relationDesc
                    residentDeputyInfoRelationDesc = residentDeputyInfo.relationDesc;
                    // read mResidentDeputyInfo.relationShow
                    residentDeputyInfoRelationShow = residentDeputyInfo.relationShow;
                    // read mResidentDeputyInfo.have
                    residentDeputyInfoHave = residentDeputyInfo.have;
                }
                    // read String.valueOf(mResidentDeputyInfo.addHave)
                    stringValueOfResidentDeputyInfoAddHave = java.lang.String.valueOf(residentDeputyInfoAddHave);
                    // read String.valueOf(mResidentDeputyInfo.have)
                    stringValueOfResidentDeputyInfoHave = java.lang.String.valueOf(residentDeputyInfoHave);
            }
        }

        // Example: with mPid "A" and bean.pid "A", 0x10 is set, name is skipped and mboundView1
        // shows the my_self string. With bean.pid "B", 0x8 is set and mboundView1 shows bean.name.
        if ((dirtyFlags & 0x8L) != 0) {

                if (residentDeputyInfo != null) {
                    // read mResidentDeputyInfo.name
                    residentDeputyInfoName = residentDeputyInfo.name;
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

                if (mPidMySelf) {
                    // read @string/my_self
                    residentDeputyInfoName = mboundView1.getResources().getString(R.string.my_self);
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, residentDeputyInfoName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOfResidentDeputyInfoHave);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfResidentDeputyInfoAddHave);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentChangeDeputyOtherEt, residentDeputyInfoRelationDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentChangeDeputyRelationTv, residentDeputyInfoRelationShow);
        }
        // Watchers are attached only on a full invalidation, which the constructor triggers once;
        // later setter calls do not attach them again.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.residentChangeDeputyOtherEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, residentChangeDeputyOtherEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.residentChangeDeputyRelationTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, residentChangeDeputyRelationTvandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
