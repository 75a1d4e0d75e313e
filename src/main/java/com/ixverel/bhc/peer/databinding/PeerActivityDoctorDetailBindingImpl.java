/*
 * Binds the doctor detail screen to a DoctorDetail value and a DoctorDetailActivity click handler.
 * Each setter stores its variable, sets a dirty bit and requests a rebind. executeBindings takes a
 * snapshot of the bits and clears them. When the detail or a full invalidation is pending, it
 * derives display strings from the detail and writes them to the text views, the avatar and the
 * button. The button's click goes through mCallback1 into _internalCallbackOnClick, which reads
 * the current activity at click time, so changing only the activity needs no view update.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.peer.BR;
import com.ixverel.bhc.peer.R;

/**
 * Implements the callback Listener so that mCallback1, created with source id 1, can hand button
 * clicks back to _internalCallbackOnClick.
 */
public class PeerActivityDoctorDetailBindingImpl extends PeerActivityDoctorDetailBinding implements com.ixverel.bhc.peer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that carry no binding expression, so mapBindings still places them in slots
        // 10 to 15 of the bindings array for the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 10);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 11);
        sViewsWithIds.put(R.id.peer_flow_layout_name_and_uid, 12);
        sViewsWithIds.put(R.id.peer_tv_intro, 13);
        sViewsWithIds.put(R.id.peer_tv_specialty, 14);
        sViewsWithIds.put(R.id.peer_tv_achieve, 15);
    }
    /**
     * Bit 0x1 marks a new activity, 0x2 a new detail and 0x4 a full invalidation. Bits 0x8 to
     * 0x400 are only ever set on the local copy inside executeBindings. The all-ones start value
     * is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PeerActivityDoctorDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 16 covers the tagged bound views in slots 0 to 9 and the six views listed
        // in sViewsWithIds in slots 10 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PeerActivityDoctorDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[10]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[11]
            , (android.widget.Button) bindings[9]
            , (com.ixverel.bhc.base.widget.BHCFlowLayout) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view, leaving the tag free
        // for other uses.
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.peerBtn.setTag(null);
        this.peerIvAvatar.setTag(null);
        this.peerTvDoctorName.setTag(null);
        this.peerTvHospital.setTag(null);
        this.peerTvLevelAndDept.setTag(null);
        this.peerTvUidPlaceHolder.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixverel.bhc.peer.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is assigned, so the first executeBindings pass has a listener
        // ready to attach to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR replaces the all-ones start value. 0x4 satisfies
                // both the 0x6 test and the 0x4 test, so the first pass writes every view and
                // attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, so callers can tell the variable does not belong to
        // this layout. A null value is stored like any other.
        if (BR.doctorDetailActivity == variableId) {
            setDoctorDetailActivity((com.ixverel.bhc.peer.doctor_detail.DoctorDetailActivity) variable);
        }
        else if (BR.doctorDetail == variableId) {
            setDoctorDetail((com.ixverel.bhc.peer.doctor_detail.DoctorDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDoctorDetailActivity(@Nullable com.ixverel.bhc.peer.doctor_detail.DoctorDetailActivity DoctorDetailActivity) {
        this.mDoctorDetailActivity = DoctorDetailActivity;
        synchronized(this) {
            // 0x1 lies outside the 0x6 and 0x4 masks, so a rebind caused only by this setter
            // writes no view. The new activity takes effect at the next click.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the variable changed.
        notifyPropertyChanged(BR.doctorDetailActivity);
        super.requestRebind();
    }
    @Override
    public void setDoctorDetail(@Nullable com.ixverel.bhc.peer.doctor_detail.DoctorDetail DoctorDetail) {
        this.mDoctorDetail = DoctorDetail;
        synchronized(this) {
            // 0x2 lies inside the 0x6 mask, so the next pass rewrites every text and the avatar.
            // The click listener is left alone because that needs 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.doctorDetail);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs meanwhile sets its bit for
        // the following pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies give the whole pass one consistent pair of variables even if a setter runs
        // during it.
        com.ixverel.bhc.peer.doctor_detail.DoctorDetailActivity doctorDetailActivity = mDoctorDetailActivity;
        com.ixverel.bhc.peer.doctor_detail.DoctorDetail doctorDetail = mDoctorDetail;

        java.lang.String doctorDetailSpecialty = null;
        java.lang.String doctorDetailAvatar = null;
        java.lang.String doctorDetailHospital = null;
        java.lang.String doctorDetailDept = null;
        boolean doctorDetailIsFriend = false;
        java.lang.String doctorDetailName = null;
        java.lang.String doctorDetailAchieve = null;
        java.lang.String doctorDetailDoctorId = null;
        java.lang.String doctorDetailIntro = null;
        java.lang.String doctorDetailLevel = null;
        boolean doctorDetailSpecialtyEmpty = false;
        boolean doctorDetailAchieveEmpty = false;
        boolean doctorDetailIntroEmpty = false;
        java.lang.String peerBtnText = null;
        java.lang.String doctorDetailNameAndPaddingString = null;
        java.lang.String doctorDetailUidText = null;
        java.lang.String doctorDetailLevelName = null;
        java.lang.String doctorDetailLevelDoctorDetailDept = null;
        java.lang.String doctorDetailSpecialtyText = null;
        java.lang.String doctorDetailIntroText = null;
        java.lang.String doctorDetailAchieveText = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null detail every field stays null or false, yet the strings below are
                // still built. The name text becomes "null  ", the id text becomes the id prefix
                // followed by "null", and the button shows the add-peer text.
                if (doctorDetail != null) {
                    // read doctorDetail.specialty
                    doctorDetailSpecialty = doctorDetail.specialty;
                    // read doctorDetail.avatar
                    doctorDetailAvatar = doctorDetail.avatar;
                    // read doctorDetail.hospital
                    doctorDetailHospital = doctorDetail.hospital;
                    // read doctorDetail.dept
                    doctorDetailDept = doctorDetail.dept;
                    // read doctorDetail.isFriend
                    doctorDetailIsFriend = doctorDetail.getIsFriend();
                    // read doctorDetail.name
                    doctorDetailName = doctorDetail.name;
                    // read doctorDetail.achieve
                    doctorDetailAchieve = doctorDetail.achieve;
                    // read doctorDetail.doctorId
                    doctorDetailDoctorId = doctorDetail.doctorId;
                    // read doctorDetail.intro
                    doctorDetailIntro = doctorDetail.intro;
                    // read doctorDetail.level
                    doctorDetailLevel = doctorDetail.level;
                }
            if((dirtyFlags & 0x6L) != 0) {
                // The 0x40 and 0x20 bits only record which isFriend branch was taken. The button
                // text below makes the same choice between launch-chat and add-peer.
                if(doctorDetailIsFriend) {
                        dirtyFlags |= 0x40L;
                }
                    else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read TextUtils.isEmpty(doctorDetail.specialty)
                doctorDetailSpecialtyEmpty = android.text.TextUtils.isEmpty(doctorDetailSpecialty);
            // TextUtils.isEmpty treats null and "" alike, so a missing specialty and a blank one
            // both lead to the not-yet-filled-in text later.
            if((dirtyFlags & 0x6L) != 0) {
                if(doctorDetailSpecialtyEmpty) {
                        dirtyFlags |= 0x10L;
                }
                    else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read (doctorDetail.isFriend) ? @string/peer_doctor_info_launch_chat : @string/peer_doctor_info_add_peer
                peerBtnText = ((doctorDetailIsFriend) ? (peerBtn.getResources().getString(R.string.peer_doctor_info_launch_chat)) : (peerBtn.getResources().getString(R.string.peer_doctor_info_add_peer)));
                // read doctorDetail.name + "  "
                doctorDetailNameAndPaddingString = (doctorDetailName) + ("  ");
                // read TextUtils.isEmpty(doctorDetail.achieve)
                doctorDetailAchieveEmpty = android.text.TextUtils.isEmpty(doctorDetailAchieve);
                // read @string/peer_doctor_detail_id + doctorDetail.doctorId
                doctorDetailUidText = (peerTvUidPlaceHolder.getResources().getString(R.string.peer_doctor_detail_id)) + (doctorDetailDoctorId);
                // read TextUtils.isEmpty(doctorDetail.intro)
                doctorDetailIntroEmpty = android.text.TextUtils.isEmpty(doctorDetailIntro);
                // read BHCDoctorLevelUtils.getLevelByString(getRoot().getContext(), doctorDetail.level)
                doctorDetailLevelName = com.ixverel.bhc.base.utils.BHCDoctorLevelUtils.getLevelByString(getRoot().getContext(), doctorDetailLevel);
            // Worked example: name "Ann" becomes "Ann  " with two trailing spaces. doctorId "42"
            // becomes the peer_doctor_detail_id string followed by "42". A level whose name
            // resolves to X, with dept "Cardiology", becomes "X  Cardiology".
            if((dirtyFlags & 0x6L) != 0) {
                if(doctorDetailAchieveEmpty) {
                        dirtyFlags |= 0x400L;
                }
                    else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(doctorDetailIntroEmpty) {
                        dirtyFlags |= 0x100L;
                }
                    else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read BHCDoctorLevelUtils.getLevelByString(getRoot().getContext(), doctorDetail.level) + "  "
                doctorDetailLevelDoctorDetailDept = (doctorDetailLevelName) + ("  ");
                // read BHCDoctorLevelUtils.getLevelByString(getRoot().getContext(), doctorDetail.level) + "  " + doctorDetail.dept
                doctorDetailLevelDoctorDetailDept = (doctorDetailLevelDoctorDetailDept) + (doctorDetailDept);
        }

        // Each of intro, specialty and achieve shows its own value unless it is null or "". In
        // that case it shows the not-yet-filled-in string, read through the resources of the view
        // that will display it. For example, intro "" gives the placeholder, while intro "Surgeon"
        // gives "Surgeon".
        if ((dirtyFlags & 0x6L) != 0) {
                // read (TextUtils.isEmpty(doctorDetail.specialty))?(@string/peer_doctor_info_not_yet_filled_in):(doctorDetail.specialty)
                doctorDetailSpecialtyText = ((doctorDetailSpecialtyEmpty) ? (mboundView7.getResources().getString(R.string.peer_doctor_info_not_yet_filled_in)) : (doctorDetailSpecialty));
                // read (TextUtils.isEmpty(doctorDetail.intro))?(@string/peer_doctor_info_not_yet_filled_in):(doctorDetail.intro)
                doctorDetailIntroText = ((doctorDetailIntroEmpty) ? (mboundView6.getResources().getString(R.string.peer_doctor_info_not_yet_filled_in)) : (doctorDetailIntro));
                // read (TextUtils.isEmpty(doctorDetail.achieve))?(@string/peer_doctor_info_not_yet_filled_in):(doctorDetail.achieve)
                doctorDetailAchieveText = ((doctorDetailAchieveEmpty) ? (mboundView8.getResources().getString(R.string.peer_doctor_info_not_yet_filled_in)) : (doctorDetailAchieve));
        }

        // Runs on a new detail or a full invalidation and writes every derived value in one pass,
        // including the null values left when no detail is set.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, doctorDetailIntroText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, doctorDetailSpecialtyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, doctorDetailAchieveText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerBtn, peerBtnText);
            // Passes the avatar URL, which is null when no detail is set, together with the
            // default doctor avatar drawable.
            com.ixverel.bhc.base.glide.GlideBindingAdapter.setCircleImageUrl(this.peerIvAvatar, doctorDetailAvatar, 0.0f, getDrawableFromResource(peerIvAvatar, R.drawable.bhc_icon_avatar_doctor_default_60));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerTvDoctorName, doctorDetailNameAndPaddingString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerTvHospital, doctorDetailHospital);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerTvLevelAndDept, doctorDetailLevelDoctorDetailDept);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerTvUidPlaceHolder, doctorDetailUidText);
        }
        // Only the full-invalidation bit attaches the listener. mCallback1 is final, so attaching
        // it once after construction is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.peerBtn.setOnClickListener(mCallback1);
        }
    }

    /**
     * sourceId and the clicked view are not examined, because mCallback1 with id 1 is this
     * binding's only callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // doctorDetailActivity != null
        boolean doctorDetailActivityJavaLangObjectNull = false;
        // doctorDetailActivity
        com.ixverel.bhc.peer.doctor_detail.DoctorDetailActivity doctorDetailActivity = mDoctorDetailActivity;

        // The field is read once into a local, so a concurrent setter cannot null it between the
        // check and the call. A click with no activity set does nothing.
        doctorDetailActivityJavaLangObjectNull = (doctorDetailActivity) != (null);
        if (doctorDetailActivityJavaLangObjectNull) {
            doctorDetailActivity.onBtnClick();
        }
    }

    /**
     * With no observable fields registered, no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
