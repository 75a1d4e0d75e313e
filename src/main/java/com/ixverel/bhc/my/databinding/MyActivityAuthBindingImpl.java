/*
 * Binds the doctor authentication screen. It keeps seven bound variables and records in the bit
 * set mDirtyFlags which of them, or which observed property inside them, has changed. Setters and
 * onFieldChange only set bits and request a rebind. executeBindings then takes and clears the bits
 * under the lock, reads just the affected values and writes text, images, visibility and warning
 * styles. Six edit fields copy typed text back into UpdateAuthBean, text changes are also
 * forwarded to MyAuthActivity, and eleven warning icons pass AuthBean tip text to
 * MyAuthActivity.onClickWarning when clicked.
 */
package com.ixverel.bhc.my.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixverel.bhc.base.ahbase.cm_request.UploadImageResponse;
import com.ixverel.bhc.base.ahbean.AuthBean;
import com.ixverel.bhc.base.ahbean.DoctorLevel;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCDoctorLevelUtils;
import com.ixverel.bhc.base.widget.edit_text.IdCardEditText;
import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.auth.MyAuthActivity;
import com.ixverel.bhc.my.auth.bean.AuthWarningStatus;
import com.ixverel.bhc.my.auth.bean.UpdateAuthBean;
import com.ixverel.bhc.my.auth.bindingadapter.AuthBindingAdapter;
import com.ixverel.bhc.my.generated.callback.OnClickListener;
import com.ixverel.bhc.my.utils.MyAuthUtils;
import com.ixverel.bhc.my.widget.LandLineEditText;

/**
 * Implements OnClickListener.Listener so that all eleven click callbacks built in the constructor
 * end up in _internalCallbackOnClick, which tells them apart by the number each was built with.
 */
public class MyActivityAuthBindingImpl extends MyActivityAuthBinding implements OnClickListener.Listener {

