/*
 * Connects the add-deputy screen's layout to a ResidentDeputyInfoBean and an AddDeputyActivity.
 * Setting either variable stores it, raises a dirty bit and requests a rebind. executeBindings
 * later copies the bean's relation text, description, name and two counts into text views, and on
 * a full pass attaches the click handlers and a text watcher. Edits in the description field flow
 * back into the bean's relationDesc, and the two clickable views reach the activity through
 * _internalCallbackOnClick. After field initialization the dirty bits are only read or changed
 * inside blocks synchronized on this object.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.generated.callback.OnClickListener;

public class ResidentActivityAddDeputyBindingImpl extends ResidentActivityAddDeputyBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with an id but no binding expression, each mapped to its slot in the bindings
        // array; slots 0 to 6 hold the root and the views that expressions touch, so the array has
        // 12 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 7);
        sViewsWithIds.put(R.id.resident_et_search_deputy, 8);
        sViewsWithIds.put(R.id.resident_add_deputy_ll, 9);
        sViewsWithIds.put(R.id.resident_add_deputy_other_ll, 10);
        sViewsWithIds.put(R.id.line_resident_add_deputy_other, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    // Inverse Binding Event Handlers
    private InverseBindingListener residentAddDeputyOtherDescEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of residentDeputyInfoBean.relationDesc
            //         is residentDeputyInfoBean.relationDesc = residentAddDeputyOtherDescEt text
            // residentAddDeputyOtherDescEt.getText().toString()
            String residentAddDeputyOtherDescEtGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(residentAddDeputyOtherDescEt);
            // localize variables for thread safety
            // residentDeputyInfoBean
            com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean residentDeputyInfoBean = mResidentDeputyInfoBean;

            if ((residentDeputyInfoBean != null)) {
                // write residentDeputyInfoBean.relationDesc
                residentDeputyInfoBean.relationDesc = residentAddDeputyOtherDescEtGetTextString;
            }
        }
    };

    // OnClickListeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Bit 0x1 means the bean changed, 0x2 means the activity changed and 0x4 means a full pass.
     * The constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1;

    public ResidentActivityAddDeputyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ResidentActivityAddDeputyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed, which is why onFieldChange
        // never has work to do.
        super(bindingComponent, root, 0
                , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[7]
                , (android.view.View) bindings[11]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[1]
                , (com.ixverel.bhc.base.widget.BHCSearchEditView) bindings[8]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.residentAddDeputyNameTv.setTag(null);
        this.residentAddDeputyOtherDescEt.setTag(null);
        this.residentChangeDeputySelectTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new OnClickListener(this, 1);
        mCallback19 = new OnClickListener(this, 2);
        // Schedules a full pass so the listeners get attached and the texts get their empty
        // defaults even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs because 0x4 already triggers everything that 0x1 or 0x2
            // would.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x2, which leads to no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches on the BR id. An unknown id returns false and leaves both variables
        // untouched; a value of the wrong type for a known id fails the cast.
        if (BR.residentDeputyInfoBean == variableId) {
            setResidentDeputyInfoBean((com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean) variable);
        } else if (BR.addDeputyActivity == variableId) {
            setAddDeputyActivity((com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.AddDeputyActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResidentDeputyInfoBean(@Nullable com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean ResidentDeputyInfoBean) {
        // The field is written before the bit is set, so the pass that sees 0x1 reads this bean.
        // The views change only when executeBindings runs later, not here.
        this.mResidentDeputyInfoBean = ResidentDeputyInfoBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.residentDeputyInfoBean);
        super.requestRebind();
    }

    @Override
    public void setAddDeputyActivity(@Nullable com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.AddDeputyActivity AddDeputyActivity) {
        // No view update in executeBindings tests bit 0x2. The new activity still takes effect
        // because click handling reads mAddDeputyActivity when the click happens.
        this.mAddDeputyActivity = AddDeputyActivity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.addDeputyActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass raises a new bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean residentDeputyInfoBean = mResidentDeputyInfoBean;
        java.lang.String residentDeputyInfoBeanRelationShow = null;
        java.lang.String residentDeputyInfoBeanRelationDesc = null;
        java.lang.String residentDeputyInfoBeanName = null;
        java.lang.String residentDeputyInfoBeanAddHave = null;
        com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.AddDeputyActivity addDeputyActivity = mAddDeputyActivity;
        java.lang.String residentDeputyInfoBeanHave = null;

        // Mask 0x5 selects a bean change or a full pass. Example: after setResidentDeputyInfoBean
        // with have 3 and addHave 0, dirtyFlags is 0x1, 0x1 & 0x5 is non-zero, and the count views
        // show "3" and "0". A null bean leaves the name, relation and description strings null.
        if ((dirtyFlags & 0x5L) != 0) {
            int have = 0;
            int addHave = 0;

            if (residentDeputyInfoBean != null) {
                // read residentDeputyInfoBean.relationShow
                residentDeputyInfoBeanRelationShow = residentDeputyInfoBean.relationShow;
                // read residentDeputyInfoBean.relationDesc
                residentDeputyInfoBeanRelationDesc = residentDeputyInfoBean.relationDesc;
                // read residentDeputyInfoBean.name
                residentDeputyInfoBeanName = residentDeputyInfoBean.name;
                // read residentDeputyInfoBean.have
                have = residentDeputyInfoBean.have;
                // read residentDeputyInfoBean.addHave
                addHave = residentDeputyInfoBean.addHave;
            }
            // counts fall back to "0" when there is no bean
            residentDeputyInfoBeanHave = String.valueOf(have);
            residentDeputyInfoBeanAddHave = String.valueOf(addHave);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, residentDeputyInfoBeanHave);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, residentDeputyInfoBeanAddHave);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentAddDeputyNameTv, residentDeputyInfoBeanRelationShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentAddDeputyOtherDescEt, residentDeputyInfoBeanRelationDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentChangeDeputySelectTv, residentDeputyInfoBeanName);
        }
        // Only a full pass attaches the listeners, so they are not set again on each bean change.
        // On the first pass this block follows the setText calls, so the text first put into the
        // description field does not go through the watcher back to the bean.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView6.setOnClickListener(mCallback19);
            this.residentAddDeputyNameTv.setOnClickListener(mCallback18);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.residentAddDeputyOtherDescEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, residentAddDeputyOtherDescEtandroidTextAttrChanged);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // addDeputyActivity != null
        boolean addDeputyActivityJavaLangObjectNull = false;
        // addDeputyActivity
        com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.AddDeputyActivity addDeputyActivity = mAddDeputyActivity;


        // Id 1 comes from mCallback18 on the relation name view and id 2 from mCallback19 on
        // mboundView6. The activity is read once into a local, so the null check and the call use
        // the same reference. A click with no activity set, or with any other id, does nothing.
        switch (sourceId) {
            case 1: {
                // addDeputyActivity != null
                addDeputyActivityJavaLangObjectNull = (addDeputyActivity) != (null);
                if (addDeputyActivityJavaLangObjectNull) {


                    addDeputyActivity.onChangeRelationClick();
                }
                break;
            }
            case 2: {
                // addDeputyActivity != null
                addDeputyActivityJavaLangObjectNull = (addDeputyActivity) != (null);
                if (addDeputyActivityJavaLangObjectNull) {


                    addDeputyActivity.onCommitAddDeputyClick();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): residentDeputyInfoBean
        flag 1 (0x2L): addDeputyActivity
        flag 2 (0x4L): null
    flag mapping end*/
}
