/*
 * Binds a MyBusinessCard to the business card layout. The doctor name and hospital name fill two
 * text views, a number line is built from a string resource plus the doctor uid, and the avatar
 * URL is loaded into two image views. setMyBusinessCard or invalidateAll set a dirty bit and
 * request a rebind. executeBindings later takes and clears those bits under the lock, reads the
 * card's fields once and pushes them into the views through binding adapters. Views without
 * expressions are only cast and stored in the fields.
 */
package com.ixverel.bhc.my.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class MyActivityBusinessCardBindingImpl extends MyActivityBusinessCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 11 hold the views found by id, slots 1 to 5 hold the views that carry binding
        // expressions, and slot 0 is the root, so mapBindings needs 12 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 6);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 7);
        sViewsWithIds.put(R.id.my_rl_share_content, 8);
        sViewsWithIds.put(R.id.my_rl_share_content_inner, 9);
        sViewsWithIds.put(R.id.my_fl_card, 10);
        sViewsWithIds.put(R.id.my_iv_qr_code, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MyActivityBusinessCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MyActivityBusinessCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[6]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the five bound views.
        this.mboundView0.setTag(null);
        this.myIvAvatar.setTag(null);
        this.myIvAvatarCord.setTag(null);
        this.myTvDoctorName.setTag(null);
        this.myTvHospital.setTag(null);
        this.myTvUidPlaceHolder.setTag(null);
        // Records this binding on the root, so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules a first pass, so the views are bound even before any card is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and is kept apart from bit 0x1, which belongs
                // to the card; the first pass after construction sees 0x2 and still binds every
                // view.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the myBusinessCard id is accepted. Any other id changes nothing and returns false,
        // and a value of another type fails the cast.
        if (BR.myBusinessCard == variableId) {
            setMyBusinessCard((com.ixverel.bhc.my.card.MyBusinessCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyBusinessCard(@Nullable com.ixverel.bhc.my.card.MyBusinessCard MyBusinessCard) {
        // The OR keeps a pending 0x2, so an outstanding full rebind is not lost when the card
        // changes.
        this.mMyBusinessCard = MyBusinessCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then requestRebind schedules executeBindings rather
        // than running it at once.
        notifyPropertyChanged(BR.myBusinessCard);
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
        java.lang.String myBusinessCardDoctorName = null;
        // The card is read once, so every view in this pass uses the same object.
        com.ixverel.bhc.my.card.MyBusinessCard myBusinessCard = mMyBusinessCard;
        java.lang.String myBusinessCardHospitalName = null;
        java.lang.String myBusinessCardAvatar = null;
        java.lang.String myTvUidPlaceHolderAndroidStringMyElvoniaNumberMyBusinessCardDoctorUid = null;
        java.lang.String myBusinessCardDoctorUid = null;

        // Mask 0x3 covers both bits: flags of 0x1 after setMyBusinessCard and 0x2 after
        // invalidateAll each pass the check.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null card all four values stay null, so the text views and avatars are
                // set to null instead of being skipped. The uid line is the my_elvonia_number
                // string followed by doctorUid, and when that uid is null Java concatenation
                // appends the text null.
                if (myBusinessCard != null) {
                    // read myBusinessCard.doctorName
                    myBusinessCardDoctorName = myBusinessCard.doctorName;
                    // read myBusinessCard.hospitalName
                    myBusinessCardHospitalName = myBusinessCard.hospitalName;
                    // read myBusinessCard.avatar
                    myBusinessCardAvatar = myBusinessCard.avatar;
                    // read myBusinessCard.doctorUid
                    myBusinessCardDoctorUid = myBusinessCard.doctorUid;
                }


                // read @string/my_elvonia_number + myBusinessCard.doctorUid
                myTvUidPlaceHolderAndroidStringMyElvoniaNumberMyBusinessCardDoctorUid = myTvUidPlaceHolder.getResources().getString(R.string.my_elvonia_number) + myBusinessCardDoctorUid;
        }
        // Uses the same mask again to apply the values computed above.
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes 0f and a null drawable, where the second avatar gets a dimension and a
            // default drawable.
            com.ixverel.bhc.base.glide.GlideBindingAdapter.setCircleImageUrl(this.myIvAvatar, myBusinessCardAvatar, 0f, (Drawable) null);
            // getDimension turns R.dimen.dp_2 into pixels, and bhc_icon_avatar_doctor_default_60
            // is passed as the drawable.
            com.ixverel.bhc.base.glide.GlideBindingAdapter.setCircleImageUrl(this.myIvAvatarCord, myBusinessCardAvatar, this.myIvAvatarCord.getResources().getDimension(R.dimen.dp_2), getDrawableFromResource(this.myIvAvatarCord, R.drawable.bhc_icon_avatar_doctor_default_60));
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one, so rebinding an unchanged card does not reset these views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myTvDoctorName, myBusinessCardDoctorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myTvHospital, myBusinessCardHospitalName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myTvUidPlaceHolder, myTvUidPlaceHolderAndroidStringMyElvoniaNumberMyBusinessCardDoctorUid);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myBusinessCard
        flag 1 (0x2L): null
    flag mapping end*/
}
