/*
 * Binds a resident basic-detail edit form to a ResidentBasicDetailEditBean, an edit activity and
 * three boolean switches. Bean fields flow one way into twelve text fields, and text watchers on
 * eight of them copy edited text back into the matching bean fields. The three booleans only show
 * or hide groups of views. Every setter ORs a bit into the shared mDirtyFlags word under the
 * instance lock and requests a rebind; executeBindings then snapshots and clears that word and
 * runs just the steps whose bits are set. Twelve clickable views pass through numbered callbacks
 * into _internalCallbackOnClick, which calls the matching activity handler; only bit 0x20, set by
 * invalidateAll during construction, attaches those callbacks and the watchers.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;

/**
 * Implementing the callback Listener interface lets every numbered click callback made in the
 * constructor route back into _internalCallbackOnClick on this same instance, with its fixed id
 * telling the clicks apart.
 */
public class ActivityResidentBasicDetailEditBindingImpl extends ActivityResidentBasicDetailEditBinding implements com.ixverel.bhc.redisent.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared, so sIncludes stays null and mapBindings resolves only
     * views that belong to this layout itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views picked out by id; each value is the
     * index the constructor later casts, e.g. R.id.BHC_toolbar goes to slot 27, which becomes the
     * toolbar handed to the base constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 27);
        sViewsWithIds.put(R.id.resident_basic_detail_certificate_type_tv, 28);
        sViewsWithIds.put(R.id.resident_basic_detail_edit_id_card_rl, 29);
        sViewsWithIds.put(R.id.resident_basic_detail_edit_id_card_iv_stars, 30);
        sViewsWithIds.put(R.id.resident_basic_detail_edit_id_card_tv, 31);
        sViewsWithIds.put(R.id.resident_basic_detail_contact_name, 32);
        // Slot 33 is the highest index used anywhere, which is why the public constructor asks
        // mapBindings for 34 slots (0 through 33).
        sViewsWithIds.put(R.id.resident_basic_detail_contact_name_tv, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the bean's name, takes click callback id 1, and has a watcher that writes edits back
     * into name.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Editable field bound both ways to the bean's address; its text is never hidden by any of the
     * boolean switches.
     */
    @NonNull
    private final android.widget.EditText mboundView10;
    /**
     * Hidden together with mboundView14, mboundView15 and residentBasicDetailCensusAddressTv
     * whenever isSameAsResidence is true.
     */
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.view.View mboundView14;
    /**
     * Bound both ways to censusAddress, and its visibility also follows isSameAsResidence, so a
     * hidden field can still hold text in the bean.
     */
    @NonNull
    private final android.widget.EditText mboundView15;
    /**
     * Visible only while medicalInsuranceOther is true, together with mboundView20.
     */
    @NonNull
    private final android.view.View mboundView19;
    /**
     * Shows identityCardNum one way only; it has no watcher, so nothing in it reaches the bean.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    /**
     * Its click, callback id 12, ends in onFinishCommitClick on the activity.
     */
    @NonNull
    private final android.widget.TextView mboundView26;
    /**
     * One of four views (slots 3, 5, 6 and 8) that are shown only while isBirthType is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.view.View mboundView8;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    /**
     * Each callback carries a fixed source id given in the constructor; that id, not the field's
     * number, picks the switch case, e.g. mCallback55 carries id 10 and leads to
     * onImageBirthClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    // listeners
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Called after each text change in mboundView1 once the watcher is attached; it copies the
        // current text into the bean's name.
        @Override
        public void onChange() {
            // Inverse of residentBasicDetailEditBean.name
            //         is residentBasicDetailEditBean.name = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // residentBasicDetailEditBean
            com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean residentBasicDetailEditBean = mResidentBasicDetailEditBean;
            // residentBasicDetailEditBean != null
            boolean residentBasicDetailEditBeanJavaLangObjectNull = false;



            // With no bean bound the typed text is simply dropped; it is not kept anywhere to be
            // applied to a bean set later.
            residentBasicDetailEditBeanJavaLangObjectNull = (residentBasicDetailEditBean) != (null);
            if (residentBasicDetailEditBeanJavaLangObjectNull) {




                // This write sets no dirty bit, so copying the text back never schedules a rebind
                // of its own and cannot loop.
                residentBasicDetailEditBean.name = callbackArg_0;
            }
        }
    };
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        // Same write-back path as the name listener, copying mboundView10's text into address.
        @Override
        public void onChange() {
            // Inverse of residentBasicDetailEditBean.address
            //         is residentBasicDetailEditBean.address = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // residentBasicDetailEditBean != null
            boolean residentBasicDetailEditBeanJavaLangObjectNull = false;
            // residentBasicDetailEditBean
            com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean residentBasicDetailEditBean = mResidentBasicDetailEditBean;



            residentBasicDetailEditBeanJavaLangObjectNull = (residentBasicDetailEditBean) != (null);
            if (residentBasicDetailEditBeanJavaLangObjectNull) {




                // Only the field is written; other views showing address-related data are not
                // refreshed until the bean bit 0x8 or bit 0x20 is set.
                residentBasicDetailEditBean.address = callbackArg_0;
            }
        }
    };
    private InverseBindingListener mboundView15androidTextAttrChanged = new InverseBindingListener() {
        // Copies mboundView15's text into censusAddress; this runs even while the view is GONE if
        // its text changes.
        @Override
        public void onChange() {
            // Inverse of residentBasicDetailEditBean.censusAddress
            //         is residentBasicDetailEditBean.censusAddress = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView15);
            // localize variables for thread safety
            // residentBasicDetailEditBean != null
            boolean residentBasicDetailEditBeanJavaLangObjectNull = false;
            // residentBasicDetailEditBean
            com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean residentBasicDetailEditBean = mResidentBasicDetailEditBean;



            residentBasicDetailEditBeanJavaLangObjectNull = (residentBasicDetailEditBean) != (null);
            if (residentBasicDetailEditBeanJavaLangObjectNull) {




                residentBasicDetailEditBean.censusAddress = callbackArg_0;
            }
        }
    };
    private InverseBindingListener residentBasicDetailBirthTvandroidTextAttrChanged = new InverseBindingListener() {
        // residentBasicDetailBirthTv is a TextView, so its watcher fires whenever its text
        // changes, including when executeBindings pushes a different value into it, not only on
        // typing.
        @Override
        public void onChange() {
            // Inverse of residentBasicDetailEditBean.birthday
            //         is residentBasicDetailEditBean.birthday = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(residentBasicDetailBirthTv);
            // localize variables for thread safety
            // residentBasicDetailEditBean
            com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean residentBasicDetailEditBean = mResidentBasicDetailEditBean;
            // residentBasicDetailEditBean != null
            boolean residentBasicDetailEditBeanJavaLangObjectNull = false;



            residentBasicDetailEditBeanJavaLangObjectNull = (residentBasicDetailEditBean) != (null);
            if (residentBasicDetailEditBeanJavaLangObjectNull) {




                residentBasicDetailEditBean.birthday = callbackArg_0;
            }
        }
    };
    private InverseBindingListener residentBasicDetailCensusAddressTvandroidTextAttrChanged = new InverseBindingListener() {
        // censusAddressStr, not censusAddress, is the field behind this view; censusAddress
        // belongs to mboundView15.
        @Override
        public void onChange() {
            // Inverse of residentBasicDetailEditBean.censusAddressStr
            //         is residentBasicDetailEditBean.censusAddressStr = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(residentBasicDetailCensusAddressTv);
            // localize variables for thread safety
            // residentBasicDetailEditBean
            com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean residentBasicDetailEditBean = mResidentBasicDetailEditBean;
            // residentBasicDetailEditBean != null
            boolean residentBasicDetailEditBeanJavaLangObjectNull = false;



            residentBasicDetailEditBeanJavaLangObjectNull = (residentBasicDetailEditBean) != (null);
            if (residentBasicDetailEditBeanJavaLangObjectNull) {




                residentBasicDetailEditBean.censusAddressStr = callbackArg_0;
            }
        }
    };
    private InverseBindingListener residentBasicDetailMedicalInsuranceEtandroidTextAttrChanged = new InverseBindingListener() {
        // Keeps medicalInsuranceOtherName in step with the free-text field shown for the "other"
        // insurance case.
        @Override
        public void onChange() {
            // Inverse of residentBasicDetailEditBean.medicalInsuranceOtherName
            //         is residentBasicDetailEditBean.medicalInsuranceOtherName = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(residentBasicDetailMedicalInsuranceEt);
            // localize variables for thread safety
            // residentBasicDetailEditBean != null
            boolean residentBasicDetailEditBeanJavaLangObjectNull = false;
            // residentBasicDetailEditBean
            com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean residentBasicDetailEditBean = mResidentBasicDetailEditBean;



            residentBasicDetailEditBeanJavaLangObjectNull = (residentBasicDetailEditBean) != (null);
            if (residentBasicDetailEditBeanJavaLangObjectNull) {




                residentBasicDetailEditBean.medicalInsuranceOtherName = callbackArg_0;
            }
        }
    };
    private InverseBindingListener residentBasicDetailSexTvandroidTextAttrChanged = new InverseBindingListener() {
        // Writes the displayed gender text back into genderText, so whatever text the sex view
        // shows is what the bean holds.
        @Override
        public void onChange() {
            // Inverse of residentBasicDetailEditBean.genderText
            //         is residentBasicDetailEditBean.genderText = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(residentBasicDetailSexTv);
            // localize variables for thread safety
            // residentBasicDetailEditBean
            com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean residentBasicDetailEditBean = mResidentBasicDetailEditBean;
            // residentBasicDetailEditBean != null
            boolean residentBasicDetailEditBeanJavaLangObjectNull = false;



            residentBasicDetailEditBeanJavaLangObjectNull = (residentBasicDetailEditBean) != (null);
            if (residentBasicDetailEditBeanJavaLangObjectNull) {




                residentBasicDetailEditBean.genderText = callbackArg_0;
            }
        }
    };
    private InverseBindingListener residentBasicDetailUserAddressTvandroidTextAttrChanged = new InverseBindingListener() {
        // addressStr is the field behind residentBasicDetailUserAddressTv; the separate address
        // field belongs to mboundView10.
        @Override
        public void onChange() {
            // Inverse of residentBasicDetailEditBean.addressStr
            //         is residentBasicDetailEditBean.addressStr = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(residentBasicDetailUserAddressTv);
            // localize variables for thread safety
            // residentBasicDetailEditBean
            com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean residentBasicDetailEditBean = mResidentBasicDetailEditBean;
            // residentBasicDetailEditBean != null
            boolean residentBasicDetailEditBeanJavaLangObjectNull = false;



            residentBasicDetailEditBeanJavaLangObjectNull = (residentBasicDetailEditBean) != (null);
            if (residentBasicDetailEditBeanJavaLangObjectNull) {




                residentBasicDetailEditBean.addressStr = callbackArg_0;
            }
        }
    };

    /**
     * mapBindings walks the root view and fills an array of 34 slots, using layout tags and the
     * sViewsWithIds table, then hands that array to the private constructor.
     */
    public ActivityResidentBasicDetailEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Views at fixed slots go to the base class, and the remaining slots fill the mboundView
     * fields below.
     */
    private ActivityResidentBasicDetailEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the base constructor's parameters; a slot holding a
        // view of another type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (com.ixverel.bhc.base.widget.BHCIDCardImageView) bindings[23]
            , (com.ixverel.bhc.base.widget.BHCIDCardImageView) bindings[24]
            , (com.ixverel.bhc.base.widget.BHCIDCardImageView) bindings[22]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Each view is cast from its slot and its tag then cleared, so no binding tag is left on
        // the views after setup.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.EditText) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.residentBasicDetailBirthTv.setTag(null);
        this.residentBasicDetailCensusAddressTv.setTag(null);
        this.residentBasicDetailCensusStatusTv.setTag(null);
        this.residentBasicDetailCensusTypeTv.setTag(null);
        this.residentBasicDetailContactNumberTv.setTag(null);
        this.residentBasicDetailEditIdCardIvBack.setTag(null);
        this.residentBasicDetailEditIdCardIvBirth.setTag(null);
        this.residentBasicDetailEditIdCardIvFront.setTag(null);
        this.residentBasicDetailIsSameAddressTv.setTag(null);
        this.residentBasicDetailMedicalInsuranceEt.setTag(null);
        this.residentBasicDetailMedicalInsuranceTv.setTag(null);
        this.residentBasicDetailSexTv.setTag(null);
        this.residentBasicDetailUserAddressTv.setTag(null);
        // Stores this binding on the root view, so the binding can later be found again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback47 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 2);
        // Callbacks are created once here; executeBindings only attaches them under bit 0x20, so a
        // later invalidateAll reattaches these same instances.
        mCallback55 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 10);
        mCallback50 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 5);
        mCallback48 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 3);
        mCallback56 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 11);
        mCallback51 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 6);
        mCallback49 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 4);
        mCallback57 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 12);
        mCallback52 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 7);
        mCallback46 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 1);
        mCallback54 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 9);
        mCallback53 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 8);
        // Last step of construction: it replaces the all-ones start value with bit 0x20 alone and
        // schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Assigning 0x20 drops any bits already pending, but 0x20 lies in every mask executeBindings
     * tests (0x21, 0x22, 0x24, 0x28), so every step still runs and all listeners are attached
     * again.
     */
    @Override
    public void invalidateAll() {
        // The dirty word is only read or changed under the instance lock, since setters and
        // executeBindings may run on different threads.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll until the next executeBindings clears the word to
     * zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a BR variable id to the matching typed setter and returns false, changing nothing, for
     * any id this layout does not declare. The three boolean variables are unboxed from Object, so
     * passing null for them throws NullPointerException; the bean and activity accept null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.medicalInsuranceOther == variableId) {
            setMedicalInsuranceOther((boolean) variable);
        }
        else if (BR.isSameAsResidence == variableId) {
            setIsSameAsResidence((boolean) variable);
        }
        else if (BR.isBirthType == variableId) {
            setIsBirthType((boolean) variable);
        }
        else if (BR.residentBasicDetailEditBean == variableId) {
            setResidentBasicDetailEditBean((com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean) variable);
        }
        else if (BR.residentBasicDetailEditActivity == variableId) {
            setResidentBasicDetailEditActivity((com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailEditActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the field, set its bit under the lock, notify
     * observers of the property, then request a rebind. The field is written before the bit so the
     * pass that sees the bit also sees the value; this one uses bit 0x1.
     */
    @Override
    public void setMedicalInsuranceOther(boolean MedicalInsuranceOther) {
        this.mMedicalInsuranceOther = MedicalInsuranceOther;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.medicalInsuranceOther);
        super.requestRebind();
    }
    /**
     * Bit 0x2; the next pass recomputes the shared visibility of the four address-group views.
     */
    @Override
    public void setIsSameAsResidence(boolean IsSameAsResidence) {
        this.mIsSameAsResidence = IsSameAsResidence;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSameAsResidence);
        super.requestRebind();
    }
    /**
     * Bit 0x4; the next pass shows or hides mboundView3, 5, 6 and 8 together.
     */
    @Override
    public void setIsBirthType(boolean IsBirthType) {
        this.mIsBirthType = IsBirthType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isBirthType);
        super.requestRebind();
    }
    /**
     * Bit 0x8 makes the next pass re-read every bean field and overwrite all twelve bound texts;
     * passing null sets each of those texts to null.
     */
    @Override
    public void setResidentBasicDetailEditBean(@Nullable com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean ResidentBasicDetailEditBean) {
        this.mResidentBasicDetailEditBean = ResidentBasicDetailEditBean;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.residentBasicDetailEditBean);
        super.requestRebind();
    }
    /**
     * Bit 0x10 has no step in executeBindings: the activity is read only at click time, so
     * swapping it needs no view update.
     */
    @Override
    public void setResidentBasicDetailEditActivity(@Nullable com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailEditActivity ResidentBasicDetailEditActivity) {
        this.mResidentBasicDetailEditActivity = ResidentBasicDetailEditActivity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.residentBasicDetailEditActivity);
        super.requestRebind();
    }

    /**
     * Runs after a rebind request. It snapshots the dirty word and clears it under the lock, so a
     * setter called during the pass sets a fresh bit and schedules another pass instead of being
     * lost. Values are worked out first, then applied to views, and each step is gated by the mask
     * of bits that affect it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The strings start as null, so a null bean leaves every bound text null.
        java.lang.String residentBasicDetailEditBeanName = null;
        java.lang.String residentBasicDetailEditBeanAddress = null;
        java.lang.String residentBasicDetailEditBeanCensusAddress = null;
        java.lang.String residentBasicDetailEditBeanIdentityCardNum = null;
        java.lang.String residentBasicDetailEditBeanBirthday = null;
        java.lang.String residentBasicDetailEditBeanCensusAddressStr = null;
        java.lang.String residentBasicDetailEditBeanCensusStatusDes = null;
        java.lang.String residentBasicDetailEditBeanCensusTypeDes = null;
        java.lang.String residentBasicDetailEditBeanMedicalInsuranceOtherName = null;
        java.lang.String residentBasicDetailEditBeanMedicalInsuranceDes = null;
        // The fields are copied into locals once, so every step of this pass sees the same values
        // even if a setter runs meanwhile.
        boolean medicalInsuranceOther = mMedicalInsuranceOther;
        boolean isSameAsResidence = mIsSameAsResidence;
        boolean isBirthType = mIsBirthType;
        java.lang.String residentBasicDetailEditBeanGenderText = null;
        java.lang.String residentBasicDetailEditBeanAddressStr = null;
        com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean residentBasicDetailEditBean = mResidentBasicDetailEditBean;
        // The visibility ints start at 0, which is View.VISIBLE, but each is applied only under
        // the same mask that computes it, so this default never reaches a view.
        int residentBasicDetailMedicalInsuranceEtAndroidVisibleGoneVisibilityPatternViewVisible = 0;
        int isSameAddressEditParentVisibility = 0;
        int residentBasicDetailEditBirthVisible = 0;

        // Mask 0x21 is the medicalInsuranceOther bit or the full-invalidate bit. Example:
        // setMedicalInsuranceOther(false) sets 0x1, this step picks View.GONE, and the later 0x21
        // step hides mboundView19 and mboundView20.
        if ((dirtyFlags & 0x21L) != 0) {

                    // Records which branch was taken in the upper bits, 0x200 for true and 0x100
                    // for false, as listed in the flag mapping at the end of the class.
                    if (medicalInsuranceOther) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }


                    // read medicalInsuranceOther ? View.VISIBLE : View.GONE
                    residentBasicDetailMedicalInsuranceEtAndroidVisibleGoneVisibilityPatternViewVisible = ((medicalInsuranceOther) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x22, with the sense inverted: true hides the address group and false shows it.
        if ((dirtyFlags & 0x22L) != 0) {

                    if (isSameAsResidence) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }


                    // read isSameAsResidence ? View.GONE : View.VISIBLE
                    isSameAddressEditParentVisibility = ((isSameAsResidence) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x24; isBirthType true gives View.VISIBLE for the four birth-related views.
        if ((dirtyFlags & 0x24L) != 0) {

                    if (isBirthType) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }


                    // read isBirthType ? View.VISIBLE : View.GONE
                    residentBasicDetailEditBirthVisible = ((isBirthType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x28 is the bean bit or full invalidate; all twelve bean fields are read together,
        // so a change to any one field shows only after a whole-bean refresh.
        if ((dirtyFlags & 0x28L) != 0) {





                // For a null bean the reads are skipped and the null defaults stand.
                if (residentBasicDetailEditBean != null) {
                    // read residentBasicDetailEditBean.name
                    residentBasicDetailEditBeanName = residentBasicDetailEditBean.name;
                    // read residentBasicDetailEditBean.address
                    residentBasicDetailEditBeanAddress = residentBasicDetailEditBean.address;
                    // read residentBasicDetailEditBean.censusAddress
                    residentBasicDetailEditBeanCensusAddress = residentBasicDetailEditBean.censusAddress;
                    // read residentBasicDetailEditBean.identityCardNum
                    residentBasicDetailEditBeanIdentityCardNum = residentBasicDetailEditBean.identityCardNum;
                    // read residentBasicDetailEditBean.birthday
                    residentBasicDetailEditBeanBirthday = residentBasicDetailEditBean.birthday;
                    // read residentBasicDetailEditBean.censusAddressStr
                    residentBasicDetailEditBeanCensusAddressStr = residentBasicDetailEditBean.censusAddressStr;
                    // read residentBasicDetailEditBean.censusStatusDes
                    residentBasicDetailEditBeanCensusStatusDes = residentBasicDetailEditBean.censusStatusDes;
                    // read residentBasicDetailEditBean.censusTypeDes
                    residentBasicDetailEditBeanCensusTypeDes = residentBasicDetailEditBean.censusTypeDes;
                    // read residentBasicDetailEditBean.medicalInsuranceOtherName
                    residentBasicDetailEditBeanMedicalInsuranceOtherName = residentBasicDetailEditBean.medicalInsuranceOtherName;
                    // read residentBasicDetailEditBean.medicalInsuranceDes
                    residentBasicDetailEditBeanMedicalInsuranceDes = residentBasicDetailEditBean.medicalInsuranceDes;
                    // read residentBasicDetailEditBean.genderText
                    residentBasicDetailEditBeanGenderText = residentBasicDetailEditBean.genderText;
                    // read residentBasicDetailEditBean.addressStr
                    residentBasicDetailEditBeanAddressStr = residentBasicDetailEditBean.addressStr;
                }
        }
        // Callbacks and watchers are attached only on a full invalidate (bit 0x20), never by
        // ordinary setters. They are attached before the 0x28 step sets the texts, so on the first
        // pass those setText calls can already reach the watchers, which copy the text back into
        // the bean.
        if ((dirtyFlags & 0x20L) != 0) {

                // first binding: attach click listeners and text watchers
                this.mboundView1.setOnClickListener(mCallback46);
                // Only the last watcher slot is filled: the InverseBindingListener is passed as
                // the text-attribute change listener, so each change calls the matching onChange
                // above.
                TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.mboundView10, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.mboundView15, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView15androidTextAttrChanged);
                this.mboundView26.setOnClickListener(mCallback57);
                TextViewBindingAdapter.setTextWatcher(this.residentBasicDetailBirthTv, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, residentBasicDetailBirthTvandroidTextAttrChanged);
                // residentBasicDetailCensusAddressTv and residentBasicDetailUserAddressTv each get
                // both a click callback and a watcher; the click calls an activity handler while
                // the watcher keeps the bean's Str field in step with the shown text.
                this.residentBasicDetailCensusAddressTv.setOnClickListener(mCallback49);
                TextViewBindingAdapter.setTextWatcher(this.residentBasicDetailCensusAddressTv, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, residentBasicDetailCensusAddressTvandroidTextAttrChanged);
                this.residentBasicDetailCensusStatusTv.setOnClickListener(mCallback51);
                this.residentBasicDetailCensusTypeTv.setOnClickListener(mCallback50);
                this.residentBasicDetailContactNumberTv.setOnClickListener(mCallback56);
                // The back, birth and front ID-card images take callback ids 9, 10 and 8.
                this.residentBasicDetailEditIdCardIvBack.setOnClickListener(mCallback54);
                this.residentBasicDetailEditIdCardIvBirth.setOnClickListener(mCallback55);
                this.residentBasicDetailEditIdCardIvFront.setOnClickListener(mCallback53);
                this.residentBasicDetailIsSameAddressTv.setOnClickListener(mCallback48);
                TextViewBindingAdapter.setTextWatcher(this.residentBasicDetailMedicalInsuranceEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, residentBasicDetailMedicalInsuranceEtandroidTextAttrChanged);
                this.residentBasicDetailMedicalInsuranceTv.setOnClickListener(mCallback52);
                TextViewBindingAdapter.setTextWatcher(this.residentBasicDetailSexTv, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, residentBasicDetailSexTvandroidTextAttrChanged);
                this.residentBasicDetailUserAddressTv.setOnClickListener(mCallback47);
                TextViewBindingAdapter.setTextWatcher(this.residentBasicDetailUserAddressTv, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, residentBasicDetailUserAddressTvandroidTextAttrChanged);
        }
        // Applies the strings gathered above; mboundView2 is the only text here with no watcher,
        // so identityCardNum stays display-only.
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, residentBasicDetailEditBeanName);
            TextViewBindingAdapter.setText(this.mboundView10, residentBasicDetailEditBeanAddress);
            TextViewBindingAdapter.setText(this.mboundView15, residentBasicDetailEditBeanCensusAddress);
            TextViewBindingAdapter.setText(this.mboundView2, residentBasicDetailEditBeanIdentityCardNum);
            TextViewBindingAdapter.setText(this.residentBasicDetailBirthTv, residentBasicDetailEditBeanBirthday);
            TextViewBindingAdapter.setText(this.residentBasicDetailCensusAddressTv, residentBasicDetailEditBeanCensusAddressStr);
            TextViewBindingAdapter.setText(this.residentBasicDetailCensusStatusTv, residentBasicDetailEditBeanCensusStatusDes);
            TextViewBindingAdapter.setText(this.residentBasicDetailCensusTypeTv, residentBasicDetailEditBeanCensusTypeDes);
            TextViewBindingAdapter.setText(this.residentBasicDetailMedicalInsuranceEt, residentBasicDetailEditBeanMedicalInsuranceOtherName);
            TextViewBindingAdapter.setText(this.residentBasicDetailMedicalInsuranceTv, residentBasicDetailEditBeanMedicalInsuranceDes);
            TextViewBindingAdapter.setText(this.residentBasicDetailSexTv, residentBasicDetailEditBeanGenderText);
            TextViewBindingAdapter.setText(this.residentBasicDetailUserAddressTv, residentBasicDetailEditBeanAddressStr);
        }
        // One value drives four views: with isSameAsResidence true, mboundView12, 14, 15 and
        // residentBasicDetailCensusAddressTv all become GONE.
        if ((dirtyFlags & 0x22L) != 0) {

            this.mboundView12.setVisibility(isSameAddressEditParentVisibility);
            this.mboundView14.setVisibility(isSameAddressEditParentVisibility);
            this.mboundView15.setVisibility(isSameAddressEditParentVisibility);
            this.residentBasicDetailCensusAddressTv.setVisibility(isSameAddressEditParentVisibility);
        }
        // mboundView19 and mboundView20 take the medicalInsuranceOther visibility worked out in
        // the 0x21 step.
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView19.setVisibility(residentBasicDetailMedicalInsuranceEtAndroidVisibleGoneVisibilityPatternViewVisible);
            this.mboundView20.setVisibility(residentBasicDetailMedicalInsuranceEtAndroidVisibleGoneVisibilityPatternViewVisible);
        }
        // Runs only when bit 0x4 or 0x20 is set, so a bean change alone leaves these four
        // visibilities as they were.
        if ((dirtyFlags & 0x24L) != 0) {

            this.mboundView3.setVisibility(residentBasicDetailEditBirthVisible);
            this.mboundView5.setVisibility(residentBasicDetailEditBirthVisible);
            this.mboundView6.setVisibility(residentBasicDetailEditBirthVisible);
            this.mboundView8.setVisibility(residentBasicDetailEditBirthVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // residentBasicDetailEditActivity != null
        boolean residentBasicDetailEditActivityJavaLangObjectNull = false;
        // residentBasicDetailEditActivity
        com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailEditActivity residentBasicDetailEditActivity = mResidentBasicDetailEditActivity;



        // sourceId is the id fixed into each callback in the constructor; ids outside 1 to 12
        // match no case and the click is ignored. In every case a null activity also turns the
        // click into a no-op.
        switch(sourceId) {
            // Id 1 comes from mCallback46 on mboundView1, the name view.
            case 1: {
                // residentBasicDetailEditActivity != null

                residentBasicDetailEditActivityJavaLangObjectNull = (residentBasicDetailEditActivity) != (null);
                if (residentBasicDetailEditActivityJavaLangObjectNull) {



                    residentBasicDetailEditActivity.onNameAppealClick();
                }
                break;
            }
            // Id 2 comes from mCallback47 on residentBasicDetailUserAddressTv.
            case 2: {
                // residentBasicDetailEditActivity != null

                residentBasicDetailEditActivityJavaLangObjectNull = (residentBasicDetailEditActivity) != (null);
                if (residentBasicDetailEditActivityJavaLangObjectNull) {



                    residentBasicDetailEditActivity.onAddressClick();
                }
                break;
            }
            // Id 3 comes from mCallback48 on residentBasicDetailIsSameAddressTv; nothing here
            // changes isSameAsResidence, so the address group moves only when setIsSameAsResidence
            // is called.
            case 3: {
                // residentBasicDetailEditActivity != null

                residentBasicDetailEditActivityJavaLangObjectNull = (residentBasicDetailEditActivity) != (null);
                if (residentBasicDetailEditActivityJavaLangObjectNull) {



                    residentBasicDetailEditActivity.onAddressSameClick();
                }
                break;
            }
            // Id 4 comes from mCallback49 on residentBasicDetailCensusAddressTv.
            case 4: {
                // residentBasicDetailEditActivity != null

                residentBasicDetailEditActivityJavaLangObjectNull = (residentBasicDetailEditActivity) != (null);
                if (residentBasicDetailEditActivityJavaLangObjectNull) {



                    residentBasicDetailEditActivity.onCensusAddressClick();
                }
                break;
            }
            // Id 5 comes from mCallback50 on residentBasicDetailCensusTypeTv.
            case 5: {
                // residentBasicDetailEditActivity != null

                residentBasicDetailEditActivityJavaLangObjectNull = (residentBasicDetailEditActivity) != (null);
                if (residentBasicDetailEditActivityJavaLangObjectNull) {



                    residentBasicDetailEditActivity.onCensusTypeClick();
                }
                break;
            }
            // Id 6 comes from mCallback51 on residentBasicDetailCensusStatusTv.
            case 6: {
                // residentBasicDetailEditActivity != null

                residentBasicDetailEditActivityJavaLangObjectNull = (residentBasicDetailEditActivity) != (null);
                if (residentBasicDetailEditActivityJavaLangObjectNull) {



                    residentBasicDetailEditActivity.onCensusStatusClick();
                }
                break;
            }
            // Id 7 comes from mCallback52 on residentBasicDetailMedicalInsuranceTv, whose handler
            // is onCensusMedicareClick.
            case 7: {
                // residentBasicDetailEditActivity != null

                residentBasicDetailEditActivityJavaLangObjectNull = (residentBasicDetailEditActivity) != (null);
                if (residentBasicDetailEditActivityJavaLangObjectNull) {



                    residentBasicDetailEditActivity.onCensusMedicareClick();
                }
                break;
            }
            // Id 8 comes from mCallback53 on residentBasicDetailEditIdCardIvFront.
            case 8: {
                // residentBasicDetailEditActivity != null

                residentBasicDetailEditActivityJavaLangObjectNull = (residentBasicDetailEditActivity) != (null);
                if (residentBasicDetailEditActivityJavaLangObjectNull) {



                    residentBasicDetailEditActivity.onIdCardImageClick();
                }
                break;
            }
            // Id 9 comes from mCallback54 on residentBasicDetailEditIdCardIvBack.
            case 9: {
                // residentBasicDetailEditActivity != null

                residentBasicDetailEditActivityJavaLangObjectNull = (residentBasicDetailEditActivity) != (null);
                if (residentBasicDetailEditActivityJavaLangObjectNull) {



                    residentBasicDetailEditActivity.onIdCardImageBackClick();
                }
                break;
            }
            // Id 10 comes from mCallback55 on residentBasicDetailEditIdCardIvBirth.
            case 10: {
                // residentBasicDetailEditActivity != null

                residentBasicDetailEditActivityJavaLangObjectNull = (residentBasicDetailEditActivity) != (null);
                if (residentBasicDetailEditActivityJavaLangObjectNull) {



                    residentBasicDetailEditActivity.onImageBirthClick();
                }
                break;
            }
            // Id 11 comes from mCallback56 on residentBasicDetailContactNumberTv.
            case 11: {
                // residentBasicDetailEditActivity != null

                residentBasicDetailEditActivityJavaLangObjectNull = (residentBasicDetailEditActivity) != (null);
                if (residentBasicDetailEditActivityJavaLangObjectNull) {



                    residentBasicDetailEditActivity.onContactDetailsClick();
                }
                break;
            }
            // Id 12 comes from mCallback57 on mboundView26.
            case 12: {
                // residentBasicDetailEditActivity != null

                residentBasicDetailEditActivityJavaLangObjectNull = (residentBasicDetailEditActivity) != (null);
                if (residentBasicDetailEditActivityJavaLangObjectNull) {



                    residentBasicDetailEditActivity.onFinishCommitClick();
                }
                break;
            }
        }
    }

    /**
     * No observable fields are tracked and every change is reported as none, so edits made
     * straight to bean fields never mark anything dirty. They appear only after
     * setResidentBasicDetailEditBean or invalidateAll sets bit 0x8 or 0x20.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): medicalInsuranceOther
        flag 1 (0x2L): isSameAsResidence
        flag 2 (0x4L): isBirthType
        flag 3 (0x8L): residentBasicDetailEditBean
        flag 4 (0x10L): residentBasicDetailEditActivity
        flag 5 (0x20L): null
        flag 6 (0x40L): isSameAsResidence ? View.GONE : View.VISIBLE (false)
        flag 7 (0x80L): isSameAsResidence ? View.GONE : View.VISIBLE (true)
        flag 8 (0x100L): medicalInsuranceOther ? View.VISIBLE : View.GONE (false)
        flag 9 (0x200L): medicalInsuranceOther ? View.VISIBLE : View.GONE (true)
        flag 10 (0x400L): isBirthType ? View.VISIBLE : View.GONE (false)
        flag 11 (0x800L): isBirthType ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
