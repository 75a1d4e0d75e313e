/*
 * Implements the publicity-creation binding. It maps the layout's views into an array, keeps a bit
 * set of pending changes, and on each rebind pushes the upload bean's image URL into
 * ivHealthPublicityFace and attaches six click listeners. Setters and observer callbacks only set
 * bits in mDirtyFlags and call requestRebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose bits were set. Each clickable view has its own
 * listener, and clicks are routed into _internalCallbackOnClick, which reads the activity variable
 * at click time and calls the matching handler only when that variable is non-null.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonia.sq.doctor.R;

public class ActivityPublicityNewCreateBindingImpl extends ActivityPublicityNewCreateBinding implements com.elvonia.sq.doctor.generated.callback.OnClickListener.Listener {

    /**
     * Null tells mapBindings there are no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. Slots 8 to 29 are found from this
        // table, while slots 0 to 7 are found through the views' binding tags, which is why
        // mapBindings is asked for 30 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 8);
        sViewsWithIds.put(R.id.fl_root, 9);
        sViewsWithIds.put(R.id.sv_root, 10);
        sViewsWithIds.put(R.id.tv_publicity_group_send_type, 11);
        sViewsWithIds.put(R.id.tv_publicity_select_message_type, 12);
        sViewsWithIds.put(R.id.tv_publicity_group_send_area, 13);
        sViewsWithIds.put(R.id.tv_publicity_select_message_area, 14);
        sViewsWithIds.put(R.id.iv_area_arrow, 15);
        sViewsWithIds.put(R.id.tv_publicity_group_send_crowd, 16);
        sViewsWithIds.put(R.id.tv_publicity_select_message_crowd, 17);
        sViewsWithIds.put(R.id.tv_publicity_group_title, 18);
        sViewsWithIds.put(R.id.tv_publicity_select_message_title, 19);
        sViewsWithIds.put(R.id.edt_health_publicity_synopsis, 20);
        sViewsWithIds.put(R.id.tv_limit_synopsis, 21);
        sViewsWithIds.put(R.id.tv_input_text, 22);
        sViewsWithIds.put(R.id.edt_health_publicity_text, 23);
        sViewsWithIds.put(R.id.tv_limit_text, 24);
        sViewsWithIds.put(R.id.tv_up_load, 25);
        sViewsWithIds.put(R.id.tv_up_text, 26);
        sViewsWithIds.put(R.id.tv_up_desc, 27);
        sViewsWithIds.put(R.id.view_bottom, 28);
        sViewsWithIds.put(R.id.rl_keyboard_voice, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 0, 2, 4, 5 and 7 have no public field in the base class, so they are kept here; 2, 4,
     * 5 and 7 receive click listeners in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.Button mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * The constructor gives each listener a source id: mCallback4 through mCallback9 carry ids 1
     * through 6 in that order, and _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * mapBindings walks root and fills a 30-slot array with the views it finds by tag or through
     * sViewsWithIds; the private constructor then casts each slot to its type.
     */
    public ActivityPublicityNewCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityPublicityNewCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, slot 0, which setUpLoadImgBean
        // registers the bean into.
        super(bindingComponent, root, 1
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[8]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[23]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[28]
            );
        // Clears the tags mapBindings used to locate these views, now that their references are
        // held in fields.
        this.ivHealthPublicityFace.setTag(null);
        this.llHealthContent.setTag(null);
        this.llSendArea.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 2);
        // Without this call no listener would ever be attached, since executeBindings attaches
        // them only when flag 0x8 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, replacing the initial all-ones value. 0x8 alone covers
                // everything because both masks in executeBindings include it: 0x8 & 0xd = 0x8, so
                // the image is rebound as well.
                mDirtyFlags = 0x8L;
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
        // Routes a numeric variable id to its typed setter. An unknown id returns false and
        // changes nothing, and a value of the wrong type throws ClassCastException at the cast.
        if (154 == variableId) {
            setNewCreatePublicityActivity((com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivity) variable);
        }
        else if (163 == variableId) {
            setUpLoadImgBean((com.elvonia.sq.doctor.bizmodule.health_publicity.bean.UpLoadImgBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewCreatePublicityActivity(@Nullable com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivity NewCreatePublicityActivity) {
        // Only flag 0x2 is set, and no mask in executeBindings tests it (0x2 & 0xd = 0, 0x2 & 0x8
        // = 0), so the rebind changes no view. The new activity still takes effect, because the
        // click cases read this field when a click happens.
        this.mNewCreatePublicityActivity = NewCreatePublicityActivity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    @Override
    public void setUpLoadImgBean(@Nullable com.elvonia.sq.doctor.bizmodule.health_publicity.bean.UpLoadImgBean UpLoadImgBean) {
        // Moves the slot-0 observer from the old bean to this one, so property changes on the new
        // bean reach onFieldChange and the old bean no longer triggers rebinds.
        updateRegistration(0, UpLoadImgBean);
        this.mUpLoadImgBean = UpLoadImgBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id returns false, meaning no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeUpLoadImgBean((com.elvonia.sq.doctor.bizmodule.health_publicity.bean.UpLoadImgBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpLoadImgBean(com.elvonia.sq.doctor.bizmodule.health_publicity.bean.UpLoadImgBean UpLoadImgBean, int fieldId) {
        // fieldId 0 signals that the whole bean changed and sets 0x1, and field 166 sets 0x4. Both
        // bits lie in mask 0xd, so either one makes the next pass reread the URL; any other field
        // returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivity newCreatePublicityActivity = mNewCreatePublicityActivity;
        java.lang.String upLoadImgBeanUrl = null;
        com.elvonia.sq.doctor.bizmodule.health_publicity.bean.UpLoadImgBean upLoadImgBean = mUpLoadImgBean;

        // 0xd is 0x1 | 0x4 | 0x8: a new bean, a change to its field 166, or a full invalidate.
        // With a null bean the URL stays null and is still passed on below.
        if ((dirtyFlags & 0xdL) != 0) {
                if (upLoadImgBean != null) {
                    // read upLoadImgBean.getUrl()
                    upLoadImgBeanUrl = upLoadImgBean.getUrl();
                }
        }
        // Runs only on a full invalidate, so listeners are attached then and not on ordinary
        // variable changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivHealthPublicityFace.setOnClickListener(mCallback8);
            this.llSendArea.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback4);
            this.mboundView4.setOnClickListener(mCallback6);
            this.mboundView5.setOnClickListener(mCallback7);
            this.mboundView7.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Hands the view, the URL (null when there is no bean), a 0.0F value and two drawable
            // resources to the Glide adapter. This runs on every 0xd pass, even when the URL has
            // not changed.
            com.ixverel.bhc.base.glide.GlideBindingAdapter.setRoundImageUrl(this.ivHealthPublicityFace, upLoadImgBeanUrl, 0.0F, getDrawableFromResource(ivHealthPublicityFace, R.drawable.bhc_cm_rectangle_place_holder), getDrawableFromResource(ivHealthPublicityFace, R.drawable.my_icon_my_recipe_apply_add));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An id outside 1 to 6 matches no case, and the click is ignored.
        switch(sourceId) {
            // Ids follow the constructor: 1 is mboundView2 to onSendTypeClick, 2 is llSendArea to
            // onSendAreaClick, 3 is mboundView4 to onSendCrowdClick, 4 is mboundView5 to
            // onMessageTitleClick, 5 is ivHealthPublicityFace to onSetFaceClick, and 6 is the
            // mboundView7 button to onPublish.
            case 1: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivity activity = mNewCreatePublicityActivity;

                // Because the field is read at click time, a click before
                // setNewCreatePublicityActivity, or after it was set to null, does nothing; the
                // same check guards every case.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onSendTypeClick();
                }
                break;
            }
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivity activity = mNewCreatePublicityActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onSendAreaClick();
                }
                break;
            }
            case 3: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivity activity = mNewCreatePublicityActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onSendCrowdClick();
                }
                break;
            }
            case 4: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivity activity = mNewCreatePublicityActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onMessageTitleClick();
                }
                break;
            }
            case 5: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivity activity = mNewCreatePublicityActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onSetFaceClick();
                }
                break;
            }
            case 6: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivity activity = mNewCreatePublicityActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onPublish();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upLoadImgBean
        flag 1 (0x2L): newCreatePublicityActivity
        flag 2 (0x4L): upLoadImgBean field 166
        flag 3 (0x8L): all views
    flag mapping end*/
}
