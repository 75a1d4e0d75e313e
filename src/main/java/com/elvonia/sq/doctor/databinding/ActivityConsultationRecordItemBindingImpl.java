/*
 * Concrete binding for the consultation record item. It resolves eleven views plus the root
 * RelativeLayout into a twelve-slot bindings array and stores the bean given to setBean. On
 * executeBindings it copies the bean's avatar, doctor name, department, level name and hospital
 * into views. Dirty flags link these steps: setBean sets bit 0, invalidateAll sets bit 1, and
 * executeBindings snapshots and clears them under the object lock, then rebinds when either bit is
 * set. Reason, opinion, mark and divider views are resolved but not written here.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elvonia.sq.doctor.R;

public class ActivityConsultationRecordItemBindingImpl extends ActivityConsultationRecordItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views in slots 1 to 5 have no entry here; mapBindings locates them by tag, which is why
        // the constructor clears their tags afterwards.
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.consultationRecordItemTvReasonMark, 7);
        sViewsWithIds.put(R.id.consultationRecordItemTvReason, 8);
        sViewsWithIds.put(R.id.divider1, 9);
        sViewsWithIds.put(R.id.consultationRecordItemTvOpinionMark, 10);
        sViewsWithIds.put(R.id.consultationRecordItemTvOpinion, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityConsultationRecordItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: root in 0, bound views in 1 to 5, id-mapped views in 6 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityConsultationRecordItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: the name view is slot 2,
        // but the department view in slot 3 is passed first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        // Resets the tags that mapBindings used to find the bound views.
        this.consultationRecordItemIv.setTag(null);
        this.consultationRecordItemTvDoctorDepartment.setTag(null);
        this.consultationRecordItemTvDoctorJobTitle.setTag(null);
        this.consultationRecordItemTvDoctorName.setTag(null);
        this.consultationRecordItemTvHospital.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 means full rebind; assigning instead of OR-ing drops a pending bit 0,
                // which changes nothing because mask 0x3 rebinds every view either way.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 14 is the only variable this binding accepts; any other id returns false and leaves
        // state unchanged.
        if (14 == variableId) {
            setBean((com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean Bean) {
        // The bean is stored before the flag is raised, so executeBindings reads the new bean once
        // it sees bit 0.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with the same id 14 that setVariable accepts.
        notifyPropertyChanged(14);
        // Schedules a pass; several setBean calls before it runs collapse into one rebind that
        // uses the last bean.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bean is not observed for field changes, so edits inside a bean need another setBean
        // or invalidateAll to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a concurrent setBean either lands in this pass
            // or sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean bean = mBean;
        java.lang.String beanAvatarImg = null;
        java.lang.String beanDoctorLevelName = null;
        java.lang.String beanDoctorName = null;
        java.lang.String beanDepartmentName = null;
        java.lang.String beanHospitalName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean all five strings stay null, so the text views below get null
                // text and the image gets a null URL.
                if (bean != null) {
                    // read bean.avatarImg
                    beanAvatarImg = bean.avatarImg;
                    // read bean.doctorLevelName
                    beanDoctorLevelName = bean.doctorLevelName;
                    // read bean.doctorName
                    beanDoctorName = bean.doctorName;
                    // read bean.departmentName
                    beanDepartmentName = bean.departmentName;
                    // read bean.hospitalName
                    beanHospitalName = bean.hospitalName;
                }
        }
        // Example: after only setBean, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so this block runs;
        // with flags 0 it is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            com.ixverel.bhc.base.glide.GlideBindingAdapter.setCircleImageUrl(this.consultationRecordItemIv, beanAvatarImg, 0f, (android.graphics.drawable.Drawable) null);
            TextViewBindingAdapter.setText(this.consultationRecordItemTvDoctorDepartment, beanDepartmentName);
            TextViewBindingAdapter.setText(this.consultationRecordItemTvDoctorJobTitle, beanDoctorLevelName);
            TextViewBindingAdapter.setText(this.consultationRecordItemTvDoctorName, beanDoctorName);
            TextViewBindingAdapter.setText(this.consultationRecordItemTvHospital, beanHospitalName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
