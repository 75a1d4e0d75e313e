/*
 * Binds the modify-contact screen's layout to a ModifyContactBean and to the activity that handles
 * its clicks. During executeBindings, eight bean string fields are pushed into text views. Seven
 * inverse listeners copy user edits back into the bean. Nine click listeners all route through
 * _internalCallbackOnClick to the activity's handler methods. The setters, invalidateAll and
 * executeBindings share mDirtyFlags under synchronized(this): setters set bits and request a
 * rebind, and executeBindings takes a snapshot of the bits and clears them. The activity is read
 * only when a click happens, so changing it needs no view update.
 */
package com.ixverel.bhc.redisent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.generated.callback.OnClickListener;

public class ResidentActivityBasicDetailModifyContactBindingImpl extends ResidentActivityBasicDetailModifyContactBinding implements OnClickListener.Listener {

    /**
     * No layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Maps view ids to slots 17–38 of the 39-slot bindings array. These views are found by id,
        // while slots 0–16 hold the root and the views that carry bound expressions, which
        // mapBindings locates through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 17);
        sViewsWithIds.put(R.id.resident_detail_modify_hint_tv, 18);
        sViewsWithIds.put(R.id.resident_detail_contact_details_hint_tv, 19);
        sViewsWithIds.put(R.id.resident_detail_contact_details_ll, 20);
        sViewsWithIds.put(R.id.line_resident_detail_contact_details, 21);
        sViewsWithIds.put(R.id.resident_detail_contact_details_self_phone_ll, 22);
        sViewsWithIds.put(R.id.resident_detail_contact_details_self_phone_tv, 23);
        sViewsWithIds.put(R.id.line_resident_detail_contact_details_phone, 24);
        sViewsWithIds.put(R.id.resident_detail_contact_details_code_ll, 25);
        sViewsWithIds.put(R.id.line_resident_detail_contact_details_code, 26);
        sViewsWithIds.put(R.id.resident_detail_contact_details_family_phone_ll, 27);
        sViewsWithIds.put(R.id.line_resident_detail_contact_details_family_phone, 28);
        sViewsWithIds.put(R.id.resident_detail_contact_details_family_name_ll, 29);
        sViewsWithIds.put(R.id.line_resident_detail_contact_details_family_name, 30);
        sViewsWithIds.put(R.id.resident_detail_contact_details_family_relation_ll, 31);
        sViewsWithIds.put(R.id.line_resident_detail_contact_details_family_relation, 32);
        sViewsWithIds.put(R.id.resident_detail_contact_details_family_relation_other_ll, 33);
        sViewsWithIds.put(R.id.line_resident_detail_contact_details_family_relation_other, 34);
        sViewsWithIds.put(R.id.resident_detail_contact_details_other_ll, 35);
        sViewsWithIds.put(R.id.line_resident_detail_contact_details_other, 36);
        sViewsWithIds.put(R.id.resident_detail_contact_details_bottom_hint_ll, 37);
        sViewsWithIds.put(R.id.resident_detail_contact_details_bottom_hint_tv, 38);
    }

    /**
     * Each mboundViewN is bindings[N] from the constructor. N is always one of the slots 0–16 that
     * sViewsWithIds leaves unmapped.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final EditText mboundView13;
    @NonNull
    private final EditText mboundView14;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final EditText mboundView6;
    @NonNull
    private final TextView mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView13androidTextAttrChanged = new InverseBindingListener() {
        // Runs after the text of mboundView13 changes: it reads the current text and stores it in
        // the bean's areaCode. The bean field is written directly and no dirty bit is set, so no
        // rebind follows and the edit cannot loop back through setText.
        @Override
        public void onChange() {
            // Inverse of modifyContactBean.areaCode
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView13);
            // localize variables for thread safety
            // modifyContactBean
            com.ixverel.bhc.resident.bean.ModifyContactBean modifyContactBean = mModifyContactBean;
            // modifyContactBean != null
            boolean modifyContactBeanJavaLangObjectNull = false;



            // With no bean set, the edit is dropped. It is not kept anywhere for a bean set later.
            modifyContactBeanJavaLangObjectNull = (modifyContactBean) != (null);
            if (modifyContactBeanJavaLangObjectNull) {



                ((modifyContactBean)).areaCode = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same pattern as the areaCode listener, copying the text of mboundView14 into otherContacts.
     */
    private InverseBindingListener mboundView14androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of modifyContactBean.otherContacts
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView14);
            // localize variables for thread safety
            // modifyContactBean
            com.ixverel.bhc.resident.bean.ModifyContactBean modifyContactBean = mModifyContactBean;
            // modifyContactBean != null
            boolean modifyContactBeanJavaLangObjectNull = false;



            modifyContactBeanJavaLangObjectNull = (modifyContactBean) != (null);
            if (modifyContactBeanJavaLangObjectNull) {



                ((modifyContactBean)).otherContacts = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same pattern, copying the text of mboundView6 into verifyCode.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of modifyContactBean.verifyCode
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // modifyContactBean
            com.ixverel.bhc.resident.bean.ModifyContactBean modifyContactBean = mModifyContactBean;
            // modifyContactBean != null
            boolean modifyContactBeanJavaLangObjectNull = false;



            modifyContactBeanJavaLangObjectNull = (modifyContactBean) != (null);
            if (modifyContactBeanJavaLangObjectNull) {



                ((modifyContactBean)).verifyCode = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same pattern, copying the family phone field's text into mobileFamily.
     */
    private InverseBindingListener residentDetailContactDetailsFamilyPhoneEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of modifyContactBean.mobileFamily
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(residentDetailContactDetailsFamilyPhoneEt);
            // localize variables for thread safety
            // modifyContactBean
            com.ixverel.bhc.resident.bean.ModifyContactBean modifyContactBean = mModifyContactBean;
            // modifyContactBean != null
            boolean modifyContactBeanJavaLangObjectNull = false;



            modifyContactBeanJavaLangObjectNull = (modifyContactBean) != (null);
            if (modifyContactBeanJavaLangObjectNull) {



                ((modifyContactBean)).mobileFamily = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same pattern, copying the relation description field's text into relationDesc.
     */
    private InverseBindingListener residentDetailContactDetailsFamilyRelationDescEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of modifyContactBean.relationDesc
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(residentDetailContactDetailsFamilyRelationDescEt);
            // localize variables for thread safety
            // modifyContactBean
            com.ixverel.bhc.resident.bean.ModifyContactBean modifyContactBean = mModifyContactBean;
            // modifyContactBean != null
            boolean modifyContactBeanJavaLangObjectNull = false;



            modifyContactBeanJavaLangObjectNull = (modifyContactBean) != (null);
            if (modifyContactBeanJavaLangObjectNull) {



                ((modifyContactBean)).relationDesc = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for relationShow. This view also receives click id 7, so its text is both shown
     * from the bean and written back to it.
     */
    private InverseBindingListener residentDetailContactDetailsFamilyRelationShowTvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of modifyContactBean.relationShow
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(residentDetailContactDetailsFamilyRelationShowTv);
            // localize variables for thread safety
            // modifyContactBean
            com.ixverel.bhc.resident.bean.ModifyContactBean modifyContactBean = mModifyContactBean;
            // modifyContactBean != null
            boolean modifyContactBeanJavaLangObjectNull = false;



            modifyContactBeanJavaLangObjectNull = (modifyContactBean) != (null);
            if (modifyContactBeanJavaLangObjectNull) {



                ((modifyContactBean)).relationShow = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same pattern, copying the self phone field's text into mobileSelf.
     */
    private InverseBindingListener residentDetailContactDetailsSelfPhoneEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of modifyContactBean.mobileSelf
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(residentDetailContactDetailsSelfPhoneEt);
            // localize variables for thread safety
            // modifyContactBean
            com.ixverel.bhc.resident.bean.ModifyContactBean modifyContactBean = mModifyContactBean;
            // modifyContactBean != null
            boolean modifyContactBeanJavaLangObjectNull = false;



            modifyContactBeanJavaLangObjectNull = (modifyContactBean) != (null);
            if (modifyContactBeanJavaLangObjectNull) {



                ((modifyContactBean)).mobileSelf = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    // Callback
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each mCallbackN is created once in the constructor with source id N. When clicked, it calls
     * _internalCallbackOnClick(N, view), which picks the activity handler.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    // dirty flags: 0x1L modifyContactBean, 0x2L residentBasicDetailModifyContactActivity, 0x4L listeners
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 39-slot array, finding slots 17–38 through
     * sViewsWithIds. The private constructor then hands out those slots.
     */
    public ResidentActivityBasicDetailModifyContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private ResidentActivityBasicDetailModifyContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable fields are tracked; that is why
        // onFieldChange returns false. Each cast assumes the layout places the named view type at
        // that slot, and a mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[17]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            );
        // Clearing each captured view's tag removes the marker that mapBindings used to find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.EditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.EditText) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // The bound views stored by the base class get the same tag clearing.
        this.residentDetailContactDetailsBottomAppealTv.setTag(null);
        this.residentDetailContactDetailsFamilyPhoneEt.setTag(null);
        this.residentDetailContactDetailsFamilyRelationDescEt.setTag(null);
        this.residentDetailContactDetailsFamilyRelationShowTv.setTag(null);
        this.residentDetailContactDetailsFamilyTv.setTag(null);
        this.residentDetailContactDetailsMyselfTv.setTag(null);
        this.residentDetailContactDetailsOtherTv.setTag(null);
        this.residentDetailContactDetailsSelfPhoneEt.setTag(null);
        this.residentDetailContactDetailsVerifyCodeTv.setTag(null);
        this.residentDetailContactNullTv.setTag(null);
        // Associates this binding with the root view so that DataBindingUtil can look it up from
        // the view later.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 6);
        mCallback2 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 9);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 8);
        mCallback4 = new OnClickListener(this, 4);
        mCallback7 = new OnClickListener(this, 7);
        mCallback3 = new OnClickListener(this, 3);
        // Schedules the first pass only after all nine callbacks exist, so the 0x4 block of
        // executeBindings attaches non-null listeners.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the listener bit 0x4 alone. Because executeBindings tests
     * 0x5, this single bit also re-pushes every bean text; bit 0x2 would add no view work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any of the three bits is waiting for executeBindings. The read is done under the
     * same lock the setters use.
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
     * Dispatches a generic variable by its BR id to the typed setter. An unknown id returns false
     * and leaves all state unchanged. A known id with an object of the wrong type throws
     * ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.modifyContactBean == variableId) {
            setModifyContactBean((com.ixverel.bhc.resident.bean.ModifyContactBean) variable);
        }
        else if (BR.residentBasicDetailModifyContactActivity == variableId) {
            setResidentBasicDetailModifyContactActivity((com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailModifyContactActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the bean, sets bit 0x1 and requests a rebind. Passing null makes the next pass set
     * every bound text to null, because all eight locals in executeBindings stay null.
     */
    @Override
    public void setModifyContactBean(@Nullable com.ixverel.bhc.resident.bean.ModifyContactBean ModifyContactBean) {
        this.mModifyContactBean = ModifyContactBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.modifyContactBean);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, but executeBindings only tests masks 0x5 and 0x4, so no view changes. The new
     * activity takes effect at the next click, because _internalCallbackOnClick reads the field at
     * that moment.
     */
    @Override
    public void setResidentBasicDetailModifyContactActivity(@Nullable com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailModifyContactActivity ResidentBasicDetailModifyContactActivity) {
        this.mResidentBasicDetailModifyContactActivity = ResidentBasicDetailModifyContactActivity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.residentBasicDetailModifyContactActivity);
        super.requestRebind();
    }

    /**
     * No observable fields were registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies the pending bits to the views: bean texts for 0x1 or 0x4, and listeners for 0x4.
     * Bean values are read into locals first, so every view is set from the same snapshot of the
     * field.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under the lock, so a setter that runs during this pass
        // sets its bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // modifyContactBean.name
        java.lang.String modifyContactBeanName = null;
        // modifyContactBean.relationDesc
        java.lang.String modifyContactBeanRelationDesc = null;
        // modifyContactBean.relationShow
        java.lang.String modifyContactBeanRelationShow = null;
        // modifyContactBean
        com.ixverel.bhc.resident.bean.ModifyContactBean modifyContactBean = mModifyContactBean;
        // residentBasicDetailModifyContactActivity
        com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailModifyContactActivity residentBasicDetailModifyContactActivity = mResidentBasicDetailModifyContactActivity;
        // modifyContactBean.verifyCode
        java.lang.String modifyContactBeanVerifyCode = null;
        // modifyContactBean.mobileSelf
        java.lang.String modifyContactBeanMobileSelf = null;
        // modifyContactBean.otherContacts
        java.lang.String modifyContactBeanOtherContacts = null;
        // modifyContactBean.areaCode
        java.lang.String modifyContactBeanAreaCode = null;
        // modifyContactBean.mobileFamily
        java.lang.String modifyContactBeanMobileFamily = null;

        // Example: after setModifyContactBean the bits are 0x1, and 0x1 & 0x5 = 0x1, so the fields
        // are read. After setResidentBasicDetailModifyContactActivity alone the bits are 0x2, and
        // 0x2 & 0x5 = 0, so nothing is read.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null bean leaves all eight strings null.
                if (modifyContactBean != null) {
                    // read modifyContactBean.name
                    modifyContactBeanName = modifyContactBean.name;
                    // read modifyContactBean.relationDesc
                    modifyContactBeanRelationDesc = modifyContactBean.relationDesc;
                    // read modifyContactBean.relationShow
                    modifyContactBeanRelationShow = modifyContactBean.relationShow;
                    // read modifyContactBean.verifyCode
                    modifyContactBeanVerifyCode = modifyContactBean.verifyCode;
                    // read modifyContactBean.mobileSelf
                    modifyContactBeanMobileSelf = modifyContactBean.mobileSelf;
                    // read modifyContactBean.otherContacts
                    modifyContactBeanOtherContacts = modifyContactBean.otherContacts;
                    // read modifyContactBean.areaCode
                    modifyContactBeanAreaCode = modifyContactBean.areaCode;
                    // read modifyContactBean.mobileFamily
                    modifyContactBeanMobileFamily = modifyContactBean.mobileFamily;
                }
        }
        // Pushes each string, null included, into its view. On passes after the first, a changed
        // text fires the watcher attached below, so the inverse listener copies the shown text
        // back into the bean.
        if ((dirtyFlags & 0x5L) != 0) {

            // The name goes into a TextView with no watcher, so it flows one way only, from bean
            // to view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, modifyContactBeanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, modifyContactBeanAreaCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, modifyContactBeanOtherContacts);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modifyContactBeanVerifyCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentDetailContactDetailsFamilyPhoneEt, modifyContactBeanMobileFamily);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentDetailContactDetailsFamilyRelationDescEt, modifyContactBeanRelationDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentDetailContactDetailsFamilyRelationShowTv, modifyContactBeanRelationShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentDetailContactDetailsSelfPhoneEt, modifyContactBeanMobileSelf);
        }
        // Runs on the first pass and after each invalidateAll. Listeners stay attached between
        // passes, so bean or activity changes do not re-attach them.
        if ((dirtyFlags & 0x4L) != 0) {

            // Passes null for the before, on and after hooks, so only the inverse listener reacts
            // to text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView13androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView14, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView14androidTextAttrChanged);
            // Click id 9 on mboundView16 reaches onFinishClick.
            this.mboundView16.setOnClickListener(mCallback9);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            // Click id 6 on mboundView9 reaches onFindFamilyClick, and id 8 on the appeal view
            // reaches onAppealClick.
            this.mboundView9.setOnClickListener(mCallback6);
            this.residentDetailContactDetailsBottomAppealTv.setOnClickListener(mCallback8);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.residentDetailContactDetailsFamilyPhoneEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, residentDetailContactDetailsFamilyPhoneEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.residentDetailContactDetailsFamilyRelationDescEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, residentDetailContactDetailsFamilyRelationDescEtandroidTextAttrChanged);
            // This view gets both click id 7 (onChangeFamilyClick) and the relationShow watcher on
            // the next line.
            this.residentDetailContactDetailsFamilyRelationShowTv.setOnClickListener(mCallback7);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.residentDetailContactDetailsFamilyRelationShowTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, residentDetailContactDetailsFamilyRelationShowTvandroidTextAttrChanged);
            // Ids 1, 3 and 4 reach onFamilyPhoneClick, onSelfPhoneClick and onOtherPhoneClick.
            this.residentDetailContactDetailsFamilyTv.setOnClickListener(mCallback1);
            this.residentDetailContactDetailsMyselfTv.setOnClickListener(mCallback3);
            this.residentDetailContactDetailsOtherTv.setOnClickListener(mCallback4);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.residentDetailContactDetailsSelfPhoneEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, residentDetailContactDetailsSelfPhoneEtandroidTextAttrChanged);
            // Id 5 reaches getCodeClick, and id 2 on the null-contact view reaches onNoPhoneClick.
            this.residentDetailContactDetailsVerifyCodeTv.setOnClickListener(mCallback5);
            this.residentDetailContactNullTv.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // residentBasicDetailModifyContactActivity
        com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailModifyContactActivity residentBasicDetailModifyContactActivity = mResidentBasicDetailModifyContactActivity;
        // residentBasicDetailModifyContactActivity != null
        boolean residentBasicDetailModifyContactActivityJavaLangObjectNull = false;



        // sourceId is the N given to the mCallbackN that was clicked. Each case calls its handler
        // only when an activity is set, so clicks before
        // setResidentBasicDetailModifyContactActivity do nothing. Ids outside 1–9 match no case
        // and are ignored, and the clicked view is not passed on.
        switch(sourceId) {
            // Id 6 comes from mboundView9.
            case 6: {
                // residentBasicDetailModifyContactActivity.onFindFamilyClick()
                residentBasicDetailModifyContactActivityJavaLangObjectNull = (residentBasicDetailModifyContactActivity) != (null);
                if (residentBasicDetailModifyContactActivityJavaLangObjectNull) {



                    (residentBasicDetailModifyContactActivity).onFindFamilyClick();
                }
                break;
            }
            // Id 2 comes from the null-contact text view.
            case 2: {
                // residentBasicDetailModifyContactActivity.onNoPhoneClick()
                residentBasicDetailModifyContactActivityJavaLangObjectNull = (residentBasicDetailModifyContactActivity) != (null);
                if (residentBasicDetailModifyContactActivityJavaLangObjectNull) {



                    (residentBasicDetailModifyContactActivity).onNoPhoneClick();
                }
                break;
            }
            // Id 9 comes from mboundView16.
            case 9: {
                // residentBasicDetailModifyContactActivity.onFinishClick()
                residentBasicDetailModifyContactActivityJavaLangObjectNull = (residentBasicDetailModifyContactActivity) != (null);
                if (residentBasicDetailModifyContactActivityJavaLangObjectNull) {



                    (residentBasicDetailModifyContactActivity).onFinishClick();
                }
                break;
            }
            // Id 5 comes from the verify-code text view.
            case 5: {
                // residentBasicDetailModifyContactActivity.getCodeClick()
                residentBasicDetailModifyContactActivityJavaLangObjectNull = (residentBasicDetailModifyContactActivity) != (null);
                if (residentBasicDetailModifyContactActivityJavaLangObjectNull) {



                    (residentBasicDetailModifyContactActivity).getCodeClick();
                }
                break;
            }
            // Id 1 comes from the family text view.
            case 1: {
                // residentBasicDetailModifyContactActivity.onFamilyPhoneClick()
                residentBasicDetailModifyContactActivityJavaLangObjectNull = (residentBasicDetailModifyContactActivity) != (null);
                if (residentBasicDetailModifyContactActivityJavaLangObjectNull) {



                    (residentBasicDetailModifyContactActivity).onFamilyPhoneClick();
                }
                break;
            }
            // Id 8 comes from the bottom appeal text view.
            case 8: {
                // residentBasicDetailModifyContactActivity.onAppealClick()
                residentBasicDetailModifyContactActivityJavaLangObjectNull = (residentBasicDetailModifyContactActivity) != (null);
                if (residentBasicDetailModifyContactActivityJavaLangObjectNull) {



                    (residentBasicDetailModifyContactActivity).onAppealClick();
                }
                break;
            }
            // Id 4 comes from the other-contact text view.
            case 4: {
                // residentBasicDetailModifyContactActivity.onOtherPhoneClick()
                residentBasicDetailModifyContactActivityJavaLangObjectNull = (residentBasicDetailModifyContactActivity) != (null);
                if (residentBasicDetailModifyContactActivityJavaLangObjectNull) {



                    (residentBasicDetailModifyContactActivity).onOtherPhoneClick();
                }
                break;
            }
            // Id 7 comes from the relation-show text view, which is also a bound text field.
            case 7: {
                // residentBasicDetailModifyContactActivity.onChangeFamilyClick()
                residentBasicDetailModifyContactActivityJavaLangObjectNull = (residentBasicDetailModifyContactActivity) != (null);
                if (residentBasicDetailModifyContactActivityJavaLangObjectNull) {



                    (residentBasicDetailModifyContactActivity).onChangeFamilyClick();
                }
                break;
            }
            // Id 3 comes from the myself text view.
            case 3: {
                // residentBasicDetailModifyContactActivity.onSelfPhoneClick()
                residentBasicDetailModifyContactActivityJavaLangObjectNull = (residentBasicDetailModifyContactActivity) != (null);
                if (residentBasicDetailModifyContactActivityJavaLangObjectNull) {



                    (residentBasicDetailModifyContactActivity).onSelfPhoneClick();
                }
                break;
            }
        }
    }
}
