/*
 * Binds one health publicity template item to its row views. A setter stores the bean and marks it
 * dirty. The later executeBindings pass reads cover photo, post time, synopsis and title under a
 * null guard, trims the texts and picks each visibility from an emptiness check. A single
 * dirty-flag word, guarded by locking this instance, is shared by the setters, invalidateAll and
 * executeBindings. The constructor maps every view and then calls invalidateAll, so the first pass
 * writes all of them.
 */
package com.elvonia.sq.doctor.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityTemplateListBean;

public class ItemHealthPublicityTemplateBindingImpl extends ItemHealthPublicityTemplateBinding {

    /**
     * Null, so mapBindings resolves no included layouts for this row.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no binding expression; mapBindings puts tv_item_message_type
        // in slot 5 and tv_item_browse_number in slot 6 of the seven-slot array, which the private
        // constructor casts and hands to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_item_message_type, 5);
        sViewsWithIds.put(R.id.tv_item_browse_number, 6);
    }

    public ItemHealthPublicityTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indices 0 to 4 come from the bound views, and 5 and 6 come from
        // sViewsWithIds. The array is complete before the private constructor casts its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemHealthPublicityTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate each bound view, leaving those tags free.
        // setRootTag then stores this binding on the root view.
        this.ivItemPhoto.setTag(null);
        this.rlHealthPublicity.setTag(null);
        this.tvItemPostTime.setTag(null);
        this.tvItemSynopsis.setTag(null);
        this.tvItemTitle.setTag(null);
        setRootTag(root);
        // Runs last so every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing: bit 0x2 alone passes the 0x3 test in
                // executeBindings, so every view is rewritten from the current bean, even when
                // that bean is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a setter or from invalidateAll, means executeBindings has not yet
            // consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 155 is handled, the same id setHealthPublicity reports to observers. Any other
        // id returns false, telling the caller the value was not taken. A value of another type
        // throws ClassCastException at the cast.
        if (155 == variableId) {
            setHealthPublicity((HealthPublicityTemplateListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHealthPublicity(@Nullable HealthPublicityTemplateListBean HealthPublicity) {
        // The field is written before the bit is set under the lock, so a pass that sees bit 0x1
        // reads this bean. A null bean or the same bean again still triggers a full rebind.
        this.mHealthPublicity = HealthPublicity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base class is 0, so there are no observed fields and
        // no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setter that runs during the rest
            // of this method sets a fresh bit and requests another pass, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String postTime = null;
        java.lang.String synopsisTrim = null;
        boolean postTimeEmpty = false;
        int synopsisEmptyVisibilityGoneVisible = 0;
        java.lang.String regularlyPostTimeTrim = null;
        int coverPhotoEmptyVisibilityVisibleGone = 0;
        int postTimeEmptyPostTimeEmptyVisibilityVisibleVisibilityGone = 0;
        com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityTemplateListBean healthPublicity = mHealthPublicity;
        java.lang.String healthPublicityRegularlyPostTime = null;
        java.lang.String healthPublicityCoverPhoto = null;
        boolean coverPhotoEmpty = false;
        boolean synopsisEmpty = false;
        java.lang.String healthPublicityTitle = null;
        java.lang.String healthPublicitySynopsis = null;
        java.lang.String synopsisTrimVisibilityGoneVisibleSynopsisEmptyVisiblePostTime = null;

        // Bit 0x1 (new bean) or bit 0x2 (invalidate all) recomputes every value; with neither bit
        // set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all four strings null, so every emptiness check below is
                // true. The photo and post time become GONE, the synopsis becomes INVISIBLE and
                // the title text is null.
                if (healthPublicity != null) {
                    // read healthPublicity.coverPhoto
                    healthPublicityCoverPhoto = healthPublicity.getCoverPhoto();
                    // read healthPublicity.regularlyPostTime
                    healthPublicityRegularlyPostTime = healthPublicity.getRegularlyPostTime();
                    // read healthPublicity.synopsis
                    healthPublicitySynopsis = healthPublicity.getSynopsis();
                    // read healthPublicity.title
                    healthPublicityTitle = healthPublicity.getTitle();
                }


                // read TextUtils.isEmpty(healthPublicity.coverPhoto)
                coverPhotoEmpty = android.text.TextUtils.isEmpty(healthPublicityCoverPhoto);
                // read TextUtils.isEmpty(healthPublicity.regularlyPostTime)
                postTimeEmpty = android.text.TextUtils.isEmpty(healthPublicityRegularlyPostTime);
                // read TextUtils.isEmpty(healthPublicity.synopsis)
                synopsisEmpty = android.text.TextUtils.isEmpty(healthPublicitySynopsis);
            if((dirtyFlags & 0x3L) != 0) {
                if(coverPhotoEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(postTimeEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(synopsisEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read healthPublicity.regularlyPostTime.trim()
                regularlyPostTimeTrim = (healthPublicityRegularlyPostTime) != null ? healthPublicityRegularlyPostTime.trim() : null;
                // read healthPublicity.synopsis.trim()
                synopsisTrim = (healthPublicitySynopsis) != null ? healthPublicitySynopsis.trim() : null;
                // read healthPublicity.title.trim()
                synopsisTrimVisibilityGoneVisibleSynopsisEmptyVisiblePostTime = (healthPublicityTitle) != null ? healthPublicityTitle.trim() : null;


            // read coverPhotoEmpty ? View.GONE : View.VISIBLE
            coverPhotoEmptyVisibilityVisibleGone = ((coverPhotoEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read postTimeEmpty ? View.GONE : View.VISIBLE
            postTimeEmptyPostTimeEmptyVisibilityVisibleVisibilityGone = ((postTimeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read synopsisEmpty ? View.INVISIBLE : View.VISIBLE
            synopsisEmptyVisibilityGoneVisible = ((synopsisEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));


                // Trimming is for display only, because the visibility checks above test the
                // untrimmed value. A post time of "   " counts as non-empty, so the view stays
                // VISIBLE and shows an empty string, while " 10:30 " shows "10:30".
                postTime = regularlyPostTimeTrim;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Photo visibility and image are set together. setRoundImageUrl still runs with a null
            // or empty URL, getting the rectangle placeholder drawable and a null final drawable
            // argument.
            this.ivItemPhoto.setVisibility(coverPhotoEmptyVisibilityVisibleGone);
            com.ixverel.bhc.base.glide.GlideBindingAdapter.setRoundImageUrl(this.ivItemPhoto, healthPublicityCoverPhoto, 0.0f, getDrawableFromResource(ivItemPhoto, R.drawable.bhc_cm_rectangle_place_holder), (Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemPostTime, postTime);
            this.tvItemPostTime.setVisibility(postTimeEmptyPostTimeEmptyVisibilityVisibleVisibilityGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemSynopsis, synopsisTrim);
            // Unlike the GONE used for photo and post time, INVISIBLE keeps the synopsis's space
            // in the row when the synopsis is empty.
            this.tvItemSynopsis.setVisibility(synopsisEmptyVisibilityGoneVisible);
            // The long-named local holds the trimmed title. The title has no visibility rule, so a
            // null title leaves a visible view with no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, synopsisTrimVisibilityGoneVisibleSynopsisEmptyVisiblePostTime);
        }
    }
    // dirty flag: 0x1L healthPublicity, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
