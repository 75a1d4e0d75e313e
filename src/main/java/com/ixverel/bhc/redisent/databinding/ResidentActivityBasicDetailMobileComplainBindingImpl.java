/*
 * Binds the mobile-complaint screen's views to two variables: an activity that handles clicks and
 * a bean whose mobile and verCode strings fill the views. Each setter ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings later copies and clears those bits, then updates only the
 * views whose bits are set. The two click listeners carry ids 1 and 2, and a click is routed back
 * through _internalCallbackOnClick to the activity. An inverse listener copies each edit in the
 * verification-code EditText back into the bean, so the view and the bean stay in step both ways.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;

public class ResidentActivityBasicDetailMobileComplainBindingImpl extends ResidentActivityBasicDetailMobileComplainBinding implements com.ixverel.bhc.redisent.generated.callback.OnClickListener.Listener {

    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the bindings array, so mapBindings puts those views at
     * indices 5, 6 and 7 by id; slots 0 to 4 are filled from tagged views instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 5);
        sViewsWithIds.put(R.id.line_resident_detail_mobile_complain_code, 6);
        sViewsWithIds.put(R.id.resident_basic_detail_mobile_complain_error_hint_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView mobileTv;
    @NonNull
    private final android.widget.EditText verCodeEt;
    @NonNull
    private final android.widget.TextView finishTv;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener getCodeClickListener;
    /**
     * Both click listeners are built once in the constructor and attached in the first
     * executeBindings pass, never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener finishClickListener;

    public ResidentActivityBasicDetailMobileComplainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, covering slots 0 to 7, and every slot is read by
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ResidentActivityBasicDetailMobileComplainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, so no field listeners are registered and
        // onFieldChange is never needed.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; the same step follows for each
        // view stored below.
        this.rootLayout.setTag(null);
        this.mobileTv = (android.widget.TextView) bindings[1];
        this.mobileTv.setTag(null);
        this.verCodeEt = (android.widget.EditText) bindings[2];
        this.verCodeEt.setTag(null);
        this.finishTv = (android.widget.TextView) bindings[4];
        this.finishTv.setTag(null);
        this.residentBasicDetailMobileComplainCodeTv.setTag(null);
        setRootTag(root);
        // listeners
        getCodeClickListener = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 1);
        finishClickListener = new com.ixverel.bhc.redisent.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x4, so the first executeBindings both fills the texts and attaches the
        // listeners and the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone passes both the 0x6 and the 0x4
                // checks in executeBindings and so already covers every update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit counts as pending, and executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave everything unchanged and make the method return false.
        boolean variableSet = true;
        if (BR.residentBasicDetailMobileComplainActivity == variableId) {
            setResidentBasicDetailMobileComplainActivity((com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailMobileComplainActivity) variable);
        }
        else if (BR.checkVerifyCodeBean == variableId) {
            setCheckVerifyCodeBean((com.ixverel.bhc.resident.bean.CheckVerifyCodeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResidentBasicDetailMobileComplainActivity(@Nullable com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailMobileComplainActivity ResidentBasicDetailMobileComplainActivity) {
        this.mResidentBasicDetailMobileComplainActivity = ResidentBasicDetailMobileComplainActivity;
        synchronized(this) {
            // Neither mask in executeBindings includes 0x1, so setting only the activity changes
            // no view; the click handler reads the field at click time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.residentBasicDetailMobileComplainActivity);
        super.requestRebind();
    }
    public void setCheckVerifyCodeBean(@Nullable com.ixverel.bhc.resident.bean.CheckVerifyCodeBean CheckVerifyCodeBean) {
        this.mCheckVerifyCodeBean = CheckVerifyCodeBean;
        synchronized(this) {
            // For example, with flags 0x2, the 0x6 check gives 0x2, which is nonzero, so the texts
            // refresh; the 0x4 check gives 0, so the listeners are left as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checkVerifyCodeBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a change to apply.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during this pass sets fresh
        // bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailMobileComplainActivity residentBasicDetailMobileComplainActivity = mResidentBasicDetailMobileComplainActivity;
        com.ixverel.bhc.resident.bean.CheckVerifyCodeBean checkVerifyCodeBean = mCheckVerifyCodeBean;
        java.lang.String checkVerifyCodeBeanMobile = null;
        java.lang.String checkVerifyCodeBeanVerCode = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null bean leaves both strings null, so the two views are set to null text
                // instead of keeping old values.
                if (checkVerifyCodeBean != null) {
                    // read checkVerifyCodeBean.mobile
                    checkVerifyCodeBeanMobile = checkVerifyCodeBean.mobile;
                    // read checkVerifyCodeBean.verCode
                    checkVerifyCodeBeanVerCode = checkVerifyCodeBean.verCode;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileTv, checkVerifyCodeBeanMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verCodeEt, checkVerifyCodeBeanVerCode);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The inverse listener field is assigned during instance initialization, before the
            // constructor body runs invalidateAll, so it is non-null here.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verCodeEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verCodeEtandroidTextAttrChanged);
            this.finishTv.setOnClickListener(finishClickListener);
            this.residentBasicDetailMobileComplainCodeTv.setOnClickListener(getCodeClickListener);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean androidDatabindingDynamicDynamicTrackingXcomIxverelBhcResidentBeanCheckVerifyCodeBeanNull = false;
        // residentBasicDetailMobileComplainActivity
        com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailMobileComplainActivity residentBasicDetailMobileComplainActivity = mResidentBasicDetailMobileComplainActivity;

        // sourceId comes from the listener ids set in the constructor: 1 is the code view and 2 is
        // the finish view.
        switch(sourceId) {
            case 1: {
                // residentBasicDetailMobileComplainActivity != null
                androidDatabindingDynamicDynamicTrackingXcomIxverelBhcResidentBeanCheckVerifyCodeBeanNull = (residentBasicDetailMobileComplainActivity) != (null);
                // With no activity set, the click is silently ignored.
                if (androidDatabindingDynamicDynamicTrackingXcomIxverelBhcResidentBeanCheckVerifyCodeBeanNull) {

                    residentBasicDetailMobileComplainActivity.getCodeClick();
                }
                break;
            }
            case 2: {
                // residentBasicDetailMobileComplainActivity != null
                androidDatabindingDynamicDynamicTrackingXcomIxverelBhcResidentBeanCheckVerifyCodeBeanNull = (residentBasicDetailMobileComplainActivity) != (null);
                if (androidDatabindingDynamicDynamicTrackingXcomIxverelBhcResidentBeanCheckVerifyCodeBeanNull) {

                    residentBasicDetailMobileComplainActivity.onFinishClick();
                }
                break;
            }
       }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener verCodeEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to checkVerifyCodeBean.verCode
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(verCodeEt);
            // checkVerifyCodeBean != null
            boolean androidDatabindingDynamicDynamicTrackingXcomIxverelBhcResidentBeanCheckVerifyCodeBeanNull = false;
            // checkVerifyCodeBean
            com.ixverel.bhc.resident.bean.CheckVerifyCodeBean checkVerifyCodeBean = mCheckVerifyCodeBean;

            // Edits made while no bean is set are discarded; nothing stores them for later.
            androidDatabindingDynamicDynamicTrackingXcomIxverelBhcResidentBeanCheckVerifyCodeBeanNull = (checkVerifyCodeBean) != (null);
            if (androidDatabindingDynamicDynamicTrackingXcomIxverelBhcResidentBeanCheckVerifyCodeBeanNull) {

                // Writes the field directly without setting a dirty bit, so the EditText is not
                // rebound from its own edit.
                checkVerifyCodeBean.verCode = callbackArg_0;
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
