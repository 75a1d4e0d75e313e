/*
 * Builds a two-view frame in code. A center-cropped image fills the frame and shows a placeholder
 * until the caller sets a picture, and a full-width label sits over its bottom edge. The getters
 * hand both views to callers, who set the picture and change the label.
 */
package com.ixverel.bhc.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.BHCContextCompat;

/**
 * 证件照上传框: the picture of an identity document with an "upload" label over its bottom edge.
 */
public class BHCIDCardImageView extends FrameLayout {
    private final ImageView mImageView;
    private final TextView mTvUpload;

    public BHCIDCardImageView(Context context) {
        this(context, null);
    }

    public BHCIDCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setImageResource(R.drawable.bhc_cm_add_the_pic);
        // Added first, so it draws beneath the label that is added after it.
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTvUpload = new TextView(context);
        mTvUpload.setGravity(Gravity.CENTER);
        mTvUpload.setBackgroundColor(BHCContextCompat.getColor(R.color.bhc_cm_upload_label_bg));
        mTvUpload.setTextColor(BHCContextCompat.getColor(R.color.color_ffffff));
        mTvUpload.setText(R.string.bhc_cm_upload);
        // Wrap-content height with bottom gravity makes the label a strip across the lower edge of
        // the image.
        addView(mTvUpload, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getTvUpload() {
        return mTvUpload;
    }
}
