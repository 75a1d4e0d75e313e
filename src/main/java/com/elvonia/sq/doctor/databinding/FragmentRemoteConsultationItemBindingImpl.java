/*
 * Fills a remote-consultation list row from one ResultsBean. It shows an avatar image and eleven
 * text fields covering patient, order and doctor details. setBean stores the bean, sets dirty bit
 * 0x1, raises a property-change event and asks for a rebind. invalidateAll sets bit 0x2 instead.
 * When either bit is set, executeBindings copies the bean's fields into the views. Three further
 * views (two dividers and a reason-mark TextView) are found by id only and are never written by
 * the binding pass.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

public class FragmentRemoteConsultationItemBindingImpl extends FragmentRemoteConsultationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the three id-only views are listed, at slots 13 to 15. Slots 1 to 12 are the
        // expression-bound views. They are not in this table, so mapBindings must locate them by
        // their view tags.
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.divider1, 14);
        sViewsWithIds.put(R.id.remoteConsultationItemTvReasonMark, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRemoteConsultationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 16 covers slot 0 for the root plus slots 1 to 15 described above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentRemoteConsultationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Only the expression-bound views get their mapping tags cleared. The id-only slots 13 to
        // 15 have no such tag to clear.
        this.remoteConsultationItemIv.setTag(null);
        this.remoteConsultationItemTvName.setTag(null);
        this.remoteConsultationItemTvSex.setTag(null);
        this.remoteConsultationItemTvAge.setTag(null);
        this.remoteConsultationItemTvTime.setTag(null);
        this.remoteConsultationItemTvStatus.setTag(null);
        this.remoteConsultationItemTvType.setTag(null);
        this.remoteConsultationItemTvReason.setTag(null);
        this.remoteConsultationItemTvDoctorName.setTag(null);
        this.remoteConsultationItemTvDoctorDepartment.setTag(null);
        this.remoteConsultationItemTvDoctorJobTitle.setTag(null);
        this.remoteConsultationItemTvHospital.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything". It differs from bit 0x1, which setBean uses,
                // but either bit passes the 0x3 test in executeBindings.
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
        // Only this id is recognised. A value that is not a ResultsBean makes the cast throw
        // ClassCastException, while a null value is accepted and stored.
        if (14 == variableId) {
            setBean((com.elvonia.sq.doctor.bean.RemoteConsultationBean.ResultsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned before the dirty bit is set. Because of this order, a pass triggered
     * by this call reads the new bean. The same id is then used for notifyPropertyChanged.
     */
    public void setBean(@Nullable com.elvonia.sq.doctor.bean.RemoteConsultationBean.ResultsBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvonia.sq.doctor.bean.RemoteConsultationBean.ResultsBean bean = mBean;
        // 0x3 covers both bits. For example, after setBean alone the flags are 0x1, and 0x1 & 0x3
        // = 0x1, which is nonzero, so every view below is rewritten. With flags of 0 nothing is
        // written.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean is replaced by a freshly constructed ResultsBean. This lets each field
            // read below proceed without null checks, and the views show that object's default
            // field values.
            com.elvonia.sq.doctor.bean.RemoteConsultationBean.ResultsBean b = bean == null ? new com.elvonia.sq.doctor.bean.RemoteConsultationBean.ResultsBean() : bean;
            // The avatar URL goes through the project's Glide adapter, together with the fixed
            // arguments 0f and a null Drawable. The remaining views are set through
            // TextViewBindingAdapter.
            com.ixverel.bhc.base.glide.GlideBindingAdapter.setCircleImageUrl(this.remoteConsultationItemIv, b.avatarImg, 0f, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remoteConsultationItemTvName, b.userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remoteConsultationItemTvSex, b.gender);
            // Age is the one field that checks the real bean. A null bean gives null text here,
            // rather than String.valueOf of the default object's age.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remoteConsultationItemTvAge, bean == null ? null : java.lang.String.valueOf(b.age));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remoteConsultationItemTvTime, b.orderTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remoteConsultationItemTvStatus, b.orderStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remoteConsultationItemTvType, b.serviceType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remoteConsultationItemTvReason, b.consultateReason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remoteConsultationItemTvDoctorName, b.consultateDoctorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remoteConsultationItemTvDoctorDepartment, b.departmentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remoteConsultationItemTvDoctorJobTitle, b.doctorLevelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remoteConsultationItemTvHospital, b.applayHospitalName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
