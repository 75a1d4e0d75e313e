/*
 * Keeps a confirmation layout in step with three inputs: a resident info bean and two booleans,
 * isShowTeam and isBirthType. Each setter stores its value, sets its own bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose inputs changed. The bean fills five text views, isShowTeam shows or hides two views, and
 * isBirthType shows or hides four. Bit 0x8, set by invalidateAll, means refresh everything, so
 * every mask tested in executeBindings includes it.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;

public class ResidentActivityResidentBaseInfoConfirmBindingImpl extends ResidentActivityResidentBaseInfoConfirmBinding  {

    /**
     * Null because the layout maps no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 12 to 16 of the bindings array. Views with no entry here are
        // placed by mapBindings in slots 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 12);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 13);
        sViewsWithIds.put(R.id.default_doctor_team, 14);
        sViewsWithIds.put(R.id.back_to_modification_tv, 15);
        sViewsWithIds.put(R.id.confirm_add_tv, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ResidentActivityResidentBaseInfoConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one slot for each index from 0 to 16 used in the
        // constructor below. It has to grow if a slot is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ResidentActivityResidentBaseInfoConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are watched, which matches
        // onFieldChange always returning false. Slots 12 to 16 go to the base class views in the
        // order its constructor declares them.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            );
        // Each view is cast from its slot, and its tag is then cleared once the view has been
        // captured.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Runs last, so the first pass sees every view field assigned. It also replaces the
        // all-ones starting value of mDirtyFlags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter uses 0x8. The masks 0x9, 0xa and 0xc all contain it, so one full pass
                // refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment any setter or invalidateAll marks a bit until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare. The two boolean casts unbox, so a
        // null variable for isShowTeam or isBirthType throws NullPointerException.
        boolean variableSet = true;
        if (BR.isShowTeam == variableId) {
            setIsShowTeam((boolean) variable);
        }
        else if (BR.isBirthType == variableId) {
            setIsBirthType((boolean) variable);
        }
        else if (BR.residentBaseInfoBean == variableId) {
            setResidentBaseInfoBean((com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsShowTeam(boolean IsShowTeam) {
        // The value is stored before the bit is set, so the pass that requestRebind schedules
        // reads the new value. The bits are 0x1 for isShowTeam, 0x2 for isBirthType and 0x4 for
        // the bean.
        this.mIsShowTeam = IsShowTeam;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that the variable changed, before the rebind is
        // requested.
        notifyPropertyChanged(BR.isShowTeam);
        super.requestRebind();
    }
    public void setIsBirthType(boolean IsBirthType) {
        this.mIsBirthType = IsBirthType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isBirthType);
        super.requestRebind();
    }
    public void setResidentBaseInfoBean(@Nullable com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean ResidentBaseInfoBean) {
        this.mResidentBaseInfoBean = ResidentBaseInfoBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.residentBaseInfoBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the same lock the setters use. A setter running
        // during this pass therefore sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals once, so the whole pass works from one set of values.
        boolean isShowTeam = mIsShowTeam;
        boolean isBirthType = mIsBirthType;
        com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean residentBaseInfoBean = mResidentBaseInfoBean;
        java.lang.String residentBaseInfoBeanGenderDes = null;
        int isShowTeamVisibility = 0;
        java.lang.String residentBaseInfoBeanBirthday = null;
        java.lang.String residentBaseInfoBeanIdentityCard = null;
        java.lang.String residentBaseInfoBeanName = null;
        int isBirthTypeVisibility = 0;
        java.lang.String residentBaseInfoBeanIdentityName = null;

        // 0x9 is the isShowTeam bit 0x1 plus the full-refresh bit 0x8. For example, isShowTeam
        // false gives GONE for both team views, and true gives VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {

                if ((dirtyFlags & 0x9L) != 0) {
                    if(isShowTeam) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read !isShowTeam ? View.GONE : View.VISIBLE
                isShowTeamVisibility = ((!isShowTeam) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // 0xa is 0x2 plus 0x8. After only setIsBirthType(true), dirtyFlags is 0x2. Then 0x2 & 0x9
        // and 0x2 & 0xc are both 0, so the team and text blocks are skipped. Meanwhile 0x2 & 0xa
        // is 0x2, so views 4, 5, 7 and 8 become VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {

                if ((dirtyFlags & 0xaL) != 0) {
                    if(isBirthType) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read !isBirthType ? View.GONE : View.VISIBLE
                isBirthTypeVisibility = ((!isBirthType) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // 0xc is the bean bit 0x4 plus 0x8. With a null bean, all five strings stay null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (residentBaseInfoBean != null) {
                    // read residentBaseInfoBean.genderDes
                    residentBaseInfoBeanGenderDes = residentBaseInfoBean.genderDes;
                    // read residentBaseInfoBean.birthday
                    residentBaseInfoBeanBirthday = residentBaseInfoBean.birthday;
                    // read residentBaseInfoBean.identityCard
                    residentBaseInfoBeanIdentityCard = residentBaseInfoBean.identityCard;
                    // read residentBaseInfoBean.name
                    residentBaseInfoBeanName = residentBaseInfoBean.name;
                    // read residentBaseInfoBean.identityName
                    residentBaseInfoBeanIdentityName = residentBaseInfoBean.identityName;
                }
        }
        // The texts are rewritten only when the bean changed or on a full refresh. A null bean
        // hands null to each of the five text views.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, residentBaseInfoBeanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, residentBaseInfoBeanIdentityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, residentBaseInfoBeanIdentityCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, residentBaseInfoBeanBirthday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, residentBaseInfoBeanGenderDes);
        }
        // Both team views receive the same visibility value.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView10.setVisibility(isShowTeamVisibility);
            this.mboundView11.setVisibility(isShowTeamVisibility);
        }
        // All four birth-related views share the single visibility value computed above.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView4.setVisibility(isBirthTypeVisibility);
            this.mboundView5.setVisibility(isBirthTypeVisibility);
            this.mboundView7.setVisibility(isBirthTypeVisibility);
            this.mboundView8.setVisibility(isBirthTypeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
