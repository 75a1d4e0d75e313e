/*
 * Concrete binding for the chat screen layout. The constructor collects nine views into an array
 * by index, keeps the root and three id-less text views privately, and builds three click
 * listeners tagged 1, 2 and 3. Each listener calls back into _internalCallbackOnClick, which
 * forwards to the current ChatActivity's onGalleryClick, onTakePhotoClick or onComplain. Dirty bit
 * 0x2 means a full rebind and bit 0x1 the activity. executeBindings acts only on 0x2 and attaches
 * the listeners, while the listeners read the activity at click time.
 */
package com.ixverel.bhc.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.im.BR;

public class ImActivityChatBindingImpl extends ImActivityChatBinding implements com.ixverel.bhc.im.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are slots in the bindings array: 4 to 8 for the views with ids, after 0 for the
        // root and 1 to 3 for the clickable text views.
        sViewsWithIds.put(com.ixverel.bhc.im.R.id.BHC_toolbar, 4);
        sViewsWithIds.put(com.ixverel.bhc.im.R.id.bhc_cm_widget_id_holder_view, 5);
        sViewsWithIds.put(com.ixverel.bhc.im.R.id.im_chat_recycler_view, 6);
        sViewsWithIds.put(com.ixverel.bhc.im.R.id.im_chat_edit_view, 7);
        sViewsWithIds.put(com.ixverel.bhc.im.R.id.im_chat_menu, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ImActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a nine-slot array; no layouts are included, so
        // sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ImActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange handles nothing.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[4]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[5]
            , (com.ixverel.bhc.im.widget.ChatEditView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.ixverel.bhc.im.widget.ChatSmartRecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback5 = new com.ixverel.bhc.im.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.ixverel.bhc.im.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.ixverel.bhc.im.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first pass of executeBindings attaches the three
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits; the field starts with all bits set,
                // and executeBindings tests only 0x2.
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
        if (BR.chatActivity == variableId) {
            setChatActivity((com.ixverel.bhc.im.chat.ChatActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatActivity(@Nullable com.ixverel.bhc.im.chat.ChatActivity ChatActivity) {
        this.mChatActivity = ChatActivity;
        synchronized(this) {
            // Marks bit 0x1, which executeBindings does not test, so changing the activity never
            // reattaches listeners. Clicks still pick up the new value because the callbacks read
            // the field when fired.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chatActivity);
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
        // Reading and clearing the flags in one locked step means a flag set after this point
        // waits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.im.chat.ChatActivity chatActivity = mChatActivity;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback4);
            this.mboundView2.setOnClickListener(mCallback5);
            this.mboundView3.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // chatActivity
                com.ixverel.bhc.im.chat.ChatActivity chatActivity1 = mChatActivity;
                // chatActivity != null
                boolean chatActivityJavaLangObjectNull1 = false;
                // chatActivity != null
                chatActivityJavaLangObjectNull1 = (chatActivity1) != (null);
                // A click while no activity is set does nothing.
                if (chatActivityJavaLangObjectNull1) {
                    chatActivity1.onTakePhotoClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // chatActivity
                com.ixverel.bhc.im.chat.ChatActivity chatActivity2 = mChatActivity;
                // chatActivity != null
                boolean chatActivityJavaLangObjectNull2 = false;
                // chatActivity != null
                chatActivityJavaLangObjectNull2 = (chatActivity2) != (null);
                if (chatActivityJavaLangObjectNull2) {
                    chatActivity2.onComplain();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // chatActivity
                com.ixverel.bhc.im.chat.ChatActivity chatActivity3 = mChatActivity;
                // chatActivity != null
                boolean chatActivityJavaLangObjectNull3 = false;
                // chatActivity != null
                chatActivityJavaLangObjectNull3 = (chatActivity3) != (null);
                if (chatActivityJavaLangObjectNull3) {
                    chatActivity3.onGalleryClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
