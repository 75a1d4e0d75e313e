/*
 * Fills a physique user row. setPhysiqueUser stores the user and sets dirty bit 0x1; the later
 * executeBindings pass reads name, avatar, gender, age and two result fields. It builds a
 * gender-and-age label and a tag list through BHCPhysiqueUtils, then writes the name, the age
 * text, the round avatar and the flow layout. Setters, invalidateAll and executeBindings share
 * mDirtyFlags under a lock on this binding.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PhysiqueUser;

public class ItemPhysiqueUserBindingImpl extends ItemPhysiqueUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both null: all five views are found as bound views, with no included layouts and no
        // id-only views.
        sViewsWithIds = null;
    }

    public ItemPhysiqueUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the LinearLayout root, 1 the avatar, 2 the name, 3 the age and 4 the
        // flow layout, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPhysiqueUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.ixverel.bhc.base.widget.BHCFlowLayout) bindings[4]
            );
        // Clears each view's tag after mapBindings has used it to locate the view.
        this.mPhysiqueAge.setTag(null);
        this.mPhysiqueAvatar.setTag(null);
        this.mPhysiqueLlayout.setTag(null);
        this.mPhysiqueName.setTag(null);
        this.mPhysiqueResultFlowly.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 test in executeBindings, so every view is rewritten
                // even while the user is still null.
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
        // Only id 159, the one setPhysiqueUser reports, is handled. Other ids return false, and a
        // value of the wrong type throws at the cast.
        if (159 == variableId) {
            setPhysiqueUser((PhysiqueUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhysiqueUser(@Nullable PhysiqueUser PhysiqueUser) {
        this.mPhysiqueUser = PhysiqueUser;
        synchronized(this) {
            // The bit is set after the field is stored, so the next executeBindings pass reads
            // this user. A null user still causes a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step means a setter that runs later in
            // this pass triggers a new pass.
            mDirtyFlags = 0;
        }
        com.elvonia.sq.doctor.bean.PhysiqueUser physiqueUser = mPhysiqueUser;
        java.lang.String physiqueUserName = null;
        java.lang.String physiqueUserFinalResult = null;
        java.lang.String physiqueUserAvatar = null;
        int physiqueUserGender = 0;
        java.lang.String physiqueUserAnotherResult = null;
        int physiqueUserAge = 0;
        java.util.List<java.lang.String> physiqueUserFinalResultPhysiqueUserAnotherResultBuildPhysiqueTagsPhysiqueUserFinalResultPhysiqueUserAnotherResult = null;
        java.lang.String physiqueUserGenderParseGender = null;
        java.lang.String genderAndAge = null;
        java.lang.String genderWithSpace = null;
        java.lang.String genderAgeText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without a user, the strings stay null and gender and age stay 0. parseGender(0)
                // and buildPhysiqueTags(null, null) are still called, and the age label ends in 0
                // followed by the suffix.
                if (physiqueUser != null) {
                    // read physiqueUser.name
                    physiqueUserName = physiqueUser.getName();
                    // read physiqueUser.avatar
                    physiqueUserAvatar = physiqueUser.getAvatar();
                    // read physiqueUser.gender
                    physiqueUserGender = physiqueUser.getGender();
                    // read physiqueUser.anotherResult
                    physiqueUserAnotherResult = physiqueUser.getAnotherResult();
                    // read physiqueUser.finalResult
                    physiqueUserFinalResult = physiqueUser.getFinalResult();
                    // read physiqueUser.age
                    physiqueUserAge = physiqueUser.getAge();
                }


                // read BHCPhysiqueUtils.parseGender(physiqueUser.gender)
                physiqueUserGenderParseGender = com.elvonia.sq.doctor.bizmodule.utils.BHCPhysiqueUtils.parseGender(physiqueUserGender);
                // read BHCPhysiqueUtils.buildPhysiqueTags(physiqueUser.finalResult, physiqueUser.anotherResult)
                physiqueUserFinalResultPhysiqueUserAnotherResultBuildPhysiqueTagsPhysiqueUserFinalResultPhysiqueUserAnotherResult = com.elvonia.sq.doctor.bizmodule.utils.BHCPhysiqueUtils.buildPhysiqueTags(physiqueUserFinalResult, physiqueUserAnotherResult);


                // read BHCPhysiqueUtils.parseGender(physiqueUser.gender) + "  "
                genderWithSpace = (physiqueUserGenderParseGender) + ("  ");
                // read (BHCPhysiqueUtils.parseGender(physiqueUser.gender) + "  ") + (physiqueUser.age)
                genderAndAge = (genderWithSpace) + ((physiqueUserAge));
                // read ((BHCPhysiqueUtils.parseGender(physiqueUser.gender) + "  ") + (physiqueUser.age)) + ("岁")
                genderAgeText = (genderAndAge) + ("岁");
        }
        // The age text is the parsed gender, two spaces, the age number and a fixed suffix. For
        // gender text G and age 35 it reads "G  35" followed by the suffix.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPhysiqueAge, genderAgeText);
            // The avatar URL may be null; the default user avatar drawable is passed as
            // setCircleImageUrl's drawable argument.
            com.ixverel.bhc.base.glide.GlideBindingAdapter.setCircleImageUrl(this.mPhysiqueAvatar, physiqueUserAvatar, 0.0f, getDrawableFromResource(mPhysiqueAvatar, R.drawable.bhc_icon_avatar_user_default_40));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPhysiqueName, physiqueUserName);
            // The flow layout receives the list that buildPhysiqueTags made from finalResult and
            // then anotherResult.
            com.elvonia.sq.doctor.viewadapter.FlowLayoutBindingAdapter.showFlowLayout(this.mPhysiqueResultFlowly, physiqueUserFinalResultPhysiqueUserAnotherResultBuildPhysiqueTagsPhysiqueUserFinalResultPhysiqueUserAnotherResult);
        }
    }
    // dirty flag: 0x1L physiqueUser, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
