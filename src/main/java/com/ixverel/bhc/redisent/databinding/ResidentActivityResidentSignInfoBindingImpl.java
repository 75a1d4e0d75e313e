/*
 * Binds the resident sign-info screen to two variables: an activity that receives clicks, and a
 * bean whose fields fill texts and one visibility value. Each setter ORs a bit into mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those flags under the instance
 * lock, then rewrites only the views whose inputs changed. Bean data is written when bit 0x2 or
 * the full-refresh bit 0x4 is set, and click listeners are attached only on 0x4. Every listener
 * carries a numeric source id that leads back into _internalCallbackOnClick, which calls the
 * activity held at the moment of the click.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;

public class ResidentActivityResidentSignInfoBindingImpl extends ResidentActivityResidentSignInfoBinding implements com.ixverel.bhc.redisent.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped for this screen, so mapBindings receives null here.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps view ids to slots 15–22 of the bindings array so mapBindings can find these views
        // by id. Slots 0–14 are filled by mapBindings from the views' tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 15);
        sViewsWithIds.put(R.id.resident_detail_iv_sign_info_status, 16);
        sViewsWithIds.put(R.id.resident_signature_of_signing_representative_tv, 17);
        sViewsWithIds.put(R.id.resident_signature_of_signing_representative, 18);
        sViewsWithIds.put(R.id.resident_signature_of_signing_representative_arrow, 19);
        sViewsWithIds.put(R.id.sign_service_period_of_validity_tv, 20);
        sViewsWithIds.put(R.id.resident_sign_info_ll, 21);
        sViewsWithIds.put(R.id.line, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 receives bean.getDoctorName().
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * mboundView10 and mboundView11 only get click listeners (source ids 3 and 4) and never get
     * text.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * mboundView13 receives bean.getTerminateReason().
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * mboundView2 and mboundView3 share one GONE/VISIBLE value derived from bean.hasDoctorTeam.
     */
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * mboundView4 receives bean.doctorTeamName, so it is only seen when mboundView3 is visible.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listener callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * The callback field suffixes do not match the source ids given in the constructor. For
     * example, mCallback2 carries id 3 and so triggers tvMsgInfo, not case 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings walks the root and returns a 23-slot array (indices 0–22) covering every tagged
     * view and every view listed in sViewsWithIds.
     */
    public ResidentActivityResidentSignInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 15 of the mapped views to the superclass fields and declares 0 observed local fields.
     * The remaining views are kept in the private mboundView fields.
     */
    private ResidentActivityResidentSignInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[15]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has located it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.residentDetailTvSignDoctorInfo.setTag(null);
        this.residentDetailTvSignInfoChangeDeputy.setTag(null);
        this.residentDetailTvSignInfoDeputyMobile.setTag(null);
        this.residentDetailTvSignInfoDeputyName.setTag(null);
        this.residentSignInfoSignPhoto.setTag(null);
        this.residentSignInfoTv.setTag(null);
        this.residentSignatureOfSigningRepresentativeLl.setTag(null);
        // Links the root view to this binding so later binding lookups on the root return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback8 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 1);
        // Source ids map to actions as follows: 1 change deputy, 2 signing-representative row, 3
        // tvMsgInfo on mboundView10, 4 tvAgreement on mboundView11, 5 group photo, 6 termination
        // on residentSignInfoTv.
        mCallback2 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 5);
        // Called last, after every view and listener field is assigned, so that the first
        // executeBindings can attach listeners and fill the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x4 alone. 0x4 passes both the 0x6 and the 0x4
                // tests in executeBindings, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones and stays nonzero until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare. A variable of the wrong type for a
        // known id fails at the cast.
        if (BR.signInfoActivity == variableId) {
            setSignInfoActivity((com.ixverel.bhc.resident.residentSignInfo.ResidentSignInfoActivity) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.ixverel.bhc.resident.bean.ResidentSignInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignInfoActivity(@Nullable com.ixverel.bhc.resident.residentSignInfo.ResidentSignInfoActivity SignInfoActivity) {
        // Sets bit 0x1, which no test in executeBindings checks, so no view is rewritten. The
        // listeners already read mSignInfoActivity only when a click happens.
        this.mSignInfoActivity = SignInfoActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.signInfoActivity);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.ixverel.bhc.resident.bean.ResidentSignInfoBean Bean) {
        // Bit 0x2 makes the next executeBindings reread every bean field and rewrite the text and
        // visibility views.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed inside the lock, so a setter that runs during the
            // binding pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Takes local copies so a setter called mid-pass cannot swap objects between reads.
        com.ixverel.bhc.resident.residentSignInfo.ResidentSignInfoActivity signInfoActivity = mSignInfoActivity;
        com.ixverel.bhc.resident.bean.ResidentSignInfoBean bean = mBean;

        // These defaults apply when bean is null: hasDoctorTeam counts as 0 and every text becomes
        // null.
        java.lang.String beanDepartmentName = null;
        int beanHasDoctorTeam = 0;
        java.lang.String beanDeputyMobile = null;
        int beanHasDoctorTeamViewGONEViewVISIBLE = 0;
        java.lang.String BeanHospitalNameBeanDepartmentName = null;
        java.lang.String beanTerminateReason = null;
        java.lang.String beanDeputyName = null;
        java.lang.String beanHospitalName = null;
        java.lang.String beanDoctorName = null;
        java.lang.String beanDoctorTeamName = null;
        boolean beanHasDoctorTeamEqualZero = false;

        // 0x6 means either the bean changed (0x2) or a full refresh was requested (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null bean no reads happen, so the team views become GONE and the texts
                // are set to null.
                if (bean != null) {
                    // read bean.hasDoctorTeam
                    beanHasDoctorTeam = bean.hasDoctorTeam;
                    // read bean.doctorTeamName
                    beanDoctorTeamName = bean.doctorTeamName;
                    // read bean.getHospitalName()
                    beanHospitalName = bean.getHospitalName();
                    // read bean.getTerminateReason()
                    beanTerminateReason = bean.getTerminateReason();
                    // read bean.getDeputyName()
                    beanDeputyName = bean.getDeputyName();
                    // read bean.getDoctorName()
                    beanDoctorName = bean.getDoctorName();
                    // read bean.getDepartmentName()
                    beanDepartmentName = bean.getDepartmentName();
                    // read bean.getDeputyMobile()
                    beanDeputyMobile = bean.getDeputyMobile();
                }


                // read bean.hasDoctorTeam == 0
                beanHasDoctorTeamEqualZero = (beanHasDoctorTeam) == (0);
                // read BeanHospitalNameBeanDepartmentName
                BeanHospitalNameBeanDepartmentName = ((beanHospitalName) + ("-")) + (beanDepartmentName);
            // Records which side of the visibility choice applies: 0x10 when hasDoctorTeam is 0,
            // 0x8 otherwise.
            if((dirtyFlags & 0x6L) != 0) {
                if(beanHasDoctorTeamEqualZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read bean.hasDoctorTeam == 0 ? View.GONE : View.VISIBLE
                beanHasDoctorTeamViewGONEViewVISIBLE = ((beanHasDoctorTeamEqualZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: hospital "A" and department "B" give "A-B". A null bean gives "null-null"
        // through Java string concatenation. hasDoctorTeam 0 gives GONE, and any other value, such
        // as 1, gives VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanDoctorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, beanTerminateReason);
            // Both views receive the same value, so they are hidden or shown together.
            this.mboundView2.setVisibility(beanHasDoctorTeamViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(beanHasDoctorTeamViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, beanDoctorTeamName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentDetailTvSignDoctorInfo, BeanHospitalNameBeanDepartmentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentDetailTvSignInfoDeputyMobile, beanDeputyMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentDetailTvSignInfoDeputyName, beanDeputyName);
        }
        // Listeners are attached only on a full refresh. The listener objects are final and look
        // up the activity at click time, so a new activity needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView10.setOnClickListener(mCallback2);
            this.mboundView11.setOnClickListener(mCallback6);
            this.residentDetailTvSignInfoChangeDeputy.setOnClickListener(mCallback8);
            this.residentSignInfoSignPhoto.setOnClickListener(mCallback4);
            this.residentSignInfoTv.setOnClickListener(mCallback7);
            this.residentSignatureOfSigningRepresentativeLl.setOnClickListener(mCallback3);
        }
    }
    /**
     * sourceId comes from the listener that fired. Each case reads the current mSignInfoActivity
     * and does nothing if it is null, so clicks before setSignInfoActivity are dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 belongs to residentDetailTvSignInfoChangeDeputy.
            case 1: {
                // localize variables for thread safety
                // signInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.ResidentSignInfoActivity signInfoActivity = mSignInfoActivity;
                // signInfoActivity != null
                boolean signInfoActivityJavaLangObjectNull = false;



                signInfoActivityJavaLangObjectNull = (signInfoActivity) != (null);
                if (signInfoActivityJavaLangObjectNull) {


                    signInfoActivity.changeDeputyClick();
                }
                break;
            }
            // Source id 2 belongs to residentSignatureOfSigningRepresentativeLl.
            case 2: {
                // localize variables for thread safety
                // signInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.ResidentSignInfoActivity signInfoActivity = mSignInfoActivity;
                // signInfoActivity != null
                boolean signInfoActivityJavaLangObjectNull = false;



                signInfoActivityJavaLangObjectNull = (signInfoActivity) != (null);
                if (signInfoActivityJavaLangObjectNull) {


                    signInfoActivity.signatureOfSigningRepresentativeClick();
                }
                break;
            }
            // Source id 3 belongs to mboundView10.
            case 3: {
                // localize variables for thread safety
                // signInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.ResidentSignInfoActivity signInfoActivity = mSignInfoActivity;
                // signInfoActivity != null
                boolean signInfoActivityJavaLangObjectNull = false;



                signInfoActivityJavaLangObjectNull = (signInfoActivity) != (null);
                if (signInfoActivityJavaLangObjectNull) {


                    signInfoActivity.tvMsgInfo();
                }
                break;
            }
            // Source id 4 belongs to mboundView11.
            case 4: {
                // localize variables for thread safety
                // signInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.ResidentSignInfoActivity signInfoActivity = mSignInfoActivity;
                // signInfoActivity != null
                boolean signInfoActivityJavaLangObjectNull = false;



                signInfoActivityJavaLangObjectNull = (signInfoActivity) != (null);
                if (signInfoActivityJavaLangObjectNull) {


                    signInfoActivity.tvAgreement();
                }
                break;
            }
            // Source id 5 belongs to residentSignInfoSignPhoto.
            case 5: {
                // localize variables for thread safety
                // signInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.ResidentSignInfoActivity signInfoActivity = mSignInfoActivity;
                // signInfoActivity != null
                boolean signInfoActivityJavaLangObjectNull = false;



                signInfoActivityJavaLangObjectNull = (signInfoActivity) != (null);
                if (signInfoActivityJavaLangObjectNull) {


                    signInfoActivity.tvSignGroupPhoto();
                }
                break;
            }
            // Source id 6 belongs to residentSignInfoTv.
            case 6: {
                // localize variables for thread safety
                // signInfoActivity
                com.ixverel.bhc.resident.residentSignInfo.ResidentSignInfoActivity signInfoActivity = mSignInfoActivity;
                // signInfoActivity != null
                boolean signInfoActivityJavaLangObjectNull = false;



                signInfoActivityJavaLangObjectNull = (signInfoActivity) != (null);
                if (signInfoActivityJavaLangObjectNull) {


                    signInfoActivity.btnTerminationOnClick();
                }
                break;
            }
            // Any id outside 1–6 is ignored.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signInfoActivity
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
        flag 3 (0x8L): bean.hasDoctorTeam == 0 ? View.GONE : View.VISIBLE
        flag 4 (0x10L): bean.hasDoctorTeam == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
