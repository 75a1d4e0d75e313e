/*
 * Keeps a resident base-info form in step with a ResidentBaseInfoBean, an observed
 * ResidentBaseInfoUpdateBean holding earlier values, the screen's activity and three boolean
 * flags. Each setter stores its value, ORs one bit into mDirtyFlags and requests a rebind;
 * property changes on the observed update bean arrive through onFieldChange and set finer bits.
 * executeBindings takes and clears those bits, reads only the values they cover, then pushes text,
 * visibility, text watchers and isShowAppeal calls to the views. Typed edits flow back through
 * inverse listeners that write straight into the current ResidentBaseInfoBean's public fields.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentManager.ResidentBaseInfoBindingAdapter;
import com.ixverel.bhc.resident.residentManager.ResidentBaseInfoSearchActivity;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoUpdateBean;

/**
 * 居民基础信息查询
 */

public class ActivityResidentBaseInfoSearchBindingImpl extends ActivityResidentBaseInfoSearchBinding {

    /**
     * The layout includes no other binding layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array that mapBindings fills; only views with no
     * bound expression are listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 12 to 17 are the views reached by id; slots 0 to 11 are the bound views, which
        // mapBindings locates by their layout tags rather than through this table.
        sViewsWithIds.put(R.id.BHC_toolbar, 12);
        sViewsWithIds.put(R.id.resident_base_info_appeal_tv, 13);
        sViewsWithIds.put(R.id.resident_base_info_name_tv, 14);
        sViewsWithIds.put(R.id.resident_child_code_prompt_rl, 15);
        sViewsWithIds.put(R.id.resident_child_code_prompt_iv, 16);
        sViewsWithIds.put(R.id.resident_base_info_sure_tv, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * mboundView4 is a second identity-card EditText. It shares identityCard with
     * residentBaseInfoCardNumEt, and isBirthType decides which of the two is visible.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    /**
     * mboundView6, mboundView7, mboundView9 and mboundView10 have only their visibility bound, and
     * all four follow isBirthAndGender.
     */
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.view.View mboundView9;
    // listeners
    private OnTextChangedImpl mResidentBaseInfoSearchActivityOnNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * These stubs are created lazily in executeBindings and then kept, so each rebind only
     * re-points the same watcher callbacks at the current activity instead of allocating new ones.
     */
    private OnTextChangedImpl1 mResidentBaseInfoSearchActivityOnIdentityCardChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl2 mResidentBaseInfoSearchActivityOnIdentityChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Runs when mboundView4's text changes and copies that text into
     * residentBaseInfoBean.identityCard. With no bean set the text lives only in the view. No
     * dirty bit is set, so residentBaseInfoCardNumEt is not refreshed by this write.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of residentBaseInfoBean.identityCard
            //         is residentBaseInfoBean.identityCard = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // residentBaseInfoBean != null
            boolean residentBaseInfoBeanJavaLangObjectNull = false;
            // residentBaseInfoBean
            com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean residentBaseInfoBean = mResidentBaseInfoBean;

