/*
 * Fills the item_health_publicity row from a HealthPublicityBean. The trimmed title, synopsis and
 * post time go into TextViews, and the cover photo URL goes to
 * GlideBindingAdapter.setRoundImageUrl. Whether each of cover photo, post time and synopsis is
 * empty decides that view's visibility. setHealthPublicity and invalidateAll mark bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the instance
 * lock, then reads the bean once and writes every bound view. The message-type and browse-number
 * views are never written here.
 */
package com.elvonia.sq.doctor.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

public class ItemHealthPublicityBindingImpl extends ItemHealthPublicityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the three id-bearing views are listed, in slots 5 to 7; slots 0 to 4 hold the root,
        // title, synopsis, post time and photo, as the casts below show.
        sViewsWithIds.put(R.id.rl_healthPublicity, 5);
        sViewsWithIds.put(R.id.tv_item_message_type, 6);
        sViewsWithIds.put(R.id.tv_item_browse_number, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemHealthPublicityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHealthPublicityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass constructor: photo from slot 4, row layout 5, browse
        // number 7, message type 6, post time 3, synopsis 2 and title 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared on the root and on the four views that executeBindings writes, the ones
        // found without an id entry.
        this.ivItemPhoto.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemPostTime.setTag(null);
        this.tvItemSynopsis.setTag(null);
        this.tvItemTitle.setTag(null);
        setRootTag(root);
        // Forces one binding pass even before any bean is set. That pass hides the photo and post
        // time and makes the synopsis invisible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough, because every write below is gated on mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a setter or invalidation has not yet been followed by executeBindings,
            // including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 155: binding variable id of healthPublicity
        if (155 == variableId) {
            // A null value clears the bean, and the next pass then treats every text field as
            // empty.
            setHealthPublicity((com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityBean) variable);
        }
        else {
            // Ids other than the healthPublicity one are reported as unhandled for the caller to
            // deal with.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHealthPublicity(@Nullable com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityBean HealthPublicity) {
        this.mHealthPublicity = HealthPublicity;
        synchronized(this) {
            // Raising the bit before notifyPropertyChanged and requestRebind makes any pass they
            // trigger see the new bean.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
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
            // The snapshot and reset happen in one locked step, so a bean set during this pass
            // re-marks the flags and is bound by a following pass.
            mDirtyFlags = 0;
        }
        java.lang.String healthPublicityCoverPhotoJavaLangStringGetHealthPublicityCoverPhoto = null;
        java.lang.String healthPublicityRegularlyPostTimeJavaLangStringGetHealthPublicityRegularlyPostTime = null;
        java.lang.String healthPublicityRegularlyPostTimeString = null;
        // Read once into a local so that every view in this pass comes from the same bean, even if
        // the field is replaced meanwhile.
        com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityBean healthPublicity = mHealthPublicity;
        boolean healthPublicityRegularlyPostTimeStringIsEmpty = false;
        int healthPublicityCoverPhotoStringIsEmptyVfalseVAndRvgoneVvisible = 0;
        boolean healthPublicityCoverPhotoStringIsEmpty = false;
        java.lang.String healthPublicitySynopsisJavaLangStringGetHealthPublicitySynopsis = null;
        java.lang.String healthPublicitySynopsisString = null;
        boolean healthPublicitySynopsisStringIsEmpty = false;
        java.lang.String healthPublicityTitleJavaLangStringGetHealthPublicityTitle = null;
        int healthPublicityRegularlyPostTimeStringIsEmptyVfalseVAndRvgoneVvisibl = 0;
        java.lang.String healthPublicityTitleString = null;
        int healthPublicitySynopsisStringIsEmptyVfalseVAndRvinvisibleVvisible = 0;

        // Example: take a bean with title ' Flu ', a null synopsis, post time '   ' and an empty
        // cover photo. The title becomes 'Flu' and the synopsis is INVISIBLE. The post time is
        // VISIBLE with empty text, because emptiness is tested before trimming. The photo is GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all four strings null, and TextUtils.isEmpty counts null as
                // empty.
                if (healthPublicity != null) {
                    // read healthPublicity.coverPhoto
                    healthPublicityCoverPhotoJavaLangStringGetHealthPublicityCoverPhoto = healthPublicity.getCoverPhoto();
                    // read healthPublicity.regularlyPostTime
                    healthPublicityRegularlyPostTimeJavaLangStringGetHealthPublicityRegularlyPostTime = healthPublicity.getRegularlyPostTime();
                    // read healthPublicity.synopsis
                    healthPublicitySynopsisJavaLangStringGetHealthPublicitySynopsis = healthPublicity.getSynopsis();
                    // read healthPublicity.title
                    healthPublicityTitleJavaLangStringGetHealthPublicityTitle = healthPublicity.getTitle();
                }


                // read TextUtils.isEmpty(healthPublicity.coverPhoto)
                healthPublicityCoverPhotoStringIsEmpty = TextUtils.isEmpty(healthPublicityCoverPhotoJavaLangStringGetHealthPublicityCoverPhoto);
                // read TextUtils.isEmpty(healthPublicity.regularlyPostTime)
                healthPublicityRegularlyPostTimeStringIsEmpty = TextUtils.isEmpty(healthPublicityRegularlyPostTimeJavaLangStringGetHealthPublicityRegularlyPostTime);
                // read TextUtils.isEmpty(healthPublicity.synopsis)
                healthPublicitySynopsisStringIsEmpty = TextUtils.isEmpty(healthPublicitySynopsisJavaLangStringGetHealthPublicitySynopsis);
            // Records in the local copy which branch the cover-photo test took: 0x80 when empty
            // and 0x40 when present. Only this local value changes, not mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(healthPublicityCoverPhotoStringIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Post time uses 0x8 for empty and 0x4 for present.
                if(healthPublicityRegularlyPostTimeStringIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Synopsis uses 0x20 for empty and 0x10 for present.
                if(healthPublicitySynopsisStringIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read healthPublicity.regularlyPostTime.trim()
                healthPublicityRegularlyPostTimeString = healthPublicityRegularlyPostTimeJavaLangStringGetHealthPublicityRegularlyPostTime != null ? healthPublicityRegularlyPostTimeJavaLangStringGetHealthPublicityRegularlyPostTime.trim() : null;
                // read healthPublicity.synopsis.trim()
                healthPublicitySynopsisString = healthPublicitySynopsisJavaLangStringGetHealthPublicitySynopsis != null ? healthPublicitySynopsisJavaLangStringGetHealthPublicitySynopsis.trim() : null;
                // read TextUtils.isEmpty(healthPublicity.coverPhoto) ? View.GONE : View.VISIBLE
                healthPublicityCoverPhotoStringIsEmptyVfalseVAndRvgoneVvisible = ((healthPublicityCoverPhotoStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(healthPublicity.regularlyPostTime) ? View.GONE : View.VISIBLE
                healthPublicityRegularlyPostTimeStringIsEmptyVfalseVAndRvgoneVvisibl = ((healthPublicityRegularlyPostTimeStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read healthPublicity.title.trim()
                healthPublicityTitleString = healthPublicityTitleJavaLangStringGetHealthPublicityTitle != null ? healthPublicityTitleJavaLangStringGetHealthPublicityTitle.trim() : null;
                // read TextUtils.isEmpty(healthPublicity.synopsis) ? View.INVISIBLE : View.VISIBLE
                healthPublicitySynopsisStringIsEmptyVfalseVAndRvinvisibleVvisible = ((healthPublicitySynopsisStringIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // This uses the same mask as the read step, so the values computed there are always the
        // ones written.
        if ((dirtyFlags & 0x3L) != 0) {

            // The photo's visibility is set first. The image call still runs when the view is
            // GONE, with the same possibly null URL, 0.0f, the rectangle placeholder drawable and
            // a null last Drawable.
            this.ivItemPhoto.setVisibility(healthPublicityCoverPhotoStringIsEmptyVfalseVAndRvgoneVvisible);
            com.ixverel.bhc.base.glide.GlideBindingAdapter.setRoundImageUrl(this.ivItemPhoto, healthPublicityCoverPhotoJavaLangStringGetHealthPublicityCoverPhoto, 0.0f, getDrawableFromResource(ivItemPhoto, com.elvonia.sq.doctor.R.drawable.bhc_cm_rectangle_place_holder), (android.graphics.drawable.Drawable)null);
            // The text comes from the trimmed value while visibility comes from the untrimmed one,
            // so a blank post time shows as a visible empty view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemPostTime, healthPublicityRegularlyPostTimeString);
            this.tvItemPostTime.setVisibility(healthPublicityRegularlyPostTimeStringIsEmptyVfalseVAndRvgoneVvisibl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemSynopsis, healthPublicitySynopsisString);
            // INVISIBLE keeps the synopsis's layout space, whereas the photo and post time use
            // GONE and give theirs up.
            this.tvItemSynopsis.setVisibility(healthPublicitySynopsisStringIsEmptyVfalseVAndRvinvisibleVvisible);
            // The title has no visibility rule and is written trimmed, or null when missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, healthPublicityTitleString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): healthPublicity
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(healthPublicity.regularlyPostTime) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): TextUtils.isEmpty(healthPublicity.regularlyPostTime) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): TextUtils.isEmpty(healthPublicity.synopsis) ? View.INVISIBLE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(healthPublicity.synopsis) ? View.INVISIBLE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(healthPublicity.coverPhoto) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): TextUtils.isEmpty(healthPublicity.coverPhoto) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
