/*
 * Pushes the six bindable values of the information-complaint screen into its views. Each setter
 * stores its value, ORs one bit into mDirtyFlags, notifies observers and requests a rebind. The
 * bits are 0x1 other-side URL, 0x2 fromType, 0x4 bean, 0x8 front URL, 0x10 birth type and 0x20
 * birth URL. invalidateAll sets 0x40, a bit included in every mask tested in executeBindings, so a
 * full refresh updates every group. executeBindings takes and clears the flags under the lock,
 * derives texts and visibilities, then applies only the groups whose bits are set.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;

public class ResidentActivityInfoComplainBindingImpl extends ResidentActivityInfoComplainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 11 to 15 hold the views mapped by id. Slots 0 to 10 hold the root, three texts,
        // three relative layouts, three images and the name EditText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 11);
        sViewsWithIds.put(R.id.resident_complain_name_tv, 12);
        sViewsWithIds.put(R.id.complain_content_num_et, 13);
        sViewsWithIds.put(R.id.complain_content_num_tv, 14);
        sViewsWithIds.put(R.id.resident_complain_sure_tv, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;

    public ResidentActivityInfoComplainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 16, covering slots 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ResidentActivityInfoComplainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order rather than slot order. For example,
        // birthPicIm is slot 6 and residentComplainNameEt is slot 1.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            );
        // Tags are reset on each view the bindings write to, after mapping has used them.
        this.birthPicIm.setTag(null);
        this.idCardFrontIm.setTag(null);
        this.idCardOtherSideIm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.residentComplainNameEt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies outside the six variable bits, and every mask below (0x41, 0x42, 0x44,
                // 0x48, 0x50, 0x60) includes it, so this forces all groups to run.
                mDirtyFlags = 0x40L;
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
        // Dispatches on the BR id, and an unknown id stores nothing and returns false. The casts
        // to int and boolean unbox, so a null value throws NullPointerException there. A value of
        // the wrong type throws ClassCastException in any branch.
        boolean variableSet = true;
        if (BR.idCardOtherUrl == variableId) {
            setIdCardOtherUrl((String) variable);
        }
        else if (BR.fromType == variableId) {
            setFromType((int) variable);
        }
        else if (BR.residentBaseInfoBean == variableId) {
            setResidentBaseInfoBean((ResidentBaseInfoBean) variable);
        }
        else if (BR.idCardFrontUrl == variableId) {
            setIdCardFrontUrl((String) variable);
        }
        else if (BR.isBirthType == variableId) {
            setIsBirthType((boolean) variable);
        }
        else if (BR.birthUrl == variableId) {
            setBirthUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIdCardOtherUrl(@Nullable String IdCardOtherUrl) {
        // The field write sits outside the lock, and only the flag update is synchronized.
        // executeBindings reads the fields after taking the flags.
        this.mIdCardOtherUrl = IdCardOtherUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding about BR.idCardOtherUrl.
        // requestRebind schedules executeBindings instead of running it immediately.
        notifyPropertyChanged(BR.idCardOtherUrl);
        super.requestRebind();
    }
    public void setFromType(int FromType) {
        this.mFromType = FromType;
        synchronized(this) {
            // Each setter follows the same pattern with its own bit. A value equal to the old one
            // still sets the bit and triggers a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fromType);
        super.requestRebind();
    }
    public void setResidentBaseInfoBean(@Nullable ResidentBaseInfoBean ResidentBaseInfoBean) {
        this.mResidentBaseInfoBean = ResidentBaseInfoBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.residentBaseInfoBean);
        super.requestRebind();
    }
    public void setIdCardFrontUrl(@Nullable String IdCardFrontUrl) {
        this.mIdCardFrontUrl = IdCardFrontUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.idCardFrontUrl);
        super.requestRebind();
    }
    public void setIsBirthType(boolean IsBirthType) {
        this.mIsBirthType = IsBirthType;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isBirthType);
        super.requestRebind();
    }
    public void setBirthUrl(@Nullable String BirthUrl) {
        this.mBirthUrl = BirthUrl;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.birthUrl);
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
            // Clearing before the views are updated means a setter called during this pass sets a
            // fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String residentBaseInfoBeanName = null;
        java.lang.String residentBaseInfoBeanIdentityCard = null;
        java.lang.String residentBaseInfoBeanIdentityName = null;
        int nameTvVisibility = 0;
        int nameEtVisibility = 0;
        int birthLayoutVisibility = 0;
        int idCardLayoutVisibility = 0;
        // Each field is read once into a local, so every use below within this pass sees the same
        // value.
        java.lang.String idCardOtherUrl = this.mIdCardOtherUrl;
        int fromType = this.mFromType;
        ResidentBaseInfoBean residentBaseInfoBean = this.mResidentBaseInfoBean;
        java.lang.String idCardFrontUrl = this.mIdCardFrontUrl;
        boolean isBirthType = this.mIsBirthType;
        java.lang.String birthUrl = this.mBirthUrl;

        // 0x42 is the fromType bit plus the refresh bit. With fromType 1 the name text is VISIBLE
        // and the EditText is GONE. With 0 or 2, the name text is GONE and the EditText is
        // VISIBLE.
        if ((dirtyFlags & 0x42L) != 0) {
                // read fromType == 1
                boolean fromTypeIsOne = fromType == 1;
            if((dirtyFlags & 0x42L) != 0) {
                if(fromTypeIsOne) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }

                // read fromType == 1 ? View.VISIBLE : View.GONE
                nameTvVisibility = ((fromTypeIsOne) ? (View.VISIBLE) : (View.GONE));
                // read fromType == 1 ? View.GONE : View.VISIBLE
                nameEtVisibility = ((fromTypeIsOne) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x44 covers a bean change or a full refresh. A null bean leaves all three strings null,
        // so the texts are cleared rather than kept.
        if ((dirtyFlags & 0x44L) != 0) {
                if (residentBaseInfoBean != null) {
                    // read residentBaseInfoBean.name
                    residentBaseInfoBeanName = residentBaseInfoBean.name;
                    // read residentBaseInfoBean.identityCard
                    residentBaseInfoBeanIdentityCard = residentBaseInfoBean.identityCard;
                    // read residentBaseInfoBean.identityName
                    residentBaseInfoBeanIdentityName = residentBaseInfoBean.identityName;
                }
        }
        // 0x50 covers an isBirthType change or a full refresh. With true, the birth layout is
        // VISIBLE and both ID-card layouts are GONE. With false, the opposite holds.
        if ((dirtyFlags & 0x50L) != 0) {
            if((dirtyFlags & 0x50L) != 0) {
                if (isBirthType) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read !isBirthType
                boolean isNotBirthType = !isBirthType;
                // read isBirthType ? View.VISIBLE : View.GONE
                birthLayoutVisibility = ((isBirthType) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0x50L) != 0) {
                if (isNotBirthType) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read !isBirthType ? View.VISIBLE : View.GONE
                idCardLayoutVisibility = ((isNotBirthType) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x60 covers a birth URL change or a full refresh. Each image call passes the URL, 0.0f,
        // bhc_cm_rectangle_place_holder and a drawable specific to that image. How a null or
        // failing URL is shown is decided inside GlideBindingAdapter.setRoundImageUrl.
        if ((dirtyFlags & 0x60L) != 0) {
            GlideBindingAdapter.setRoundImageUrl(this.birthPicIm, birthUrl, 0.0f,
                    getDrawableFromResource(this.birthPicIm, R.drawable.bhc_cm_rectangle_place_holder),
                    getDrawableFromResource(this.birthPicIm, R.drawable.bg_birth_pic));
        }
        // 0x48 covers a front-URL change or a full refresh.
        if ((dirtyFlags & 0x48L) != 0) {
            GlideBindingAdapter.setRoundImageUrl(this.idCardFrontIm, idCardFrontUrl, 0.0f,
                    getDrawableFromResource(this.idCardFrontIm, R.drawable.bhc_cm_rectangle_place_holder),
                    getDrawableFromResource(this.idCardFrontIm, R.drawable.bg_id_card_front));
        }
        // 0x41 covers an other-side URL change or a full refresh.
        if ((dirtyFlags & 0x41L) != 0) {
            GlideBindingAdapter.setRoundImageUrl(this.idCardOtherSideIm, idCardOtherUrl, 0.0f,
                    getDrawableFromResource(this.idCardOtherSideIm, R.drawable.bhc_cm_rectangle_place_holder),
                    getDrawableFromResource(this.idCardOtherSideIm, R.drawable.bg_id_card_other_side));
        }
        // mboundView2 gets the name, mboundView3 gets identityName and mboundView4 gets
        // identityCard.
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, residentBaseInfoBeanName);
            TextViewBindingAdapter.setText(this.mboundView3, residentBaseInfoBeanIdentityName);
            TextViewBindingAdapter.setText(this.mboundView4, residentBaseInfoBeanIdentityCard);
        }
        // mboundView2 is also the name text set above, so fromType decides whether the name
        // appears as that text or as the editable residentComplainNameEt.
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView2.setVisibility(nameTvVisibility);
            this.residentComplainNameEt.setVisibility(nameEtVisibility);
        }
        // mboundView7 and mboundView9 share one visibility, so both ID-card sides show or hide
        // together, always opposite to mboundView5.
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView5.setVisibility(birthLayoutVisibility);
            this.mboundView7.setVisibility(idCardLayoutVisibility);
            this.mboundView9.setVisibility(idCardLayoutVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
