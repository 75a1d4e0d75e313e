/*
 * Fills the resident detail layout from a ResidentDetailBean and routes four clicks to a
 * ResidentDetailActivity. The setters store a value, set a dirty bit and request a rebind.
 * executeBindings copies six bean values into five text views and a circular avatar image. The
 * four click listeners are built in the constructor with ids 1 to 4 and attached on the
 * full-refresh pass. Each click reaches _internalCallbackOnClick, which reads the activity held at
 * that moment, so setting the activity later needs no new listeners.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;

public class ResidentActivityResidentDetailBindingImpl extends ResidentActivityResidentDetailBinding implements com.ixverel.bhc.redisent.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 11 to 18 are found by view id. Views with a binding expression sit in slots 0 to
        // 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 11);
        sViewsWithIds.put(R.id.rl_error_view, 12);
        sViewsWithIds.put(R.id.errorview_iv, 13);
        sViewsWithIds.put(R.id.errorview_tv, 14);
        sViewsWithIds.put(R.id.rl_headview, 15);
        sViewsWithIds.put(R.id.resident_detail_tv_sign_status, 16);
        sViewsWithIds.put(R.id.resident_detail_fl, 17);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public ResidentActivityResidentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, covering indices 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ResidentActivityResidentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots passed here include btnRetry at 1, residentDetailIvHead at 2,
        // residentDetailTvName at 3, residentDetailTvIdcard at 4, residentDetailTvSex at 5,
        // residentDetailIvSign at 8, residentTvLabel at 9 and residentDetailBtnSend at 10.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[11]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView) bindings[18]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[10]
            , (com.ixverel.bhc.base.widget.BHCFlowLayout) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            );
        // Tags are cleared only on views that carry a binding or a listener. Views taken purely by
        // id keep theirs.
        this.btnRetry.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.residentDetailBtnSend.setTag(null);
        this.residentDetailIvHead.setTag(null);
        this.residentDetailIvSign.setTag(null);
        this.residentDetailTvIdcard.setTag(null);
        this.residentDetailTvName.setTag(null);
        this.residentDetailTvSex.setTag(null);
        this.residentTvLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 4);
        mCallback21 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 3);
        // Called after the listeners exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. The setters use 0x1 for the activity and 0x2 for
                // the resident.
                mDirtyFlags = 0x4L;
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
        // Returns false for ids this layout does not declare. Null values are passed through to
        // the setters.
        boolean variableSet = true;
        if (BR.residentDetailActivity == variableId) {
            setResidentDetailActivity((com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity) variable);
        }
        else if (BR.resident == variableId) {
            setResident((com.ixverel.bhc.resident.bean.ResidentDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResidentDetailActivity(@Nullable com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity ResidentDetailActivity) {
        // The 0x1 bit set below is not part of either mask in executeBindings, so a rebind after
        // this call changes no views. Clicks pick up the new activity when they happen.
        this.mResidentDetailActivity = ResidentDetailActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.residentDetailActivity);
        super.requestRebind();
    }
    public void setResident(@Nullable com.ixverel.bhc.resident.bean.ResidentDetailBean Resident) {
        this.mResident = Resident;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.resident);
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
        // Fields are copied into locals once, so the pass uses one consistent set of values.
        com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity residentDetailActivity = mResidentDetailActivity;
        java.lang.String residentGender = null;
        java.lang.String residentAvatar = null;
        java.lang.String residentSignMsg = null;
        int residentAge = 0;
        java.lang.String residentAgeJavaLangString = null;
        java.lang.String residentIdcard = null;
        com.ixverel.bhc.resident.bean.ResidentDetailBean resident = mResident;
        java.lang.String residentName = null;

        // 0x6 is the resident bit 0x2 plus 0x4. With a null resident, residentAge stays 0, so the
        // age view shows "0" while the other texts get null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (resident != null) {
                    // read resident.gender
                    residentGender = resident.getGender();
                    // read resident.idcard
                    residentIdcard = resident.getIdcard();
                    // read resident.signMsg
                    residentSignMsg = resident.getSignMsg();
                    // read resident.avatar
                    residentAvatar = resident.getAvatar();
                    // read resident.age
                    residentAge = resident.getAge();
                    // read resident.name
                    residentName = resident.getName();
                }

                // read String.valueOf(resident.getAge())
                residentAgeJavaLangString = java.lang.String.valueOf(residentAge);
        }
        // Listeners are attached only on a full refresh, which is the constructor's first pass or
        // a later invalidateAll. They are never re-attached when a variable changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnRetry.setOnClickListener(mCallback20);
            this.residentDetailBtnSend.setOnClickListener(mCallback23);
            this.residentDetailIvSign.setOnClickListener(mCallback21);
            this.residentTvLabel.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, residentAgeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, residentSignMsg);
            // The avatar URL, null when resident is null, goes to setCircleImageUrl together with
            // 0f and the default avatar drawable.
            com.ixverel.bhc.base.glide.GlideBindingAdapter.setCircleImageUrl(this.residentDetailIvHead, residentAvatar, 0f, getDrawableFromResource(this.residentDetailIvHead, R.drawable.bhc_icon_avatar_user_default_60));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentDetailTvIdcard, residentIdcard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentDetailTvName, residentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentDetailTvSex, residentGender);
        }
    }
    // dispatches clicks by the callback id given to each listener
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Retry button: calls errorRetry. The click does nothing while no activity is set.
            case 1: {
                // localize variables for thread safety
                com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity residentDetailActivity = mResidentDetailActivity;
                // residentDetailActivity != null
                boolean residentDetailActivityJavaLangObjectNull = false;

                residentDetailActivityJavaLangObjectNull = (residentDetailActivity) != (null);
                if (residentDetailActivityJavaLangObjectNull) {

                    residentDetailActivity.errorRetry();
                }
                break;
            }
            // Sign image: calls ivGotoSign when an activity is set.
            case 2: {
                // localize variables for thread safety
                com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity residentDetailActivity = mResidentDetailActivity;
                // residentDetailActivity != null
                boolean residentDetailActivityJavaLangObjectNull = false;

                residentDetailActivityJavaLangObjectNull = (residentDetailActivity) != (null);
                if (residentDetailActivityJavaLangObjectNull) {

                    residentDetailActivity.ivGotoSign();
                }
                break;
            }
            // Label text: calls tvResidentLabel when an activity is set.
            case 3: {
                // localize variables for thread safety
                com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity residentDetailActivity = mResidentDetailActivity;
                // residentDetailActivity != null
                boolean residentDetailActivityJavaLangObjectNull = false;

                residentDetailActivityJavaLangObjectNull = (residentDetailActivity) != (null);
                if (residentDetailActivityJavaLangObjectNull) {

                    residentDetailActivity.tvResidentLabel();
                }
                break;
            }
            // Send button: calls sendDialogClick when an activity is set.
            case 4: {
                // localize variables for thread safety
                com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity residentDetailActivity = mResidentDetailActivity;
                // residentDetailActivity != null
                boolean residentDetailActivityJavaLangObjectNull = false;

                residentDetailActivityJavaLangObjectNull = (residentDetailActivity) != (null);
                if (residentDetailActivityJavaLangObjectNull) {

                    residentDetailActivity.sendDialogClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
