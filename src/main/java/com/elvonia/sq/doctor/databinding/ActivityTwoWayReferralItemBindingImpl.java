/*
 * Fills one two-way referral row from a bean. setItemBean, reached directly or through setVariable
 * with id 152, stores the bean, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * copies ten bean fields into nine text views found by tag, plus the status view exposed by the
 * parent. Bit 0x2, set by invalidateAll, forces the same refresh, and a null bean writes null into
 * all ten views.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

public class ActivityTwoWayReferralItemBindingImpl extends ActivityTwoWayReferralItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 10 because slots 1 to 9 belong to the expression-bound text views located by their
        // tags; that is why the array size below is 11.
        sViewsWithIds.put(R.id.tvReferralStatus, 10);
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

    @NonNull
    private final android.widget.TextView mboundView4;

    @NonNull
    private final android.widget.TextView mboundView5;

    @NonNull
    private final android.widget.TextView mboundView6;

    @NonNull
    private final android.widget.TextView mboundView7;

    @NonNull
    private final android.widget.TextView mboundView8;

    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityTwoWayReferralItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTwoWayReferralItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            );
        // The order of these assignments does not matter, since each reads its own fixed slot;
        // each setTag(null) drops the binding tag the scan used to find the view.
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the row dirty so its first rebind runs even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 152 is the id that setItemBean reports through notifyPropertyChanged; returning false
        // for other ids lets the caller see the variable was not taken here.
        if (152 == variableId) {
            setItemBean((com.elvonia.sq.doctor.bean.TwoWayReferralBean.ResultsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemBean(@Nullable com.elvonia.sq.doctor.bean.TwoWayReferralBean.ResultsBean ItemBean) {
        this.mItemBean = ItemBean;
        // Locked so the bit cannot be lost while executeBindings reads and clears the flags at the
        // same time.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told of the new bean before the rebind is requested.
        notifyPropertyChanged(152);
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
        com.elvonia.sq.doctor.bean.TwoWayReferralBean.ResultsBean itemBean = mItemBean;
        // Example: a new row gets flags 0x2 from invalidateAll; setItemBean before the frame makes
        // them 0x3, 0x3 & 0x3 is nonzero, and all ten texts are written in one pass. A second pass
        // with no new bean sees 0 and leaves the views as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each view takes exactly one bean field with no formatting, so changing a displayed
            // value means changing the bean field or this mapping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemBean == null ? null : itemBean.receptionDepartmentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemBean == null ? null : itemBean.intentionTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemBean == null ? null : itemBean.returnReferralTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemBean == null ? null : itemBean.referalTypeTxt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemBean == null ? null : itemBean.referralDoctorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemBean == null ? null : itemBean.referralDoctorHospital);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemBean == null ? null : itemBean.referralDepartmentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, itemBean == null ? null : itemBean.receptionDoctorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, itemBean == null ? null : itemBean.patientName);
            // The status view comes from the parent's field rather than a local one, but it
            // refreshes under the same mask as the others.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReferralStatus, itemBean == null ? null : itemBean.referralStatusTxt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemBean
        flag 1 (0x2L): null
    flag mapping end*/
}
