/*
 * Binds a sign-confirmation screen layout to six variables: a person-name string, three booleans,
 * an activity and an info bean. Each setter stores its value, sets that variable's bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later copies and clears
 * those bits and pushes only the affected texts, image and visibilities to the views. Ten click
 * listeners, each holding a numeric id, route taps through _internalCallbackOnClick to methods on
 * whichever activity is set at that moment. One inverse listener copies edits of the team-name
 * text back into the bean.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;

/**
 * Implementing the callback Listener interface lets the single method _internalCallbackOnClick
 * serve all ten click listeners, told apart by the id each one carries.
 */
public class ResidentActivitySignConfirmInfoBindingImpl extends ResidentActivitySignConfirmInfoBinding implements com.ixverel.bhc.redisent.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared for this screen, so this stays null and mapBindings
     * receives it unchanged.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no binding expression and still need a slot in the bindings
     * array: the toolbar at index 19 and the holder view at index 20.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * One bit per variable (0x1 to 0x20, listed in the mapping at the end of the class) plus 0x40
     * for a full rebind, always read and written inside synchronized(this); the all-ones start
     * value is replaced by 0x40 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The mboundView fields hold views that carry expressions but have no public field in the
     * parent class; the number in each name is the view's index in the bindings array, so
     * mboundView0 is bindings[0].
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.Button mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each callback wraps this binding together with a source id from 1 to 10 assigned in the
     * constructor; that id, not the field's number, selects the case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener signConfirmTeamNameTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change of signConfirmTeamNameTv once the watcher is attached in the
        // 0x40 block of executeBindings, and writes the current text into doctorTeamName of the
        // bean held at that moment; with no bean set the edit is dropped, and since no dirty bit
        // is set, nothing is pushed back to the views.
        @Override
        public void onChange() {
            // Inverse of mSignConfirmInfoBean.doctorTeamName
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(signConfirmTeamNameTv);
            // localize variables for thread safety
            // signConfirmInfoBean != null
            boolean signConfirmInfoBeanJavaLangObjectNull = false;
            // signConfirmInfoBean
            com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoBean signConfirmInfoBean = mSignConfirmInfoBean;


            signConfirmInfoBeanJavaLangObjectNull = (signConfirmInfoBean) != (null);
            if (signConfirmInfoBeanJavaLangObjectNull) {




                // Only the bean's field changes here; the bean object itself stays the same, so no
                // setter or rebind is triggered.
                signConfirmInfoBean.doctorTeamName = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    static {
        sIncludes = null;
        // Built once for the class and shared by every instance, since the id-to-index layout is
        // the same for each inflation.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 19);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 20);
    }

    /**
     * Public entry point: mapBindings walks the root view and fills a 21-slot array (indices 0 to
     * 20) with the tagged views and the two id-only views, then hands that array to the private
     * constructor.
     */
    public ResidentActivitySignConfirmInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ResidentActivitySignConfirmInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the views it exposes as public fields; the 0 passed here is the
        // count of observable local fields, which is why onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[19]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (com.ixverel.bhc.base.widget.BHCIDCardImageView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            );
        // Clears the marker tags that let mapBindings find each view; every view taken from
        // indices 0 to 18 gets this, while the two id-only views at 19 and 20 keep theirs.
        this.doctorElectronicSignatureIm.setTag(null);
        this.imDoctorEleMore.setTag(null);
        this.imUserEleMore.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView18 = (android.widget.Button) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.signAgreementChooseIm.setTag(null);
        this.signAgreementTv.setTag(null);
        this.signConfirmDoctorNameTv.setTag(null);
        this.signConfirmGroupPhotoIm.setTag(null);
        this.signConfirmHospitalNameTv.setTag(null);
        this.signConfirmTeamNameTv.setTag(null);
        this.userElectronicSignatureIm.setTag(null);
        // Attaches this binding to the root view so a later bind call on the same root can find
        // it.
        setRootTag(root);
        // listeners
        mCallback39 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 4);
        mCallback37 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 2);
        mCallback45 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 10);
        mCallback43 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 8);
        mCallback42 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 7);
        mCallback40 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 5);
        mCallback38 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 3);
        mCallback36 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 1);
        mCallback44 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 9);
        mCallback41 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 6);
        // Must run after the callbacks are built: the 0x40 bit it sets makes the first
        // executeBindings attach every listener and fill every view from the current variables.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags, because every block in executeBindings includes 0x40
     * in its mask, so this bit alone forces all of them to run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is after a setter or invalidateAll and before
     * executeBindings has consumed the flags.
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
     * Dispatches by BR id to the typed setter and returns false for ids this layout does not
     * declare. A value of the wrong type throws ClassCastException, and null for any of the three
     * boolean variables throws NullPointerException on unboxing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.signPersonName == variableId) {
            setSignPersonName((java.lang.String) variable);
        }
        else if (BR.haveSignGroupPhoto == variableId) {
            setHaveSignGroupPhoto((boolean) variable);
        }
        else if (BR.haveTeam == variableId) {
            setHaveTeam((boolean) variable);
        }
        else if (BR.isDoctorSelf == variableId) {
            setIsDoctorSelf((boolean) variable);
        }
        else if (BR.signConfirmInfoActivity == variableId) {
            setSignConfirmInfoActivity((com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity) variable);
        }
        else if (BR.signConfirmInfoBean == variableId) {
            setSignConfirmInfoBean((com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All six setters follow one order: store the field, set the variable's bit under the lock,
     * notify property observers, then request a rebind. The bit must be set before requestRebind
     * so the pending pass sees it.
     */
    @Override
    public void setSignPersonName(@Nullable java.lang.String SignPersonName) {
        this.mSignPersonName = SignPersonName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.signPersonName);
        super.requestRebind();
    }
    @Override
    public void setHaveSignGroupPhoto(boolean HaveSignGroupPhoto) {
        this.mHaveSignGroupPhoto = HaveSignGroupPhoto;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.haveSignGroupPhoto);
        super.requestRebind();
    }
    @Override
    public void setHaveTeam(boolean HaveTeam) {
        this.mHaveTeam = HaveTeam;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.haveTeam);
        super.requestRebind();
    }
    @Override
    public void setIsDoctorSelf(boolean IsDoctorSelf) {
        this.mIsDoctorSelf = IsDoctorSelf;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isDoctorSelf);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matches no block in executeBindings; the activity is read only when a click
     * arrives, so a new value takes effect on the next tap without any view update.
     */
    @Override
    public void setSignConfirmInfoActivity(@Nullable com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity SignConfirmInfoActivity) {
        this.mSignConfirmInfoActivity = SignConfirmInfoActivity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.signConfirmInfoActivity);
        super.requestRebind();
    }
    @Override
    public void setSignConfirmInfoBean(@Nullable com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoBean SignConfirmInfoBean) {
        this.mSignConfirmInfoBean = SignConfirmInfoBean;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.signConfirmInfoBean);
        super.requestRebind();
    }

    /**
     * No observable fields are registered with this binding, so there is never a field change to
     * report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears mDirtyFlags inside the lock, so a setter running during the pass marks a
     * fresh rebind instead of being lost. Values are computed in one series of masked blocks and
     * applied in a second series with the same masks; the locals default to 0, which equals
     * View.VISIBLE, or to null, so each compute mask and its apply mask must stay identical or a
     * view would receive those defaults.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so a setter running mid-pass cannot make two views
        // show different values of the same variable.
        java.lang.String signPersonName = mSignPersonName;
        boolean haveSignGroupPhoto = mHaveSignGroupPhoto;
        int haveSignGroupPhotoViewVISIBLEViewGONE = 0;
        boolean haveTeam = mHaveTeam;
        int haveTeamViewVISIBLEViewGONE = 0;
        boolean isDoctorSelf = mIsDoctorSelf;
        int isDoctorSelfViewVISIBLEViewGONE = 0;
        com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity signConfirmInfoActivity = mSignConfirmInfoActivity;
        com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoBean signConfirmInfoBean = mSignConfirmInfoBean;
        java.lang.String signConfirmInfoBeanSignTime = null;
        java.lang.String signConfirmInfoBeanDoctorTeamName = null;
        com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoBean.DoctorInfoBean signConfirmInfoBeanDoctorInfo = null;
        java.lang.String hospitalName = null;
        java.lang.String doctorName = null;
        java.lang.String doctorEleSignImg = null;

        // Example: after setHaveSignGroupPhoto(false) the flags are 0x2, 0x2 & 0x42 is nonzero, so
        // the value becomes View.GONE and the apply block with the same mask hides mboundView14
        // while every other block is skipped.
        if ((dirtyFlags & 0x42L) != 0) {
                if (haveSignGroupPhoto) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // read haveSignGroupPhoto ? View.VISIBLE : View.GONE
                haveSignGroupPhotoViewVISIBLEViewGONE = (haveSignGroupPhoto) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Same pattern for haveTeam (bit 0x4); its result drives two views, mboundView2 and
        // mboundView4.
        if ((dirtyFlags & 0x44L) != 0) {
                if (haveTeam) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // read haveTeam ? View.VISIBLE : View.GONE
                haveTeamViewVISIBLEViewGONE = (haveTeam) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Same pattern for isDoctorSelf (bit 0x8); its result drives the visibility of
        // mboundView11 and mboundView8.
        if ((dirtyFlags & 0x48L) != 0) {
                if (isDoctorSelf) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }

                // read isDoctorSelf ? View.VISIBLE : View.GONE
                isDoctorSelfViewVISIBLEViewGONE = (isDoctorSelf) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Bean fields are read in two null-guarded steps: a null bean leaves all five values null,
        // while a bean whose doctorInfo is null still yields sign time and team name but null
        // hospital name, doctor name and signature image.
        if ((dirtyFlags & 0x60L) != 0) {
                if (signConfirmInfoBean != null) {
                    // read signConfirmInfoBean.signTime
                    signConfirmInfoBeanSignTime = signConfirmInfoBean.signTime;
                    // read signConfirmInfoBean.doctorTeamName
                    signConfirmInfoBeanDoctorTeamName = signConfirmInfoBean.doctorTeamName;
                    // read signConfirmInfoBean.doctorInfo
                    signConfirmInfoBeanDoctorInfo = signConfirmInfoBean.doctorInfo;
                }

                if (signConfirmInfoBeanDoctorInfo != null) {
                    // read signConfirmInfoBean.doctorInfo.hospitalName
                    hospitalName = signConfirmInfoBeanDoctorInfo.hospitalName;
                    // read signConfirmInfoBean.doctorInfo.doctorEleSignImg
                    doctorEleSignImg = signConfirmInfoBeanDoctorInfo.doctorEleSignImg;
                    // read signConfirmInfoBean.doctorInfo.doctorName
                    doctorName = signConfirmInfoBeanDoctorInfo.doctorName;
                }
        }

        // Runs only on a full rebind, such as the one the constructor starts, so listeners and the
        // text watcher are attached once and not on every variable change.
        if ((dirtyFlags & 0x40L) != 0) {
                this.doctorElectronicSignatureIm.setOnClickListener(mCallback38);
                this.imDoctorEleMore.setOnClickListener(mCallback39);
                this.imUserEleMore.setOnClickListener(mCallback41);
                this.mboundView18.setOnClickListener(mCallback45);
                this.signAgreementChooseIm.setOnClickListener(mCallback43);
                this.signAgreementTv.setOnClickListener(mCallback44);
                this.signConfirmDoctorNameTv.setOnClickListener(mCallback36);
                this.signConfirmGroupPhotoIm.setOnClickListener(mCallback42);
                this.signConfirmTeamNameTv.setOnClickListener(mCallback37);
            // Attaches the inverse listener as the only watcher callback; from then on every text
            // change of this view, including the setText in the 0x60 block, calls its onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.signConfirmTeamNameTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, signConfirmTeamNameTvandroidTextAttrChanged);
                this.userElectronicSignatureIm.setOnClickListener(mCallback40);
        }
        // Bean-driven views are refreshed together when the bean changes or on a full rebind; with
        // a null bean every text is set to null and setRoundImageUrl receives a null address along
        // with a placeholder drawable and an empty-signature drawable.
        if ((dirtyFlags & 0x60L) != 0) {
                com.ixverel.bhc.base.glide.GlideBindingAdapter.setRoundImageUrl(this.doctorElectronicSignatureIm, doctorEleSignImg, 0.0f, getDrawableFromResource(this.doctorElectronicSignatureIm, R.drawable.bhc_cm_rectangle_place_holder), getDrawableFromResource(this.doctorElectronicSignatureIm, R.drawable.bhc_cm_my_auth_sign_photo_empty));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, signConfirmInfoBeanSignTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signConfirmDoctorNameTv, doctorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signConfirmHospitalNameTv, hospitalName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signConfirmTeamNameTv, signConfirmInfoBeanDoctorTeamName);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView11.setVisibility(isDoctorSelfViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(isDoctorSelfViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView14.setVisibility(haveSignGroupPhotoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView2.setVisibility(haveTeamViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(haveTeamViewVISIBLEViewGONE);
        }
        // signPersonName (bit 0x1) is shown only in mboundView7 and does not depend on the bean.
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, signPersonName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor. Ids 1 and 2 (doctor name
        // and team name) call goTeamDoctorList, 3 and 4 (doctor signature image and its more icon)
        // call setDoctorEleSign, 5 and 6 (user signature image and its more icon) call
        // setUserEleSign, 7 calls uploadSignGroup, 8 and 9 (agreement choose icon and agreement
        // text) call selectSignAgreement and goSignAgreement, and 10 is the button mboundView18.
        // Each case reads the activity at click time and does nothing if none is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // signConfirmInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity signConfirmInfoActivity = mSignConfirmInfoActivity;
                // signConfirmInfoActivity != null
                boolean signConfirmInfoActivityJavaLangObjectNull = false;

                signConfirmInfoActivityJavaLangObjectNull = (signConfirmInfoActivity) != (null);
                if (signConfirmInfoActivityJavaLangObjectNull) {
                    signConfirmInfoActivity.goTeamDoctorList();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // signConfirmInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity signConfirmInfoActivity = mSignConfirmInfoActivity;
                // signConfirmInfoActivity != null
                boolean signConfirmInfoActivityJavaLangObjectNull = false;

                signConfirmInfoActivityJavaLangObjectNull = (signConfirmInfoActivity) != (null);
                if (signConfirmInfoActivityJavaLangObjectNull) {
                    signConfirmInfoActivity.goTeamDoctorList();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // signConfirmInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity signConfirmInfoActivity = mSignConfirmInfoActivity;
                // signConfirmInfoActivity != null
                boolean signConfirmInfoActivityJavaLangObjectNull = false;

                signConfirmInfoActivityJavaLangObjectNull = (signConfirmInfoActivity) != (null);
                if (signConfirmInfoActivityJavaLangObjectNull) {
                    signConfirmInfoActivity.setDoctorEleSign();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // signConfirmInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity signConfirmInfoActivity = mSignConfirmInfoActivity;
                // signConfirmInfoActivity != null
                boolean signConfirmInfoActivityJavaLangObjectNull = false;

                signConfirmInfoActivityJavaLangObjectNull = (signConfirmInfoActivity) != (null);
                if (signConfirmInfoActivityJavaLangObjectNull) {
                    signConfirmInfoActivity.setDoctorEleSign();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // signConfirmInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity signConfirmInfoActivity = mSignConfirmInfoActivity;
                // signConfirmInfoActivity != null
                boolean signConfirmInfoActivityJavaLangObjectNull = false;

                signConfirmInfoActivityJavaLangObjectNull = (signConfirmInfoActivity) != (null);
                if (signConfirmInfoActivityJavaLangObjectNull) {
                    signConfirmInfoActivity.setUserEleSign();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // signConfirmInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity signConfirmInfoActivity = mSignConfirmInfoActivity;
                // signConfirmInfoActivity != null
                boolean signConfirmInfoActivityJavaLangObjectNull = false;

                signConfirmInfoActivityJavaLangObjectNull = (signConfirmInfoActivity) != (null);
                if (signConfirmInfoActivityJavaLangObjectNull) {
                    signConfirmInfoActivity.setUserEleSign();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // signConfirmInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity signConfirmInfoActivity = mSignConfirmInfoActivity;
                // signConfirmInfoActivity != null
                boolean signConfirmInfoActivityJavaLangObjectNull = false;

                signConfirmInfoActivityJavaLangObjectNull = (signConfirmInfoActivity) != (null);
                if (signConfirmInfoActivityJavaLangObjectNull) {
                    signConfirmInfoActivity.uploadSignGroup();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // signConfirmInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity signConfirmInfoActivity = mSignConfirmInfoActivity;
                // signConfirmInfoActivity != null
                boolean signConfirmInfoActivityJavaLangObjectNull = false;

                signConfirmInfoActivityJavaLangObjectNull = (signConfirmInfoActivity) != (null);
                if (signConfirmInfoActivityJavaLangObjectNull) {
                    signConfirmInfoActivity.selectSignAgreement();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // signConfirmInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity signConfirmInfoActivity = mSignConfirmInfoActivity;
                // signConfirmInfoActivity != null
                boolean signConfirmInfoActivityJavaLangObjectNull = false;

                signConfirmInfoActivityJavaLangObjectNull = (signConfirmInfoActivity) != (null);
                if (signConfirmInfoActivityJavaLangObjectNull) {
                    signConfirmInfoActivity.goSignAgreement();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // signConfirmInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity signConfirmInfoActivity = mSignConfirmInfoActivity;
                // signConfirmInfoActivity != null
                boolean signConfirmInfoActivityJavaLangObjectNull = false;

                signConfirmInfoActivityJavaLangObjectNull = (signConfirmInfoActivity) != (null);
                if (signConfirmInfoActivityJavaLangObjectNull) {
                    signConfirmInfoActivity.onFinishClick();
                }
                break;
            }
            // Ids outside 1 to 10 are ignored.
            default:
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): signPersonName
        flag 1 (0x2L): haveSignGroupPhoto
        flag 2 (0x4L): haveTeam
        flag 3 (0x8L): isDoctorSelf
        flag 4 (0x10L): signConfirmInfoActivity
        flag 5 (0x20L): signConfirmInfoBean
        flag 6 (0x40L): null
        flag 7 (0x80L): haveSignGroupPhoto ? View.VISIBLE : View.GONE
        flag 8 (0x100L): haveSignGroupPhoto ? View.VISIBLE : View.GONE
        flag 9 (0x200L): haveTeam ? View.VISIBLE : View.GONE
        flag 10 (0x400L): haveTeam ? View.VISIBLE : View.GONE
        flag 11 (0x800L): isDoctorSelf ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): isDoctorSelf ? View.VISIBLE : View.GONE
    flag mapping end*/
}
