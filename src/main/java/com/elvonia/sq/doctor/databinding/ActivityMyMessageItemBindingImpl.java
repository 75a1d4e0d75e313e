/*
 * Binds one message list row: it holds the row's views and copies the title and content of a
 * MessageDao item into two text views. Setting the item or invalidating sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the object's
 * lock, then writes the texts. Bit 0x1 means the item changed and bit 0x2 means a full refresh, so
 * either bit causes both texts to be rewritten.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elvonia.sq.doctor.R;

public class ActivityMyMessageItemBindingImpl extends ActivityMyMessageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; for example messageImage lands in slot 3,
        // which the constructor passes as the first ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageImage, 3);
        sViewsWithIds.put(R.id.messageLittleRedDot, 4);
        sViewsWithIds.put(R.id.messageTime, 5);
    }

    public ActivityMyMessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are needed: 0 to 2 hold the RelativeLayout and the two bound text views, and 3
        // to 5 hold the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMyMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.messageRl.setTag(null);
        this.messageSubTitle.setTag(null);
        this.messageTitle.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 set, so the first pass fills both texts even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 17 is the id this class uses for the item, the same id it passes to
        // notifyPropertyChanged; any other id returns false, so the caller knows the value was not
        // taken.
        if (17 == variableId) {
            setItem((com.ixverel.bhc.app.message.MessageDao) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ixverel.bhc.app.message.MessageDao Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together under the lock means a setItem call that
            // arrives during a pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.ixverel.bhc.app.message.MessageDao item = mItem;
        java.lang.String itemContent = null;

        // Worked case: after the constructor the flags are 0x2, and 0x2 & 0x3 = 2, so the texts
        // are written; with no item both receive null.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (item != null) {
                        // read item.title
                        itemTitle = item.title;
                        // read item.content
                        itemContent = item.content;
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.messageSubTitle, itemContent);
            TextViewBindingAdapter.setText(this.messageTitle, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
