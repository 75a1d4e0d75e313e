/*
 * Shows one DoctorCooperationBean as an image and a title under a root LinearLayout. setBean
 * stores the bean and sets dirty bit 0x1, invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings clears the bits under the lock. If either bit was set, it loads the bean's icon
 * into the image view and its title into the text view.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

public class ActivityDoctorCooperationItemBindingImpl extends ActivityDoctorCooperationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The map is empty; mapBindings fills three slots, the root at 0 and the image and text
        // views at 1 and 2, which are passed to the parent constructor in that order.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDoctorCooperationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDoctorCooperationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivDoctorCooperation.setTag(null);
        this.tvDoctorCooperation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x2 set and a null bean, so both views get null until setBean
        // is called.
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
        // 14 matches the id setBean passes to notifyPropertyChanged; other ids return false.
        if (14 == variableId) {
            setBean((com.elvonia.sq.doctor.bean.DoctorCooperationBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.elvonia.sq.doctor.bean.DoctorCooperationBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORing keeps a pending 0x2, so the flags can read 0x3 when both paths ran before the
            // pass.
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
        com.elvonia.sq.doctor.bean.DoctorCooperationBean bean = mBean;
        // With bean null, beanIcon and beanTitle are both null, and null is still handed to the
        // image adapter and to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String beanIcon = bean == null ? null : bean.icon;
            java.lang.String beanTitle = bean == null ? null : bean.title;
            com.ixverel.bhc.base.glide.GlideBindingAdapter.setRoundImageUrl(this.ivDoctorCooperation, beanIcon, 0f, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDoctorCooperation, beanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
