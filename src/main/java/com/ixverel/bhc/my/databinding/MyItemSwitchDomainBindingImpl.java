/*
 * Concrete binding for the switch-domain row. It tracks pending work in the mDirtyFlags bit set:
 * bit 0x1 means the item changed and bit 0x2 means everything is invalid. executeBindings copies
 * and clears those bits under the lock, then rebinds when either bit is set. Each rebind reads
 * itemContent, itemDesc and select from the SwitchDoMain item and turns them into two texts and a
 * background drawable. setVariable routes the BR.switchDoMain id to setSwitchDoMain, and
 * invalidateAll runs once from the constructor so the first frame is bound.
 */
package com.ixverel.bhc.my.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.switch_domain.SwitchDoMain;

public class MyItemSwitchDomainBindingImpl extends MyItemSwitchDomainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MyItemSwitchDomainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 3 tagged views into an array, since there are no includes and no
        // views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyItemSwitchDomainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order follows the layout tags: index 0 is the root row, index 2 the content text
        // and index 1 the description text. Swapping the indexes would put each text in the other
        // view.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the binding tags so they don't stay on the views. setRootTag then links the root
        // view back to this binding for later bind calls.
        this.myItemSwitchDomain.setTag(null);
        this.myItemTvSwitchDomainContent.setTag(null);
        this.myItemTvSwitchDomainDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2, which on its own is enough to pass the 0x3
                // test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.switchDoMain == variableId) {
            setSwitchDoMain((SwitchDoMain) variable);
        }
        else {
            // Unknown ids are ignored and reported as false so the caller can tell the variable is
            // not part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSwitchDoMain(@Nullable SwitchDoMain SwitchDoMain) {
        this.mSwitchDoMain = SwitchDoMain;
        synchronized(this) {
            // Example: after setSwitchDoMain the flags are 0x1, so 0x1 & 0x3 is nonzero and the
            // next executeBindings rebinds all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.switchDoMain);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a setter call during binding sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String switchDoMainItemContent = null;
        boolean switchDoMainSelect = false;
        String switchDoMainItemDesc = null;
        Drawable switchDoMainSelectDrawable = null;
        SwitchDoMain switchDoMain = mSwitchDoMain;
        boolean switchDoMainItemContentSwitchDoMainSelector = false;

        // Everything below runs only when the item changed or all bindings were invalidated.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the locals keep their defaults: content null, select false,
                // description null.
                if (switchDoMain != null) {
                    // read switchDoMain.itemContent
                    switchDoMainItemContent = switchDoMain.itemContent;
                    // read switchDoMain.select
                    switchDoMainSelect = switchDoMain.select;
                    // read switchDoMain.itemDesc
                    switchDoMainItemDesc = switchDoMain.itemDesc;
                }
            // select picks the background: true uses the red button drawable, false uses the
            // list-item selector drawable.
            if((dirtyFlags & 0x3L) != 0) {
                if(switchDoMainSelect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read TextUtils.isEmpty(switchDoMain.itemContent)
                switchDoMainItemContentSwitchDoMainSelector = TextUtils.isEmpty(switchDoMainItemContent);
                // read switchDoMain.select ? R.drawable.bhc_cm_red_button_default : R.drawable.bhc_cm_common_listview_item_selector_color
                switchDoMainSelectDrawable = switchDoMainSelect ? getDrawableFromResource(myItemSwitchDomain, R.drawable.bhc_cm_red_button_default) : getDrawableFromResource(myItemSwitchDomain, R.drawable.bhc_cm_common_listview_item_selector_color);
            // Empty content, whether null or "", is tracked here so the next step can swap in the
            // placeholder.
            if((dirtyFlags & 0x3L) != 0) {
                if(switchDoMainItemContentSwitchDoMainSelector) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read TextUtils.isEmpty(switchDoMain.itemContent) ? "未配置" : switchDoMain.itemContent
                switchDoMainItemContent = switchDoMainItemContentSwitchDoMainSelector ? "未配置" : switchDoMainItemContent;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are updated together in one pass, so the background and both texts
            // always reflect the same item.
            ViewBindingAdapter.setBackground(this.myItemSwitchDomain, switchDoMainSelectDrawable);
            TextViewBindingAdapter.setText(this.myItemTvSwitchDomainContent, switchDoMainItemContent);
            TextViewBindingAdapter.setText(this.myItemTvSwitchDomainDesc, switchDoMainItemDesc);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (local field count 0), so no change in a field ever
        // triggers a rebind here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