    /**
     * The layout includes no other binding layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expressions to array slots 25 to 31. mapBindings
     * uses these entries to place those views, which the superclass constructor then receives
     * (toolbar, scroll view and five row layouts).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 25 to 31 follow the tagged views at 0 to 24, which gives the total of 32 that the
        // public constructor passes to mapBindings.
        sViewsWithIds.put(R.id.BHC_toolbar, 25);
        sViewsWithIds.put(R.id.sv_root, 26);
        sViewsWithIds.put(R.id.ll_my_auth_avatar, 27);
        sViewsWithIds.put(R.id.ll_my_auth_doctor_title, 28);
        sViewsWithIds.put(R.id.ll_my_auth_work_begin_time, 29);
        sViewsWithIds.put(R.id.ll_my_auth_certificate_photo, 30);
        sViewsWithIds.put(R.id.ll_my_auth_sign_photo, 31);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Each mboundViewN holds the view from slot N of the bindings array. Slots 5, 7 and 23 are
     * missing from this list because those edit fields go to the superclass constructor.
     * mboundView1 is only captured and cleared of its tag; executeBindings never writes to it.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Doctor level warning icon. Its visibility comes from doctorLevelWarningVisibility, and a
     * click reaches case 4 of _internalCallbackOnClick.
     */
    @NonNull
    private final ImageView mboundView10;
    /**
     * Hospital name input, two-way bound to updateAuthBean.hospitalName through
     * mboundView11androidTextAttrChanged.
     */
    @NonNull
    private final EditText mboundView11;
    @NonNull
    private final ImageView mboundView12;
    /**
     * Department name input, two-way bound to updateAuthBean.departmentName through
     * mboundView13androidTextAttrChanged.
     */
    @NonNull
    private final EditText mboundView13;
    @NonNull
    private final ImageView mboundView14;
    /**
     * Shows updateAuthBean.workTime as formatted by BHCDateTimeUtils. No inverse listener is
     * installed on it, so its text is never copied back into the bean.
     */
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final ImageView mboundView16;
    /**
     * Shows the certificate photo from the uploaded response URL.
     */
    @NonNull
    private final ImageView mboundView17;
    @NonNull
    private final ImageView mboundView18;
    /**
     * Shows the electronic signature image taken from updateAuthBean.doctorEleSignImg.
     */
    @NonNull
    private final ImageView mboundView19;
    /**
     * Banner whose visibility follows authWarningStatus.hasWarning.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView20;
    /**
     * Certification number input, two-way bound to updateAuthBean.certificationNumber.
     */
    @NonNull
    private final EditText mboundView21;
    @NonNull
    private final ImageView mboundView22;
    @NonNull
    private final ImageView mboundView24;
    /**
     * Avatar image, drawn as a circle from the uploaded avatar response URL.
     */
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ImageView mboundView8;
    /**
     * Shows the level name looked up from updateAuthBean.doctorLevelId. Like mboundView15, it has
     * no inverse listener.
     */
    @NonNull
    private final TextView mboundView9;
    /**
     * Click listeners for the eleven warning icons. The number each is built with in the
     * constructor is the case it reaches in _internalCallbackOnClick, so the suffix 75 to 85 is
     * that case plus 74. For example, mCallback79 is built with 5 and ends up in the hospital name
     * case.
     */
    @Nullable
    private final android.widget.LinearLayout.OnClickListener mCallback79;
    @Nullable
    private final android.widget.LinearLayout.OnClickListener mCallback82;
    @Nullable
    private final android.widget.LinearLayout.OnClickListener mCallback83;
    @Nullable
    private final android.widget.LinearLayout.OnClickListener mCallback77;
    @Nullable
    private final android.widget.LinearLayout.OnClickListener mCallback80;
    @Nullable
    private final android.widget.LinearLayout.OnClickListener mCallback78;
    @Nullable
    private final android.widget.LinearLayout.OnClickListener mCallback81;
    @Nullable
    private final android.widget.LinearLayout.OnClickListener mCallback76;
    @Nullable
    private final android.widget.LinearLayout.OnClickListener mCallback75;
    @Nullable
    private final android.widget.LinearLayout.OnClickListener mCallback84;
    @Nullable
    private final android.widget.LinearLayout.OnClickListener mCallback85;
    // listeners
    private OnTextChangedImpl5 mMyAuthActivityOnDoctorLevelIdChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * These eight cached stubs, together with the one declared just above, are created on first
     * use in executeBindings and then reused. Each rebind only swaps in the current MyAuthActivity
     * through setValue, so no new objects are created per pass.
     */
    private OnTextChangedImpl6 mMyAuthActivityOnDepartmentNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl mMyAuthActivityOnDoctorNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl1 mMyAuthActivityOnIdentityCardChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl2 mMyAuthActivityOnHospitalNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl7 mMyAuthActivityOnDepartmentPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl3 mMyAuthActivityOnWorkStartTimeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl4 mMyAuthActivityOnCertificationNumberChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // Inverse Binding Event Handlers
    private InverseBindingListener etDepartmentPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each text change in etDepartmentPhone, through the watcher installed by
        // setTextWatcher, and copies the new text into the current UpdateAuthBean. When no bean is
        // bound, the typed text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of updateAuthBean.departmentPhone
            String departmentPhoneText = TextViewBindingAdapter.getTextString(etDepartmentPhone);
            // Reads the field once into a local so that the null check and the setter both act on
            // the same bean, even if setUpdateAuthBean replaces it between the two steps.
            UpdateAuthBean updateAuthBean = mUpdateAuthBean;
            if (updateAuthBean != null) {
                updateAuthBean.setDepartmentPhone(departmentPhoneText);
            }
        }
    };
    /**
     * Copies the doctor name typed into etMyAuthDoctorName into UpdateAuthBean.setDoctorName. It
     * does nothing while mUpdateAuthBean is null.
     */
    private InverseBindingListener etMyAuthDoctorNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of updateAuthBean.doctorName
            String doctorNameText = TextViewBindingAdapter.getTextString(etMyAuthDoctorName);
            UpdateAuthBean updateAuthBean = mUpdateAuthBean;
            if (updateAuthBean != null) {
                updateAuthBean.setDoctorName(doctorNameText);
            }
        }
    };
    /**
     * Copies the identity card text into UpdateAuthBean.setIdcard. The field is enabled only when
     * AuthBean has no identity card on record, so in practice this listener fires only in that
     * state.
     */
    private InverseBindingListener idCardEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of updateAuthBean.idcard
            String idcardText = TextViewBindingAdapter.getTextString(idCardEditText);
            UpdateAuthBean updateAuthBean = mUpdateAuthBean;
            if (updateAuthBean != null) {
                updateAuthBean.setIdcard(idcardText);
            }
        }
    };
    /**
     * Writes hospital name edits from mboundView11 back into the bean. executeBindings puts the
     * same bean value back through TextViewBindingAdapter.setText, which leaves the view alone
     * when the content matches.
     */
    private InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of updateAuthBean.hospitalName
            String hospitalNameText = TextViewBindingAdapter.getTextString(mboundView11);
            UpdateAuthBean updateAuthBean = mUpdateAuthBean;
            if (updateAuthBean != null) {
                updateAuthBean.setHospitalName(hospitalNameText);
            }
        }
    };
    /**
     * Writes department name edits from mboundView13 back into UpdateAuthBean.
     */
    private InverseBindingListener mboundView13androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of updateAuthBean.departmentName
            String departmentNameText = TextViewBindingAdapter.getTextString(mboundView13);
            UpdateAuthBean updateAuthBean = mUpdateAuthBean;
            if (updateAuthBean != null) {
                updateAuthBean.setDepartmentName(departmentNameText);
            }
        }
    };
    /**
     * Writes certification number edits from mboundView21 back into UpdateAuthBean.
     */
    private InverseBindingListener mboundView21androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of updateAuthBean.certificationNumber
            String certificationNumberText = TextViewBindingAdapter.getTextString(mboundView21);
            UpdateAuthBean updateAuthBean = mUpdateAuthBean;
            if (updateAuthBean != null) {
                updateAuthBean.setCertificationNumber(certificationNumberText);
            }
        }
    };

    /**
     * Bits 0x1 to 0x40 mark the seven variables in this order: certificate response, avatar
     * response, warning status, update bean, edit status, auth bean, activity. Bits 0x80 to
     * 0x40000 mark single observed properties such as photoUrl or hospitalName, and 0x80000 is the
     * full rebind bit. The field starts at -1, all bits set, so hasPendingBindings reports true
     * until the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 32-slot array, using the views'
     * binding tags and the ids in sViewsWithIds, then hands the array to the private constructor.
     */
    public MyActivityAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * Wires every view field from the filled array, creates the click callbacks, and finally marks
     * everything dirty.
     */
    private MyActivityAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching ids 0 to 3 used with
        // updateRegistration in the setters. The indexed casts depend on the layout placing
        // exactly these view types at these slots; a mismatch throws ClassCastException here.
        super(bindingComponent, root, 4
                , (BHCToolbar) bindings[25]
                , (LandLineEditText) bindings[23]
                , (EditText) bindings[5]
                , (IdCardEditText) bindings[7]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[29]
                , (ScrollView) bindings[26]
        );
        // The views have already been located by their tags inside mapBindings, so the tags are
        // cleared once each view is captured.
        this.etDepartmentPhone.setTag(null);
        this.etMyAuthDoctorName.setTag(null);
        this.idCardEditText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (EditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (EditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (EditText) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so that it can be found again from the root.
        setRootTag(root);
        // listeners
        mCallback79 = new OnClickListener(this, 5);
        mCallback82 = new OnClickListener(this, 8);
        mCallback83 = new OnClickListener(this, 9);
        mCallback77 = new OnClickListener(this, 3);
        mCallback80 = new OnClickListener(this, 6);
        mCallback78 = new OnClickListener(this, 4);
        mCallback81 = new OnClickListener(this, 7);
        mCallback76 = new OnClickListener(this, 2);
        mCallback75 = new OnClickListener(this, 1);
        mCallback84 = new OnClickListener(this, 10);
        mCallback85 = new OnClickListener(this, 11);
        // Runs last, after every view and callback field is assigned, because the rebind it
        // schedules touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x80000L;
        }
        // Schedules executeBindings instead of running it now, so several changes made close
        // together are handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uploadCertificatePhotoResponse == variableId) {
            setUploadCertificatePhotoResponse((UploadImageResponse) variable);
        }
        else if (BR.uploadAvatarPhotoResponse == variableId) {
            setUploadAvatarPhotoResponse((UploadImageResponse) variable);
        }
        else if (BR.editStatus == variableId) {
            setEditStatus((boolean) variable);
        }
        else if (BR.authWarningStatus == variableId) {
            setAuthWarningStatus((AuthWarningStatus) variable);
        }
        else if (BR.updateAuthBean == variableId) {
            setUpdateAuthBean((UpdateAuthBean) variable);
        }
        else if (BR.authBean == variableId) {
            setAuthBean((AuthBean) variable);
        }
        else if (BR.myAuthActivity == variableId) {
            setMyAuthActivity((MyAuthActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves this binding's property listener from the previous response to the
     * new one under slot 0. Later photoUrl changes therefore arrive in onFieldChange as case 0.
     * Bit 0x1 refreshes the certificate image (mask 0x80081) and its warning icon (mask 0x800a1)
     * on the next pass.
     */
    public void setUploadCertificatePhotoResponse(@Nullable UploadImageResponse UploadCertificatePhotoResponse) {
        updateRegistration(0, UploadCertificatePhotoResponse);
        this.mUploadCertificatePhotoResponse = UploadCertificatePhotoResponse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding, which is itself observable, that the variable changed;
        // the next line then schedules the view update.
        notifyPropertyChanged(BR.uploadCertificatePhotoResponse);
        super.requestRebind();
    }
    /**
     * Slot 1 observes the avatar response. Bit 0x2 redraws the avatar image (mask 0x80102) and
     * recomputes the avatar warning icon (mask 0x80122).
     */
    public void setUploadAvatarPhotoResponse(@Nullable UploadImageResponse UploadAvatarPhotoResponse) {
        updateRegistration(1, UploadAvatarPhotoResponse);
        this.mUploadAvatarPhotoResponse = UploadAvatarPhotoResponse;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uploadAvatarPhotoResponse);
        super.requestRebind();
    }
    /**
     * A plain boolean with no updateRegistration. Bit 0x10 reaches only the updateWarning calls
     * and the value reads they need. Every icon visibility mask leaves 0x10 out, so switching edit
     * mode never recomputes icons.
     */
    public void setEditStatus(boolean EditStatus) {
        this.mEditStatus = EditStatus;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.editStatus);
        super.requestRebind();
    }
    /**
     * Slot 2 observes the warning status. Bit 0x4, or a hasWarning change (0x200), updates only
     * the banner mboundView2.
     */
    public void setAuthWarningStatus(@Nullable AuthWarningStatus AuthWarningStatus) {
        updateRegistration(2, AuthWarningStatus);
        this.mAuthWarningStatus = AuthWarningStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.authWarningStatus);
        super.requestRebind();
    }
    /**
     * Slot 3 observes the bean. Bit 0x8 appears in every mask that reads an UpdateAuthBean field,
     * so replacing the bean re-reads and rewrites all of them in one pass.
     */
    public void setUpdateAuthBean(@Nullable UpdateAuthBean UpdateAuthBean) {
        updateRegistration(3, UpdateAuthBean);
        this.mUpdateAuthBean = UpdateAuthBean;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.updateAuthBean);
        super.requestRebind();
    }
    /**
     * AuthBean is not registered with updateRegistration, so later edits to its fields are not
     * seen by this binding; setting the bean again is what refreshes the views. Bit 0x20
     * recomputes every warning, the status, and the identity card enabled state.
     */
    public void setAuthBean(@Nullable AuthBean AuthBean) {
        this.mAuthBean = AuthBean;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.authBean);
        super.requestRebind();
    }
    /**
     * Bit 0x40 re-wraps the eight text handlers only. The click callbacks read mMyAuthActivity at
     * click time, so they need no rebind.
     */
    public void setMyAuthActivity(@Nullable MyAuthActivity MyAuthActivity) {
        this.mMyAuthActivity = MyAuthActivity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.myAuthActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUploadCertificatePhotoResponse((UploadImageResponse) object, fieldId);
            case 1 :
                return onChangeUploadAvatarPhotoResponse((UploadImageResponse) object, fieldId);
            case 2 :
                return onChangeAuthWarningStatus((AuthWarningStatus) object, fieldId);
            case 3 :
                return onChangeUpdateAuthBean((UpdateAuthBean) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all, meaning the whole object changed, sets the same bit as replacing the variable. A
     * photoUrl change sets 0x80, which redraws the certificate image and its warning icon without
     * touching any other view. Any other property returns false, and nothing is rebound.
     */
    private boolean onChangeUploadCertificatePhotoResponse(UploadImageResponse UploadCertificatePhotoResponse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.photoUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme as the certificate response, with 0x100 for photoUrl. Only the avatar image and
     * the avatar warning icon react to it.
     */
    private boolean onChangeUploadAvatarPhotoResponse(UploadImageResponse UploadAvatarPhotoResponse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.photoUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * A hasWarning change sets 0x200, which matches only mask 0x80204, so the banner is the only
     * view updated.
     */
    private boolean onChangeAuthWarningStatus(AuthWarningStatus AuthWarningStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.hasWarning) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property gets its own bit, from 0x400 to 0x40000, so typing in one field rebinds only
     * that field's text, warning style and icon. Example: a departmentPhone change sets 0x40000.
     * Besides the shared outer and status masks, it matches only 0xc0038, 0xc0028 and 0xc0008.
     */
    private boolean onChangeUpdateAuthBean(UpdateAuthBean UpdateAuthBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.doctorName) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.idcard) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.doctorLevelId) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.hospitalName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.departmentName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.workTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.doctorEleSignImg) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.certificationNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.departmentPhone) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works on local copies of the variables, so a setter running during the pass cannot
        // change a value halfway through it.
        UploadImageResponse uploadCertificatePhotoResponse = mUploadCertificatePhotoResponse;
        UploadImageResponse uploadAvatarPhotoResponse = mUploadAvatarPhotoResponse;
        boolean editStatus = mEditStatus;
        AuthWarningStatus authWarningStatus = mAuthWarningStatus;
        UpdateAuthBean updateAuthBean = mUpdateAuthBean;
        AuthBean authBean = mAuthBean;
        MyAuthActivity myAuthActivity = mMyAuthActivity;
        String uploadCertificatePhotoResponsePhotoUrl = null;
        String uploadAvatarPhotoResponsePhotoUrl = null;
        // Visibility locals start at 0, which equals View.VISIBLE. Each one is still applied only
        // under a mask that also computes it, so that default is never shown by itself.
        int authWarningStatusHasWarningViewVISIBLEViewGONE = 0;
        String updateAuthBeanDepartmentName = null;
        String updateAuthBeanDoctorLevelIdText = null;
        String doctorLevelName = null;
        String updateAuthBeanDoctorName = null;
        String updateAuthBeanWorkTime = null;
        String updateAuthBeanWorkTimeChinese = null;
        String updateAuthBeanIdcard = null;
        String updateAuthBeanHospitalName = null;
        String updateAuthBeanDepartmentPhone = null;
        String updateAuthBeanCertificationNumber = null;
        String updateAuthBeanDoctorEleSignImg = null;
        // Stays 0 when no AuthBean is bound. That 0 is what every updateWarning call then receives
        // as the status.
        int authBeanStatus = 0;
        String authBeanHospitalNamePass = null;
        String authBeanHospitalName = null;
        String authBeanDepartmentNamePass = null;
        String authBeanDepartmentName = null;
        String authBeanWorkStartTimePass = null;
        String authBeanWorkStartTime = null;
        String authBeanDoctorNamePass = null;
        String authBeanDoctorName = null;
        String authBeanCertificationNumberPass = null;
        String authBeanCertificationNumber = null;
        String authBeanDoctorLevelPass = null;
        String authBeanDoctorLevelText = null;
        String authBeanDepartmentPhonePass = null;
        String authBeanDepartmentPhone = null;
        String authBeanIdentityCardPass = null;
        String authBeanIdentityCard = null;
        boolean authBeanIdentityCardEmpty = false;
        int signImgWarningVisibility = 0;
        int hospitalNameWarningVisibility = 0;
        int departmentNameWarningVisibility = 0;
        int certificationPhotoWarningVisibility = 0;
        int workStartTimeWarningVisibility = 0;
        int doctorNameWarningVisibility = 0;
        int certificationNumberWarningVisibility = 0;
        int doctorLevelWarningVisibility = 0;
        int departmentPhoneWarningVisibility = 0;
        int identityCardWarningVisibility = 0;
        int avatarWarningVisibility = 0;
        TextViewBindingAdapter.OnTextChanged myAuthActivityOnDoctorNameChanged = null;
        TextViewBindingAdapter.OnTextChanged myAuthActivityOnIdentityCardChanged = null;
        TextViewBindingAdapter.OnTextChanged myAuthActivityOnHospitalNameChanged = null;
        TextViewBindingAdapter.OnTextChanged myAuthActivityOnWorkStartTimeChanged = null;
        TextViewBindingAdapter.OnTextChanged myAuthActivityOnCertificationNumberChanged = null;
        TextViewBindingAdapter.OnTextChanged myAuthActivityOnDoctorLevelIdChanged = null;
        TextViewBindingAdapter.OnTextChanged myAuthActivityOnDepartmentNameChanged = null;
        TextViewBindingAdapter.OnTextChanged myAuthActivityOnDepartmentPhoneChanged = null;

        // 0x800a1 is the full rebind bit 0x80000 together with authBean 0x20, photoUrl 0x80 and
        // the response 0x1. The URL feeds both the certificate image and the certificate warning,
        // and the warning also depends on AuthBean, so an AuthBean change needs the URL as well.
        if ((dirtyFlags & 0x800a1L) != 0) {
            if (uploadCertificatePhotoResponse != null) {
                // read uploadCertificatePhotoResponse.photoUrl
                uploadCertificatePhotoResponsePhotoUrl = uploadCertificatePhotoResponse.getPhotoUrl();
            }
        }
        // 0x80122 combines the full rebind, authBean, avatar photoUrl and avatar response bits,
        // for the same two uses of the avatar URL.
        if ((dirtyFlags & 0x80122L) != 0) {
            if (uploadAvatarPhotoResponse != null) {
                // read uploadAvatarPhotoResponse.photoUrl
                uploadAvatarPhotoResponsePhotoUrl = uploadAvatarPhotoResponse.getPhotoUrl();
            }
        }
        // A null warning status leaves hasWarning false, so the banner becomes GONE.
        if ((dirtyFlags & 0x80204L) != 0) {
            boolean authWarningStatusHasWarning = false;
            if (authWarningStatus != null) {
                // read authWarningStatus.hasWarning
                authWarningStatusHasWarning = authWarningStatus.isHasWarning();
            }
            // These branch bits go into the local copy only; mDirtyFlags is not changed.
            if((dirtyFlags & 0x80204L) != 0) {
                if(authWarningStatusHasWarning) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            // read authWarningStatus.hasWarning ? View.VISIBLE : View.GONE
            authWarningStatusHasWarningViewVISIBLEViewGONE = ((authWarningStatusHasWarning) ? (View.VISIBLE) : (View.GONE));
        }

        // 0xffc38 joins every UpdateAuthBean bit with editStatus 0x10 and authBean 0x20. The
        // updateWarning calls below need the current field values whenever edit mode or the
        // AuthBean record changes, not only when the field itself changes.
        if ((dirtyFlags & 0xffc38L) != 0) {

            // Read when the bean, the department name, the edit status or AuthBean changed,
            // because both the text and the department warning use it.
            if ((dirtyFlags & 0x84038L) != 0) {
                if (updateAuthBean != null) {
                    // read updateAuthBean.departmentName
                    updateAuthBeanDepartmentName = updateAuthBean.getDepartmentName();
                }
            }
            // doctorLevelId is an int, so a null bean still produces the text "0". That text is
            // compared with String.valueOf(authBean.doctorLevel) for the warning; for example, id
            // 3 becomes "3".
            if ((dirtyFlags & 0x81038L) != 0) {
                int updateAuthBeanDoctorLevelId = 0;
                if (updateAuthBean != null) {
                    // read updateAuthBean.doctorLevelId
                    updateAuthBeanDoctorLevelId = updateAuthBean.getDoctorLevelId();
                }
                // read String.valueOf(updateAuthBean.doctorLevelId)
                updateAuthBeanDoctorLevelIdText = String.valueOf(updateAuthBeanDoctorLevelId);
                // 0x81008 leaves out editStatus and authBean because the displayed level name
                // depends only on the id. If the lookup finds no level, doctorLevelName stays null
                // and the view is given null text.
                if ((dirtyFlags & 0x81008L) != 0) {
                    // read BHCDoctorLevelUtils.getDoctorLevelByLevelId(updateAuthBean.doctorLevelId)
                    DoctorLevel doctorLevel = BHCDoctorLevelUtils.getDoctorLevelByLevelId(updateAuthBeanDoctorLevelId);
                    if (doctorLevel != null) {
                        // read BHCDoctorLevelUtils.getDoctorLevelByLevelId(updateAuthBean.doctorLevelId).levelName
                        doctorLevelName = doctorLevel.levelName;
                    }
                }
            }
            // Doctor name is read for the edit field text, its updateWarning call and its warning
            // icon.
            if ((dirtyFlags & 0x80438L) != 0) {
                if (updateAuthBean != null) {
                    // read updateAuthBean.doctorName
                    updateAuthBeanDoctorName = updateAuthBean.getDoctorName();
                }
            }
            // The raw workTime goes to the warning comparison with authBean.workStartTime. Only
            // the formatted form is shown in mboundView15.
            if ((dirtyFlags & 0x88038L) != 0) {
                if (updateAuthBean != null) {
                    // read updateAuthBean.workTime
                    updateAuthBeanWorkTime = updateAuthBean.getWorkTime();
                }
                // Formatting runs only when the bean or its workTime changed, since the shown date
                // does not depend on editStatus or AuthBean.
                if ((dirtyFlags & 0x88008L) != 0) {
                    // read BHCDateTimeUtils.second2yyyyMMdd_Chinese(updateAuthBean.workTime)
                    updateAuthBeanWorkTimeChinese = BHCDateTimeUtils.second2yyyyMMdd_Chinese(updateAuthBeanWorkTime);
                }
            }
            // The identity card value feeds idCardEditText's text, its warning style and its icon.
            if ((dirtyFlags & 0x80838L) != 0) {
                if (updateAuthBean != null) {
                    // read updateAuthBean.idcard
                    updateAuthBeanIdcard = updateAuthBean.getIdcard();
                }
            }
            if ((dirtyFlags & 0x82038L) != 0) {
                if (updateAuthBean != null) {
                    // read updateAuthBean.hospitalName
                    updateAuthBeanHospitalName = updateAuthBean.getHospitalName();
                }
            }
            // 0xc0038 is built from 0x80000 and 0x40000 plus the shared bean, edit status and
            // authBean bits.
            if ((dirtyFlags & 0xc0038L) != 0) {
                if (updateAuthBean != null) {
                    // read updateAuthBean.departmentPhone
                    updateAuthBeanDepartmentPhone = updateAuthBean.getDepartmentPhone();
                }
            }
            if ((dirtyFlags & 0xa0038L) != 0) {
                if (updateAuthBean != null) {
                    // read updateAuthBean.certificationNumber
                    updateAuthBeanCertificationNumber = updateAuthBean.getCertificationNumber();
                }
            }
            // 0x90028 leaves out editStatus because the signature has no updateWarning call, only
            // an image and a warning icon.
            if ((dirtyFlags & 0x90028L) != 0) {
                if (updateAuthBean != null) {
                    // read updateAuthBean.doctorEleSignImg
                    updateAuthBeanDoctorEleSignImg = updateAuthBean.getDoctorEleSignImg();
                }
            }
        }

        // 0xffdbb is the previous block's mask plus the photo bits 0x1, 0x2, 0x80 and 0x100, since
        // the photo warnings below also read AuthBean values.
        if ((dirtyFlags & 0xffdbbL) != 0) {

            // Each warning calls MyAuthUtils.isShowWarning with the AuthBean pass value, the
            // AuthBean value and the current value, and shows its icon only when the call returns
            // true. With no AuthBean bound, the first two arguments are null.
            if ((dirtyFlags & 0x90028L) != 0) {
                String authBeanDoctorElesignImgPass = null;
                String authBeanDoctorElesignImg = null;
                if (authBean != null) {
                    // read authBean.doctorElesignImgPass
                    authBeanDoctorElesignImgPass = authBean.doctorElesignImgPass;
                    // read authBean.doctorElesignImg
                    authBeanDoctorElesignImg = authBean.doctorElesignImg;
                }
                boolean showWarning = MyAuthUtils.isShowWarning(authBeanDoctorElesignImgPass, authBeanDoctorElesignImg, updateAuthBeanDoctorEleSignImg);
                if((dirtyFlags & 0x90028L) != 0) {
                    if(showWarning) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                signImgWarningVisibility = ((showWarning) ? (View.VISIBLE) : (View.GONE));
            }
            // Hospital name and its pass value are read under 0x82038 because updateWarning needs
            // them even when only editStatus changed.
            if ((dirtyFlags & 0x82038L) != 0) {
                if (authBean != null) {
                    // read authBean.hospitalName
                    authBeanHospitalName = authBean.hospitalName;
                    // read authBean.hospitalNamePass
                    authBeanHospitalNamePass = authBean.hospitalNamePass;
                }
                // The icon check uses 0x82028, which leaves out editStatus. The icon depends only
                // on the three values, while the style call further down also takes editStatus.
                if ((dirtyFlags & 0x82028L) != 0) {
                    boolean showWarning = MyAuthUtils.isShowWarning(authBeanHospitalNamePass, authBeanHospitalName, updateAuthBeanHospitalName);
                    if((dirtyFlags & 0x82028L) != 0) {
                        if(showWarning) {
                                dirtyFlags |= 0x8000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000L;
                        }
                    }
                    hospitalNameWarningVisibility = ((showWarning) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // The department name pair is read for both the style call and the icon check below.
            if ((dirtyFlags & 0x84038L) != 0) {
                if (authBean != null) {
                    // read authBean.departmentNamePass
                    authBeanDepartmentNamePass = authBean.departmentNamePass;
                    // read authBean.departmentName
                    authBeanDepartmentName = authBean.departmentName;
                }
                if ((dirtyFlags & 0x84028L) != 0) {
                    boolean showWarning = MyAuthUtils.isShowWarning(authBeanDepartmentNamePass, authBeanDepartmentName, updateAuthBeanDepartmentName);
                    if((dirtyFlags & 0x84028L) != 0) {
                        if(showWarning) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    departmentNameWarningVisibility = ((showWarning) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // Compares AuthBean's certificate photo with the uploaded response URL, not with any
            // UpdateAuthBean field.
            if ((dirtyFlags & 0x800a1L) != 0) {
                String authBeanCertificationPhotoPass = null;
                String authBeanCertificationPhoto = null;
                if (authBean != null) {
                    // read authBean.certificationPhoto
                    authBeanCertificationPhoto = authBean.certificationPhoto;
                    // read authBean.certificationPhotoPass
                    authBeanCertificationPhotoPass = authBean.certificationPhotoPass;
                }
                boolean showWarning = MyAuthUtils.isShowWarning(authBeanCertificationPhotoPass, authBeanCertificationPhoto, uploadCertificatePhotoResponsePhotoUrl);
                if((dirtyFlags & 0x800a1L) != 0) {
                    if(showWarning) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                certificationPhotoWarningVisibility = ((showWarning) ? (View.VISIBLE) : (View.GONE));
            }
            // Work start values are read here. The icon check uses 0x88028, so that, as with the
            // other fields, editStatus alone does not recompute it.
            if ((dirtyFlags & 0x88038L) != 0) {
                if (authBean != null) {
                    // read authBean.workStartTimePass
                    authBeanWorkStartTimePass = authBean.workStartTimePass;
                    // read authBean.workStartTime
                    authBeanWorkStartTime = authBean.workStartTime;
                }
                if ((dirtyFlags & 0x88028L) != 0) {
                    boolean showWarning = MyAuthUtils.isShowWarning(authBeanWorkStartTimePass, authBeanWorkStartTime, updateAuthBeanWorkTime);
                    if((dirtyFlags & 0x88028L) != 0) {
                        if(showWarning) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                    workStartTimeWarningVisibility = ((showWarning) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // Doctor name pair; mask 0x80428 drives the icon on mboundView6.
            if ((dirtyFlags & 0x80438L) != 0) {
                if (authBean != null) {
                    // read authBean.doctorNamePass
                    authBeanDoctorNamePass = authBean.doctorNamePass;
                    // read authBean.doctorName
                    authBeanDoctorName = authBean.doctorName;
                }
                if ((dirtyFlags & 0x80428L) != 0) {
                    boolean showWarning = MyAuthUtils.isShowWarning(authBeanDoctorNamePass, authBeanDoctorName, updateAuthBeanDoctorName);
                    if((dirtyFlags & 0x80428L) != 0) {
                        if(showWarning) {
                                dirtyFlags |= 0x80000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000L;
                        }
                    }
                    doctorNameWarningVisibility = ((showWarning) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // Certification number pair; the icon is on mboundView22.
            if ((dirtyFlags & 0xa0038L) != 0) {
                if (authBean != null) {
                    // read authBean.certificationNumber
                    authBeanCertificationNumber = authBean.certificationNumber;
                    // read authBean.certificationNumberPass
                    authBeanCertificationNumberPass = authBean.certificationNumberPass;
                }
                if ((dirtyFlags & 0xa0028L) != 0) {
                    boolean showWarning = MyAuthUtils.isShowWarning(authBeanCertificationNumberPass, authBeanCertificationNumber, updateAuthBeanCertificationNumber);
                    if((dirtyFlags & 0xa0028L) != 0) {
                        if(showWarning) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    certificationNumberWarningVisibility = ((showWarning) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // authBean.doctorLevel is an int defaulting to 0, so with neither bean bound the
            // comparison is "0" against "0". The auth side is stringified to match the text form
            // of doctorLevelId.
            if ((dirtyFlags & 0x81038L) != 0) {
                int authBeanDoctorLevel = 0;
                if (authBean != null) {
                    // read authBean.doctorLevelPass
                    authBeanDoctorLevelPass = authBean.doctorLevelPass;
                    // read authBean.doctorLevel
                    authBeanDoctorLevel = authBean.doctorLevel;
                }
                // read String.valueOf(authBean.doctorLevel)
                authBeanDoctorLevelText = String.valueOf(authBeanDoctorLevel);
                if ((dirtyFlags & 0x81028L) != 0) {
                    boolean showWarning = MyAuthUtils.isShowWarning(authBeanDoctorLevelPass, authBeanDoctorLevelText, updateAuthBeanDoctorLevelIdText);
                    if((dirtyFlags & 0x81028L) != 0) {
                        if(showWarning) {
                                dirtyFlags |= 0x20000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000000L;
                        }
                    }
                    doctorLevelWarningVisibility = ((showWarning) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // Department phone pair; the icon is mboundView24 and the styled field is
            // etDepartmentPhone.
            if ((dirtyFlags & 0xc0038L) != 0) {
                if (authBean != null) {
                    // read authBean.departmentPhonePass
                    authBeanDepartmentPhonePass = authBean.departmentPhonePass;
                    // read authBean.departmentPhone
                    authBeanDepartmentPhone = authBean.departmentPhone;
                }
                if ((dirtyFlags & 0xc0028L) != 0) {
                    boolean showWarning = MyAuthUtils.isShowWarning(authBeanDepartmentPhonePass, authBeanDepartmentPhone, updateAuthBeanDepartmentPhone);
                    if((dirtyFlags & 0xc0028L) != 0) {
                        if(showWarning) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                    departmentPhoneWarningVisibility = ((showWarning) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // Identity card pair, read for the style, the icon and the enabled state.
            if ((dirtyFlags & 0x80838L) != 0) {
                if (authBean != null) {
                    // read authBean.identityCardPass
                    authBeanIdentityCardPass = authBean.identityCardPass;
                    // read authBean.identityCard
                    authBeanIdentityCard = authBean.identityCard;
                }
                if ((dirtyFlags & 0x80828L) != 0) {
                    boolean showWarning = MyAuthUtils.isShowWarning(authBeanIdentityCardPass, authBeanIdentityCard, updateAuthBeanIdcard);
                    if((dirtyFlags & 0x80828L) != 0) {
                        if(showWarning) {
                                dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                        }
                    }
                    identityCardWarningVisibility = ((showWarning) ? (View.VISIBLE) : (View.GONE));
                }
                // TextUtils.isEmpty is true for null or zero-length text. The identity card field
                // is therefore editable when no AuthBean is bound or it holds no number, and
                // disabled once a number is on record.
                if ((dirtyFlags & 0x80020L) != 0) {
                    // read android.text.TextUtils.isEmpty(authBean.identityCard)
                    authBeanIdentityCardEmpty = TextUtils.isEmpty(authBeanIdentityCard);
                }
            }
            // Avatar warning compares AuthBean's avatar with the uploaded avatar URL.
            if ((dirtyFlags & 0x80122L) != 0) {
                String authBeanAvatarPass = null;
                String authBeanAvatar = null;
                if (authBean != null) {
                    // read authBean.avatar
                    authBeanAvatar = authBean.avatar;
                    // read authBean.avatarPass
                    authBeanAvatarPass = authBean.avatarPass;
                }
                boolean showWarning = MyAuthUtils.isShowWarning(authBeanAvatarPass, authBeanAvatar, uploadAvatarPhotoResponsePhotoUrl);
                if((dirtyFlags & 0x80122L) != 0) {
                    if(showWarning) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                avatarWarningVisibility = ((showWarning) ? (View.VISIBLE) : (View.GONE));
            }
            // status is used only by the updateWarning calls, so 0xefc38 leaves out the signature
            // bit 0x10000 and the photo bits, none of which has such a call.
            if ((dirtyFlags & 0xefc38L) != 0) {
                if (authBean != null) {
                    // read authBean.status
                    authBeanStatus = authBean.status;
                }
            }
        }
        // Only an activity change or a full rebind re-wraps the handlers. With a null activity all
        // eight stay null, so setTextWatcher below installs no onTextChanged forwarding while the
        // inverse listeners still run.
        if ((dirtyFlags & 0x80040L) != 0) {
            if (myAuthActivity != null) {
                // read myAuthActivity::onDoctorNameChanged
                myAuthActivityOnDoctorNameChanged = (((mMyAuthActivityOnDoctorNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mMyAuthActivityOnDoctorNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mMyAuthActivityOnDoctorNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(myAuthActivity));
                // read myAuthActivity::onIdentityCardChanged
                myAuthActivityOnIdentityCardChanged = (((mMyAuthActivityOnIdentityCardChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mMyAuthActivityOnIdentityCardChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mMyAuthActivityOnIdentityCardChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(myAuthActivity));
                // read myAuthActivity::onHospitalNameChanged
                myAuthActivityOnHospitalNameChanged = (((mMyAuthActivityOnHospitalNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mMyAuthActivityOnHospitalNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl2()) : mMyAuthActivityOnHospitalNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(myAuthActivity));
                // read myAuthActivity::onWorkStartTimeChanged
                myAuthActivityOnWorkStartTimeChanged = (((mMyAuthActivityOnWorkStartTimeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mMyAuthActivityOnWorkStartTimeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl3()) : mMyAuthActivityOnWorkStartTimeChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(myAuthActivity));
                // read myAuthActivity::onCertificationNumberChanged
                myAuthActivityOnCertificationNumberChanged = (((mMyAuthActivityOnCertificationNumberChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mMyAuthActivityOnCertificationNumberChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl4()) : mMyAuthActivityOnCertificationNumberChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(myAuthActivity));
                // read myAuthActivity::onDoctorLevelIdChanged
                myAuthActivityOnDoctorLevelIdChanged = (((mMyAuthActivityOnDoctorLevelIdChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mMyAuthActivityOnDoctorLevelIdChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl5()) : mMyAuthActivityOnDoctorLevelIdChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(myAuthActivity));
                // read myAuthActivity::onDepartmentNameChanged
                myAuthActivityOnDepartmentNameChanged = (((mMyAuthActivityOnDepartmentNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mMyAuthActivityOnDepartmentNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl6()) : mMyAuthActivityOnDepartmentNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(myAuthActivity));
                // read myAuthActivity::onDepartmentPhoneChanged
                myAuthActivityOnDepartmentPhoneChanged = (((mMyAuthActivityOnDepartmentPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mMyAuthActivityOnDepartmentPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl7()) : mMyAuthActivityOnDepartmentPhoneChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(myAuthActivity));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0008L) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the text content is
            // unchanged. Echoing back the value the inverse listener has just stored therefore
            // does not rewrite the field.
            TextViewBindingAdapter.setText(this.etDepartmentPhone, updateAuthBeanDepartmentPhone);
        }
        if ((dirtyFlags & 0xc0038L) != 0) {
            // Passes the AuthBean status, the pass value, the value on record, the current value
            // and editStatus, so that AuthBindingAdapter can style the field.
            AuthBindingAdapter.updateWarning(this.etDepartmentPhone, authBeanStatus, authBeanDepartmentPhonePass, authBeanDepartmentPhone, updateAuthBeanDepartmentPhone, editStatus);
        }
        if ((dirtyFlags & 0x80040L) != 0) {
            // setTextWatcher replaces any watcher it installed on an earlier pass. On each change
            // it calls the activity handler first and then the inverse listener. mboundView15 and
            // mboundView9 receive no inverse listener, so their text never flows back into
            // UpdateAuthBean.
            TextViewBindingAdapter.setTextWatcher(this.etDepartmentPhone, (TextViewBindingAdapter.BeforeTextChanged) null, myAuthActivityOnDepartmentPhoneChanged, (TextViewBindingAdapter.AfterTextChanged) null, etDepartmentPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etMyAuthDoctorName, (TextViewBindingAdapter.BeforeTextChanged) null, myAuthActivityOnDoctorNameChanged, (TextViewBindingAdapter.AfterTextChanged) null, etMyAuthDoctorNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.idCardEditText, (TextViewBindingAdapter.BeforeTextChanged) null, myAuthActivityOnIdentityCardChanged, (TextViewBindingAdapter.AfterTextChanged) null, idCardEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView11, (TextViewBindingAdapter.BeforeTextChanged) null, myAuthActivityOnHospitalNameChanged, (TextViewBindingAdapter.AfterTextChanged) null, mboundView11androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView13, (TextViewBindingAdapter.BeforeTextChanged) null, myAuthActivityOnDepartmentNameChanged, (TextViewBindingAdapter.AfterTextChanged) null, mboundView13androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView15, (TextViewBindingAdapter.BeforeTextChanged) null, myAuthActivityOnWorkStartTimeChanged, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
            TextViewBindingAdapter.setTextWatcher(this.mboundView21, (TextViewBindingAdapter.BeforeTextChanged) null, myAuthActivityOnCertificationNumberChanged, (TextViewBindingAdapter.AfterTextChanged) null, mboundView21androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (TextViewBindingAdapter.BeforeTextChanged) null, myAuthActivityOnDoctorLevelIdChanged, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x80408L) != 0) {
            // Doctor name text is written only when the bean or that property changed (0x80408),
            // not for edit status or AuthBean changes.
            TextViewBindingAdapter.setText(this.etMyAuthDoctorName, updateAuthBeanDoctorName);
        }
        if ((dirtyFlags & 0x80438L) != 0) {
            AuthBindingAdapter.updateWarning(this.etMyAuthDoctorName, authBeanStatus, authBeanDoctorNamePass, authBeanDoctorName, updateAuthBeanDoctorName, editStatus);
        }
        if ((dirtyFlags & 0x80808L) != 0) {
            TextViewBindingAdapter.setText(this.idCardEditText, updateAuthBeanIdcard);
        }
        if ((dirtyFlags & 0x80020L) != 0) {
            // Uses the emptiness flag computed above; mask 0x80020 means only AuthBean or a full
            // rebind changes the enabled state.
            this.idCardEditText.setEnabled(authBeanIdentityCardEmpty);
        }
        if ((dirtyFlags & 0x80838L) != 0) {
            AuthBindingAdapter.updateWarning(this.idCardEditText, authBeanStatus, authBeanIdentityCardPass, authBeanIdentityCard, updateAuthBeanIdcard, editStatus);
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // Click listeners are attached only on a full rebind, normally the first pass. They
            // need no refreshing because they read mMyAuthActivity and mAuthBean when clicked.
            this.mboundView10.setOnClickListener(mCallback78);
            this.mboundView12.setOnClickListener(mCallback79);
            this.mboundView14.setOnClickListener(mCallback80);
            this.mboundView16.setOnClickListener(mCallback81);
            this.mboundView18.setOnClickListener(mCallback82);
            this.mboundView20.setOnClickListener(mCallback83);
            this.mboundView22.setOnClickListener(mCallback84);
            this.mboundView24.setOnClickListener(mCallback85);
            this.mboundView4.setOnClickListener(mCallback75);
            this.mboundView6.setOnClickListener(mCallback76);
            this.mboundView8.setOnClickListener(mCallback77);
        }
        if ((dirtyFlags & 0x81028L) != 0) {
            // Shows or hides the doctor level warning icon.
            this.mboundView10.setVisibility(doctorLevelWarningVisibility);
        }
        if ((dirtyFlags & 0x82008L) != 0) {
            // Hospital text is written under 0x82008, the bean or hospitalName bits only.
            TextViewBindingAdapter.setText(this.mboundView11, updateAuthBeanHospitalName);
        }
        if ((dirtyFlags & 0x82038L) != 0) {
            AuthBindingAdapter.updateWarning(this.mboundView11, authBeanStatus, authBeanHospitalNamePass, authBeanHospitalName, updateAuthBeanHospitalName, editStatus);
        }
        if ((dirtyFlags & 0x82028L) != 0) {
            this.mboundView12.setVisibility(hospitalNameWarningVisibility);
        }
        if ((dirtyFlags & 0x84008L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, updateAuthBeanDepartmentName);
        }
        if ((dirtyFlags & 0x84038L) != 0) {
            AuthBindingAdapter.updateWarning(this.mboundView13, authBeanStatus, authBeanDepartmentNamePass, authBeanDepartmentName, updateAuthBeanDepartmentName, editStatus);
        }
        if ((dirtyFlags & 0x84028L) != 0) {
            this.mboundView14.setVisibility(departmentNameWarningVisibility);
        }
        if ((dirtyFlags & 0x88008L) != 0) {
            // Displays the formatted work time. The raw value is never written to this view.
            TextViewBindingAdapter.setText(this.mboundView15, updateAuthBeanWorkTimeChinese);
        }
        if ((dirtyFlags & 0x88038L) != 0) {
            AuthBindingAdapter.updateWarning(this.mboundView15, authBeanStatus, authBeanWorkStartTimePass, authBeanWorkStartTime, updateAuthBeanWorkTime, editStatus);
        }
        if ((dirtyFlags & 0x88028L) != 0) {
            this.mboundView16.setVisibility(workStartTimeWarningVisibility);
        }
        if ((dirtyFlags & 0x80081L) != 0) {
            // Loads the just-uploaded certificate URL, not the AuthBean one, together with the two
            // drawables taken from resources. Mask 0x80081 has no authBean bit, so AuthBean
            // changes do not reload this image.
            GlideBindingAdapter.setRoundImageUrl(this.mboundView17, uploadCertificatePhotoResponsePhotoUrl, 0.0f, getDrawableFromResource(this.mboundView17, R.drawable.bhc_cm_rectangle_place_holder), getDrawableFromResource(this.mboundView17, R.drawable.bhc_cm_my_auth_certificate_photo_empty));
        }
        if ((dirtyFlags & 0x800a1L) != 0) {
            this.mboundView18.setVisibility(certificationPhotoWarningVisibility);
        }
        if ((dirtyFlags & 0x90008L) != 0) {
            // Loads the signature URL from UpdateAuthBean with its own empty-state drawable.
            GlideBindingAdapter.setRoundImageUrl(this.mboundView19, updateAuthBeanDoctorEleSignImg, 0.0f, getDrawableFromResource(this.mboundView19, R.drawable.bhc_cm_rectangle_place_holder), getDrawableFromResource(this.mboundView19, R.drawable.bhc_cm_my_auth_sign_photo_empty));
        }
        if ((dirtyFlags & 0x80204L) != 0) {
            // Banner visibility from the warning status.
            this.mboundView2.setVisibility(authWarningStatusHasWarningViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x90028L) != 0) {
            this.mboundView20.setVisibility(signImgWarningVisibility);
        }
        if ((dirtyFlags & 0xa0008L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView21, updateAuthBeanCertificationNumber);
        }
        if ((dirtyFlags & 0xa0038L) != 0) {
            AuthBindingAdapter.updateWarning(this.mboundView21, authBeanStatus, authBeanCertificationNumberPass, authBeanCertificationNumber, updateAuthBeanCertificationNumber, editStatus);
        }
        if ((dirtyFlags & 0xa0028L) != 0) {
            this.mboundView22.setVisibility(certificationNumberWarningVisibility);
        }
        if ((dirtyFlags & 0xc0028L) != 0) {
            this.mboundView24.setVisibility(departmentPhoneWarningVisibility);
        }
        if ((dirtyFlags & 0x80102L) != 0) {
            // Loads the avatar as a circle from the uploaded URL, with no drawables passed.
            GlideBindingAdapter.setCircleImageUrl(this.mboundView3, uploadAvatarPhotoResponsePhotoUrl, 0.0f, (Drawable) null);
        }
        if ((dirtyFlags & 0x80122L) != 0) {
            this.mboundView4.setVisibility(avatarWarningVisibility);
        }
        if ((dirtyFlags & 0x80428L) != 0) {
            this.mboundView6.setVisibility(doctorNameWarningVisibility);
        }
        if ((dirtyFlags & 0x80828L) != 0) {
            this.mboundView8.setVisibility(identityCardWarningVisibility);
        }
        if ((dirtyFlags & 0x81008L) != 0) {
            // Shows the looked-up level name, or null text when no level matches the id.
            TextViewBindingAdapter.setText(this.mboundView9, doctorLevelName);
        }
        if ((dirtyFlags & 0x81038L) != 0) {
            // Styles the level field by comparing the text forms of authBean.doctorLevel and
            // updateAuthBean.doctorLevelId.
            AuthBindingAdapter.updateWarning(this.mboundView9, authBeanStatus, authBeanDoctorLevelPass, authBeanDoctorLevelText, updateAuthBeanDoctorLevelIdText, editStatus);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl5 implements TextViewBindingAdapter.OnTextChanged{
        /**
         * The activity whose handler this stub forwards to.
         */
        private MyAuthActivity value;
        /**
         * Stores the activity and returns this stub, or null when the activity is null, so that
         * the result can go straight to setTextWatcher.
         */
        public OnTextChangedImpl5 setValue(MyAuthActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        /**
         * Forwards to the activity's doctor level handler. The stub is installed only while it
         * holds a non-null activity, because executeBindings skips setValue and passes null when
         * the activity is null.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            value.onDoctorLevelIdChanged(charSequence, start, before, count);
        }
    }
    public static class OnTextChangedImpl6 implements TextViewBindingAdapter.OnTextChanged{
        private MyAuthActivity value;
        /**
         * Same null-to-null contract as OnTextChangedImpl5.setValue.
         */
        public OnTextChangedImpl6 setValue(MyAuthActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        /**
         * Forwards department name changes to MyAuthActivity.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            value.onDepartmentNameChanged(charSequence, start, before, count);
        }
    }
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        private MyAuthActivity value;
        public OnTextChangedImpl setValue(MyAuthActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        /**
         * Forwards doctor name changes; the inverse listener then runs as well.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            value.onDoctorNameChanged(charSequence, start, before, count);
        }
    }
    public static class OnTextChangedImpl1 implements TextViewBindingAdapter.OnTextChanged{
        private MyAuthActivity value;
        public OnTextChangedImpl1 setValue(MyAuthActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        /**
         * Forwards identity card changes to MyAuthActivity.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            value.onIdentityCardChanged(charSequence, start, before, count);
        }
    }
    public static class OnTextChangedImpl2 implements TextViewBindingAdapter.OnTextChanged{
        private MyAuthActivity value;
        public OnTextChangedImpl2 setValue(MyAuthActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        /**
         * Forwards hospital name changes to MyAuthActivity.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            value.onHospitalNameChanged(charSequence, start, before, count);
        }
    }
    public static class OnTextChangedImpl7 implements TextViewBindingAdapter.OnTextChanged{
        private MyAuthActivity value;
        public OnTextChangedImpl7 setValue(MyAuthActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        /**
         * Forwards department phone changes to MyAuthActivity.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            value.onDepartmentPhoneChanged(charSequence, start, before, count);
        }
    }
    public static class OnTextChangedImpl3 implements TextViewBindingAdapter.OnTextChanged{
        private MyAuthActivity value;
        public OnTextChangedImpl3 setValue(MyAuthActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        /**
         * Forwards work time text changes. mboundView15 has no inverse listener, so this handler
         * is the only code reacting to its text.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            value.onWorkStartTimeChanged(charSequence, start, before, count);
        }
    }
    public static class OnTextChangedImpl4 implements TextViewBindingAdapter.OnTextChanged{
        private MyAuthActivity value;
        public OnTextChangedImpl4 setValue(MyAuthActivity value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        /**
         * Forwards certification number changes to MyAuthActivity.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            value.onCertificationNumberChanged(charSequence, start, before, count);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor. Each case
        // passes the matching AuthBean tips field to onClickWarning, read at click time. A click
        // before both the activity and the AuthBean are set does nothing, and any other id falls
        // through to default.
        switch(sourceId) {
            // Avatar warning icon mboundView4.
            case 1: {
                MyAuthActivity myAuthActivity = mMyAuthActivity;
                AuthBean authBean = mAuthBean;
                if (myAuthActivity != null && authBean != null) {
                    myAuthActivity.onClickWarning(authBean.avatarTips);
                }
                break;
            }
            // Doctor name warning icon mboundView6.
            case 2: {
                MyAuthActivity myAuthActivity = mMyAuthActivity;
                AuthBean authBean = mAuthBean;
                if (myAuthActivity != null && authBean != null) {
                    myAuthActivity.onClickWarning(authBean.doctorNameTips);
                }
                break;
            }
            // Identity card warning icon mboundView8.
            case 3: {
                MyAuthActivity myAuthActivity = mMyAuthActivity;
                AuthBean authBean = mAuthBean;
                if (myAuthActivity != null && authBean != null) {
                    myAuthActivity.onClickWarning(authBean.identityCardTips);
                }
                break;
            }
            // Doctor level warning icon mboundView10.
            case 4: {
                MyAuthActivity myAuthActivity = mMyAuthActivity;
                AuthBean authBean = mAuthBean;
                if (myAuthActivity != null && authBean != null) {
                    myAuthActivity.onClickWarning(authBean.doctorLevelTips);
                }
                break;
            }
            // Hospital name warning icon mboundView12.
            case 5: {
                MyAuthActivity myAuthActivity = mMyAuthActivity;
                AuthBean authBean = mAuthBean;
                if (myAuthActivity != null && authBean != null) {
                    myAuthActivity.onClickWarning(authBean.hospitalNameTips);
                }
                break;
            }
            // Department name warning icon mboundView14.
            case 6: {
                MyAuthActivity myAuthActivity = mMyAuthActivity;
                AuthBean authBean = mAuthBean;
                if (myAuthActivity != null && authBean != null) {
                    myAuthActivity.onClickWarning(authBean.departmentNameTips);
                }
                break;
            }
            // Work start time warning icon mboundView16.
            case 7: {
                MyAuthActivity myAuthActivity = mMyAuthActivity;
                AuthBean authBean = mAuthBean;
                if (myAuthActivity != null && authBean != null) {
                    myAuthActivity.onClickWarning(authBean.workStartTimeTips);
                }
                break;
            }
            // Certificate photo warning icon mboundView18.
            case 8: {
                MyAuthActivity myAuthActivity = mMyAuthActivity;
                AuthBean authBean = mAuthBean;
                if (myAuthActivity != null && authBean != null) {
                    myAuthActivity.onClickWarning(authBean.certificationPhotoTips);
                }
                break;
            }
            // Signature image warning icon mboundView20.
            case 9: {
                MyAuthActivity myAuthActivity = mMyAuthActivity;
                AuthBean authBean = mAuthBean;
                if (myAuthActivity != null && authBean != null) {
                    myAuthActivity.onClickWarning(authBean.doctorElesignImgTips);
                }
                break;
            }
            // Certification number warning icon mboundView22.
            case 10: {
                MyAuthActivity myAuthActivity = mMyAuthActivity;
                AuthBean authBean = mAuthBean;
                if (myAuthActivity != null && authBean != null) {
                    myAuthActivity.onClickWarning(authBean.certificationNumberTips);
                }
                break;
            }
            // Department phone warning icon mboundView24.
            case 11: {
                MyAuthActivity myAuthActivity = mMyAuthActivity;
                AuthBean authBean = mAuthBean;
                if (myAuthActivity != null && authBean != null) {
                    myAuthActivity.onClickWarning(authBean.departmentPhoneTips);
                }
                break;
            }
            default:
                break;
        }
    }
}