            residentBaseInfoBeanJavaLangObjectNull = (residentBaseInfoBean) != (null);
            if (residentBaseInfoBeanJavaLangObjectNull) {
                residentBaseInfoBean.identityCard = callbackArg_0;
            }
        }
    };
    /**
     * Copies the birth TextView's text into residentBaseInfoBean.birthday. The view has no
     * activity callback, so this listener is its only link back to the bean.
     */
    private androidx.databinding.InverseBindingListener residentBaseInfoBirthTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of residentBaseInfoBean.birthday
            //         is residentBaseInfoBean.birthday = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(residentBaseInfoBirthTv);
            // localize variables for thread safety
            // residentBaseInfoBean
            com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean residentBaseInfoBean = mResidentBaseInfoBean;
            // residentBaseInfoBean != null
            boolean residentBaseInfoBeanJavaLangObjectNull = false;

            residentBaseInfoBeanJavaLangObjectNull = (residentBaseInfoBean) != (null);
            if (residentBaseInfoBeanJavaLangObjectNull) {
                residentBaseInfoBean.birthday = callbackArg_0;
            }
        }
    };
    /**
     * Writes the same identityCard field as mboundView4's listener, so whichever identity-card
     * view changed last determines the bean's value.
     */
    private androidx.databinding.InverseBindingListener residentBaseInfoCardNumEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of residentBaseInfoBean.identityCard
            //         is residentBaseInfoBean.identityCard = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(residentBaseInfoCardNumEt);
            // localize variables for thread safety
            // residentBaseInfoBean != null
            boolean residentBaseInfoBeanJavaLangObjectNull = false;
            // residentBaseInfoBean
            com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean residentBaseInfoBean = mResidentBaseInfoBean;

            residentBaseInfoBeanJavaLangObjectNull = (residentBaseInfoBean) != (null);
            if (residentBaseInfoBeanJavaLangObjectNull) {
                residentBaseInfoBean.identityCard = callbackArg_0;
            }
        }
    };
    /**
     * Copies the card-type TextView's text into residentBaseInfoBean.identityName whenever it
     * changes.
     */
    private androidx.databinding.InverseBindingListener residentBaseInfoCardTypeTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of residentBaseInfoBean.identityName
            //         is residentBaseInfoBean.identityName = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(residentBaseInfoCardTypeTv);
            // localize variables for thread safety
            // residentBaseInfoBean
            com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean residentBaseInfoBean = mResidentBaseInfoBean;
            // residentBaseInfoBean != null
            boolean residentBaseInfoBeanJavaLangObjectNull = false;

            residentBaseInfoBeanJavaLangObjectNull = (residentBaseInfoBean) != (null);
            if (residentBaseInfoBeanJavaLangObjectNull) {
                residentBaseInfoBean.identityName = callbackArg_0;
            }
        }
    };
    /**
     * Copies the name EditText's text into residentBaseInfoBean.name. No dirty bit is set, so
     * isShowAppeal for the name is not re-run by typing alone.
     */
    private androidx.databinding.InverseBindingListener residentBaseInfoNameEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of residentBaseInfoBean.name
            //         is residentBaseInfoBean.name = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(residentBaseInfoNameEt);
            // localize variables for thread safety
            // residentBaseInfoBean
            com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean residentBaseInfoBean = mResidentBaseInfoBean;
            // residentBaseInfoBean != null
            boolean residentBaseInfoBeanJavaLangObjectNull = false;

            residentBaseInfoBeanJavaLangObjectNull = (residentBaseInfoBean) != (null);
            if (residentBaseInfoBeanJavaLangObjectNull) {
                residentBaseInfoBean.name = callbackArg_0;
            }
        }
    };
    /**
     * Copies the sex TextView's text into residentBaseInfoBean.genderDes. Like the other inverse
     * listeners, it does nothing while no bean is set.
     */
    private androidx.databinding.InverseBindingListener residentBaseInfoSexTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of residentBaseInfoBean.genderDes
            //         is residentBaseInfoBean.genderDes = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(residentBaseInfoSexTv);
            // localize variables for thread safety
            // residentBaseInfoBean
            com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean residentBaseInfoBean = mResidentBaseInfoBean;
            // residentBaseInfoBean != null
            boolean residentBaseInfoBeanJavaLangObjectNull = false;

            residentBaseInfoBeanJavaLangObjectNull = (residentBaseInfoBean) != (null);
            if (residentBaseInfoBeanJavaLangObjectNull) {
                residentBaseInfoBean.genderDes = callbackArg_0;
            }
        }
    };
    /**
     * Bit map: 0x1 old bean, 0x2 activity, 0x4 bean, 0x8 isAppeal, 0x10 isBirthAndGender, 0x20
     * isBirthType, 0x40, 0x80 and 0x100 for the old bean's name, identityName and identityCard,
     * and 0x200 for invalidate-all. Every mask tested in executeBindings includes 0x200. The
     * starting value of -1 is replaced by 0x200 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityResidentBaseInfoSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the number of binding slots, indices 0 to 17, which matches the highest slot, 17,
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityResidentBaseInfoSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks; only slot 0, used for the
        // old bean in setOldResidentBaseInfoBean, is ever registered.
        super(bindingComponent, root, 1
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tagged view has its tag cleared once it has been mapped, so the layout's binding
        // tags are not left on the views.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.residentBaseInfoAppealLl.setTag(null);
        this.residentBaseInfoBirthTv.setTag(null);
        this.residentBaseInfoCardNumEt.setTag(null);
        this.residentBaseInfoCardTypeTv.setTag(null);
        this.residentBaseInfoNameEt.setTag(null);
        this.residentBaseInfoSexTv.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts with only 0x200 set. As a result, the first executeBindings applies every value
        // and attaches every watcher, including the birth and sex watchers, which are attached
        // under 0x200 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x200 already covers every finer bit, so any pending
                // bits can be dropped.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. This binding has no child bindings, so nothing
            // else needs checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare. The three flag ids are cast to
        // Boolean and unboxed into boolean setters, so passing null for any of them throws
        // NullPointerException.
        boolean variableSet = true;
        if (BR.residentBaseInfoSearchActivity == variableId) {
            setResidentBaseInfoSearchActivity((com.ixverel.bhc.resident.residentManager.ResidentBaseInfoSearchActivity) variable);
        }
        else if (BR.residentBaseInfoBean == variableId) {
            setResidentBaseInfoBean((com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean) variable);
        }
        else if (BR.oldResidentBaseInfoBean == variableId) {
            setOldResidentBaseInfoBean((com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoUpdateBean) variable);
        }
        else if (BR.isAppeal == variableId) {
            setIsAppeal((java.lang.Boolean) variable);
        }
        else if (BR.isBirthAndGender == variableId) {
            setIsBirthAndGender((java.lang.Boolean) variable);
        }
        else if (BR.isBirthType == variableId) {
            setIsBirthType((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResidentBaseInfoSearchActivity(@Nullable com.ixverel.bhc.resident.residentManager.ResidentBaseInfoSearchActivity ResidentBaseInfoSearchActivity) {
        // The activity is not observed. Bit 0x2 only makes executeBindings re-point the three
        // stubs and reattach the watchers on the name, card-type and both identity-card views.
        this.mResidentBaseInfoSearchActivity = ResidentBaseInfoSearchActivity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.residentBaseInfoSearchActivity);
        super.requestRebind();
    }
    @Override
    public void setResidentBaseInfoBean(@Nullable com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean ResidentBaseInfoBean) {
        // The bean is not registered for change events, so later writes to its fields reach the
        // views only when this setter or invalidateAll runs again. Bit 0x4 makes executeBindings
        // reread every bean field and reset every bound text.
        this.mResidentBaseInfoBean = ResidentBaseInfoBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.residentBaseInfoBean);
        super.requestRebind();
    }
    @Override
    public void setOldResidentBaseInfoBean(@Nullable com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoUpdateBean OldResidentBaseInfoBean) {
        // Registers the bean as observable slot 0 before storing it. Its property changes
        // therefore arrive in onFieldChange with id 0, and the previously registered bean stops
        // reporting.
        updateRegistration(0, OldResidentBaseInfoBean);
        this.mOldResidentBaseInfoBean = OldResidentBaseInfoBean;
        synchronized(this) {
            // 0x1 sits in the 0x245, 0x305 and 0x285 masks. It rereads all three old values and
            // re-runs every isShowAppeal call, but it resets no text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.oldResidentBaseInfoBean);
        super.requestRebind();
    }
    @Override
    public void setIsAppeal(boolean IsAppeal) {
        // 0x8 drives only residentBaseInfoAppealLl: VISIBLE when true, GONE when false.
        this.mIsAppeal = IsAppeal;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isAppeal);
        super.requestRebind();
    }
    @Override
    public void setIsBirthAndGender(boolean IsBirthAndGender) {
        // 0x10 drives the visibility of the four views that have nothing else bound.
        this.mIsBirthAndGender = IsBirthAndGender;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isBirthAndGender);
        super.requestRebind();
    }
    @Override
    public void setIsBirthType(boolean IsBirthType) {
        // 0x20 decides which of the two identity-card EditTexts is shown.
        this.mIsBirthType = IsBirthType;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isBirthType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot ever registered, so every other id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeOldResidentBaseInfoBean((com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoUpdateBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOldResidentBaseInfoBean(com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoUpdateBean OldResidentBaseInfoBean, int fieldId) {
        // BR._all means the whole bean may have changed, so it is treated like replacing it: 0x1
        // rereads all three old values.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
                // Sets 0x40, which appears only in the 0x245 mask. Only the names are reread and
                // only the name view's isShowAppeal runs; its text is left unchanged.
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            else if (fieldId == BR.identityName) {
                    // Sets 0x80, which appears in the 0x285 mask. Only the card-type view's
                    // isShowAppeal is re-run.
                    synchronized(this) {
                            mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                else if (fieldId == BR.identityCard) {
                        // Sets 0x100, which appears in the 0x305 mask. isShowAppeal runs again on
                        // both identity-card views.
                        synchronized(this) {
                                mDirtyFlags |= 0x100L;
                        }
                        return true;
                    }
        // Other properties of the old bean are not shown, so they return false and no rebind is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock. A setter that runs during this pass
            // ORs fresh bits and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every field is copied once into a local, so the whole pass works from one consistent set
        // of values.
        ResidentBaseInfoSearchActivity residentBaseInfoSearchActivity = mResidentBaseInfoSearchActivity;
        ResidentBaseInfoBean residentBaseInfoBean = mResidentBaseInfoBean;
        ResidentBaseInfoUpdateBean oldResidentBaseInfoBean = mOldResidentBaseInfoBean;
        boolean isAppeal = mIsAppeal;
        boolean isBirthAndGender = mIsBirthAndGender;
        boolean isIsBirthType = mIsBirthType;
        OnTextChangedImpl residentBaseInfoSearchActivityOnNameChanged = null;
        OnTextChangedImpl1 residentBaseInfoSearchActivityOnIdentityCardChanged = null;
        OnTextChangedImpl2 residentBaseInfoSearchActivityOnIdentityChanged = null;
        String residentBaseInfoBeanName = null;
        String oldResidentBaseInfoBeanName = null;
        String residentBaseInfoBeanBirthday = null;
        String residentBaseInfoBeanGenderDes = null;
        String residentBaseInfoBeanIdentityCard = null;
        String oldResidentBaseInfoBeanIdentityCard = null;
        String residentBaseInfoBeanIdentityName = null;
        String oldResidentBaseInfoBeanIdentityName = null;
        // isAppeal ? View.VISIBLE : View.GONE
        int isAppealViewVISIBLEViewGONE = 0;
        // isBirthAndGender ? View.VISIBLE : View.GONE
        int isBirthAndGenderViewVISIBLEViewGONE = 0;
        // IsBirthType ? View.VISIBLE : View.GONE
        int isIsBirthTypeViewVISIBLEViewGONE = 0;
        // IsBirthType ? View.GONE : View.VISIBLE
        int isIsBirthTypeViewGONEViewVISIBLE = 0;

        // Mask 0x202 covers a new activity or a full invalidate. With a null activity the three
        // locals stay null, and the watchers installed below then carry only the inverse listener.
        if ((dirtyFlags & 0x202L) != 0 && residentBaseInfoSearchActivity != null) {
            // listener stubs are created once and rebound to the current activity
            OnTextChangedImpl onNameChangedImpl = mResidentBaseInfoSearchActivityOnNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
            if (onNameChangedImpl == null) {
                onNameChangedImpl = new OnTextChangedImpl();
                mResidentBaseInfoSearchActivityOnNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = onNameChangedImpl;
            }
            // setValue returns the stub itself here, because the activity was checked to be
            // non-null.
            residentBaseInfoSearchActivityOnNameChanged = onNameChangedImpl.setValue(residentBaseInfoSearchActivity);
            OnTextChangedImpl1 onIdentityCardChangedImpl = mResidentBaseInfoSearchActivityOnIdentityCardChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
            if (onIdentityCardChangedImpl == null) {
                onIdentityCardChangedImpl = new OnTextChangedImpl1();
                mResidentBaseInfoSearchActivityOnIdentityCardChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = onIdentityCardChangedImpl;
            }
            residentBaseInfoSearchActivityOnIdentityCardChanged = onIdentityCardChangedImpl.setValue(residentBaseInfoSearchActivity);
            OnTextChangedImpl2 onIdentityChangedImpl = mResidentBaseInfoSearchActivityOnIdentityChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
            if (onIdentityChangedImpl == null) {
                onIdentityChangedImpl = new OnTextChangedImpl2();
                mResidentBaseInfoSearchActivityOnIdentityChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = onIdentityChangedImpl;
            }
            residentBaseInfoSearchActivityOnIdentityChanged = onIdentityChangedImpl.setValue(residentBaseInfoSearchActivity);
        }

        // 0x3c5 is the union of the four read masks: 0x245, 0x204, 0x305 and 0x285. It lets a pass
        // that touches none of the bean values skip all of these reads.
        if ((dirtyFlags & 0x3c5L) != 0) {
            // Example: with only 0x40 set, 0x40 & 0x245 is nonzero, so both names are read. The
            // identity tests below fail and their locals stay null, which is harmless because each
            // block that uses them tests the same mask.
            if ((dirtyFlags & 0x245L) != 0) {
                if (residentBaseInfoBean != null) {
                    residentBaseInfoBeanName = residentBaseInfoBean.name;
                }
                if (oldResidentBaseInfoBean != null) {
                    oldResidentBaseInfoBeanName = oldResidentBaseInfoBean.getName();
                }
            }
            // Birthday and gender have no old counterpart, so they depend only on the bean bit and
            // 0x200.
            if ((dirtyFlags & 0x204L) != 0 && residentBaseInfoBean != null) {
                residentBaseInfoBeanBirthday = residentBaseInfoBean.birthday;
                residentBaseInfoBeanGenderDes = residentBaseInfoBean.genderDes;
            }
            // Example: with only 0x100 set, 0x100 & 0x305 is nonzero, so the current and old
            // identity cards are read for the isShowAppeal calls further down.
            if ((dirtyFlags & 0x305L) != 0) {
                if (residentBaseInfoBean != null) {
                    residentBaseInfoBeanIdentityCard = residentBaseInfoBean.identityCard;
                }
                if (oldResidentBaseInfoBean != null) {
                    oldResidentBaseInfoBeanIdentityCard = oldResidentBaseInfoBean.getIdentityCard();
                }
            }
            // Mask 0x285 rereads the card type on 0x1, 0x4, 0x80 or 0x200.
            if ((dirtyFlags & 0x285L) != 0) {
                if (residentBaseInfoBean != null) {
                    residentBaseInfoBeanIdentityName = residentBaseInfoBean.identityName;
                }
                if (oldResidentBaseInfoBean != null) {
                    oldResidentBaseInfoBeanIdentityName = oldResidentBaseInfoBean.getIdentityName();
                }
            }
        }
        if ((dirtyFlags & 0x208L) != 0) {
            if (isAppeal) {
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x4000L;
            }
            // Example: isAppeal false gives GONE, so the appeal layout takes no space at all
            // rather than just being hidden.
            isAppealViewVISIBLEViewGONE = ((isAppeal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x210L) != 0) {
            if (isBirthAndGender) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
            isBirthAndGenderViewVISIBLEViewGONE = ((isBirthAndGender) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x220L) != 0) {
            if (isIsBirthType) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
            // read !IsBirthType
            boolean isIsBirthTypeNot = !isIsBirthType;
            // Example: isBirthType true makes residentBaseInfoCardNumEt VISIBLE and mboundView4
            // GONE; false swaps them, so exactly one identity-card field is shown.
            isIsBirthTypeViewVISIBLEViewGONE = ((isIsBirthType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if ((dirtyFlags & 0x220L) != 0) {
                if (isIsBirthTypeNot) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // The negated flag gives mboundView4 the visibility opposite to
            // residentBaseInfoCardNumEt.
            isIsBirthTypeViewGONEViewVISIBLE = ((isIsBirthTypeNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x210L) != 0) {
            // api target 1

            mboundView10.setVisibility(isBirthAndGenderViewVISIBLEViewGONE);
            // These three views and mboundView10 above all share the single isBirthAndGender
            // visibility value.
            mboundView6.setVisibility(isBirthAndGenderViewVISIBLEViewGONE);
            mboundView7.setVisibility(isBirthAndGenderViewVISIBLEViewGONE);
            mboundView9.setVisibility(isBirthAndGenderViewVISIBLEViewGONE);
        }
        // Texts are reset from the bean only on 0x204, meaning a new bean or a full invalidate.
        // Every read mask overlaps 0x204, so all six values were read above. Both identity-card
        // views get the same identityCard string.
        if ((dirtyFlags & 0x204L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView4, residentBaseInfoBeanIdentityCard);
            TextViewBindingAdapter.setText(this.residentBaseInfoBirthTv, residentBaseInfoBeanBirthday);
            TextViewBindingAdapter.setText(this.residentBaseInfoCardNumEt, residentBaseInfoBeanIdentityCard);
            TextViewBindingAdapter.setText(this.residentBaseInfoCardTypeTv, residentBaseInfoBeanIdentityName);
            TextViewBindingAdapter.setText(this.residentBaseInfoNameEt, residentBaseInfoBeanName);
            TextViewBindingAdapter.setText(this.residentBaseInfoSexTv, residentBaseInfoBeanGenderDes);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // api target 1

            this.mboundView4.setVisibility(isIsBirthTypeViewGONEViewVISIBLE);
            // Both identity-card visibilities are set in the same pass, so the two views never end
            // up both visible or both gone after a rebind.
            this.residentBaseInfoCardNumEt.setVisibility(isIsBirthTypeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // api target 1

            EditText mboundView4View = this.mboundView4;
            // Only the on-change callback and the inverse listener are wired; the before-change
            // and after-change callbacks are left null.
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = (TextViewBindingAdapter.BeforeTextChanged) null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = (TextViewBindingAdapter.AfterTextChanged) null;
            // Both identity-card views share the identity-card stub, but each has its own inverse
            // listener so it can read its own text.
            TextViewBindingAdapter.setTextWatcher(mboundView4View, beforeTextChanged, residentBaseInfoSearchActivityOnIdentityCardChanged, afterTextChanged, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.residentBaseInfoCardNumEt, beforeTextChanged, residentBaseInfoSearchActivityOnIdentityCardChanged, afterTextChanged, residentBaseInfoCardNumEtandroidTextAttrChanged);
            // The card-type view forwards to the onIdentityChanged stub. The name view below uses
            // the onNameChanged stub.
            TextViewBindingAdapter.setTextWatcher(this.residentBaseInfoCardTypeTv, beforeTextChanged, residentBaseInfoSearchActivityOnIdentityChanged, afterTextChanged, residentBaseInfoCardTypeTvandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.residentBaseInfoNameEt, beforeTextChanged, residentBaseInfoSearchActivityOnNameChanged, afterTextChanged, residentBaseInfoNameEtandroidTextAttrChanged);
        }
        // Runs on 0x1, 0x4, 0x100 or 0x200 and passes the current and old identity card to
        // isShowAppeal for both identity-card views, whichever of them is visible.
        if ((dirtyFlags & 0x305L) != 0) {
            // api target 1

            ResidentBaseInfoBindingAdapter.isShowAppeal(this.mboundView4, residentBaseInfoBeanIdentityCard, oldResidentBaseInfoBeanIdentityCard);
            ResidentBaseInfoBindingAdapter.isShowAppeal(this.residentBaseInfoCardNumEt, residentBaseInfoBeanIdentityCard, oldResidentBaseInfoBeanIdentityCard);
        }
        // Only 0x8 or 0x200 reach this block, so the appeal layout's visibility is independent of
        // both beans.
        if ((dirtyFlags & 0x208L) != 0) {
            // api target 1

            this.residentBaseInfoAppealLl.setVisibility(isAppealViewVISIBLEViewGONE);
        }
        // Birth and sex have no activity callbacks, so their watchers depend on nothing that
        // changes. They are attached once, on a full invalidate, and never replaced.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            TextView residentBaseInfoBirthTvView = this.residentBaseInfoBirthTv;
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = (TextViewBindingAdapter.BeforeTextChanged) null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = (TextViewBindingAdapter.OnTextChanged) null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = (TextViewBindingAdapter.AfterTextChanged) null;
            TextViewBindingAdapter.setTextWatcher(residentBaseInfoBirthTvView, beforeTextChanged, onTextChanged, afterTextChanged, residentBaseInfoBirthTvandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.residentBaseInfoSexTv, beforeTextChanged, onTextChanged, afterTextChanged, residentBaseInfoSexTvandroidTextAttrChanged);
        }
        // Passes the current and old identityName to isShowAppeal for the card-type view.
        if ((dirtyFlags & 0x285L) != 0) {
            // api target 1

            ResidentBaseInfoBindingAdapter.isShowAppeal(this.residentBaseInfoCardTypeTv, residentBaseInfoBeanIdentityName, oldResidentBaseInfoBeanIdentityName);
        }
        // Passes the current and old name to isShowAppeal for the name view. This is reached on
        // 0x1, 0x4, 0x40 or 0x200.
        if ((dirtyFlags & 0x245L) != 0) {
            // api target 1

            ResidentBaseInfoBindingAdapter.isShowAppeal(this.residentBaseInfoNameEt, residentBaseInfoBeanName, oldResidentBaseInfoBeanName);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * Holds the activity the stub forwards to. It is reassigned on every pass that carries 0x2
         * or 0x200 with a non-null activity.
         */
        private com.ixverel.bhc.resident.residentManager.ResidentBaseInfoSearchActivity value;
        /**
         * Returns null for a null activity, so a stub that has nothing to call is never handed to
         * a watcher.
         */
        public OnTextChangedImpl setValue(com.ixverel.bhc.resident.residentManager.ResidentBaseInfoSearchActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count){
            // value is non-null here, since executeBindings calls setValue only with a non-null
            // activity. Each name edit is forwarded to onNameChanged with the watcher's arguments
            // unchanged.
            this.value.onNameChanged(s, start, before, count);        }
    }
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * Used by both identity-card views, so edits in either one reach the same activity method.
         */
        private com.ixverel.bhc.resident.residentManager.ResidentBaseInfoSearchActivity value;
        public OnTextChangedImpl1 setValue(com.ixverel.bhc.resident.residentManager.ResidentBaseInfoSearchActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count){
            // Forwards edits from either identity-card view to onIdentityCardChanged with the
            // watcher's arguments unchanged.
            this.value.onIdentityCardChanged(s, start, before, count);        }
    }
    public static class OnTextChangedImpl2 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * Used only by the card-type view.
         */
        private com.ixverel.bhc.resident.residentManager.ResidentBaseInfoSearchActivity value;
        public OnTextChangedImpl2 setValue(com.ixverel.bhc.resident.residentManager.ResidentBaseInfoSearchActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count){
            // Forwards card-type text changes to onIdentityChanged with the watcher's arguments
            // unchanged.
            this.value.onIdentityChanged(s, start, before, count);        }
    }
}
