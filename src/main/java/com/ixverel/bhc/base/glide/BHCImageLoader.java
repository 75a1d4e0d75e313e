/*
 * Collects image display settings through the nested Builder, resolves the placeholder, empty and
 * failure drawables in build(), then passes them to GlideBindingAdapter in show(). The Builder is
 * the only way to create an instance. build() must come after every setter, because it reads their
 * values once and copies them into the loader's fields. The shape type chooses between the
 * circular and the rounded-rectangle adapter calls, and on the rectangle path a KanoModel, when
 * present, replaces the URL.
 */
package com.ixverel.bhc.base.glide;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbean.KanoModel;

/**
 * 图片加载器
 * 针对BHC需求进行二次封装，目的是图片使用统一的加载规范，
 * 以及取消内容为null时，显示默认图片的设置。
 */

@SuppressLint({"globalVariable", "viewName"})
public class BHCImageLoader {

    // Shape constants for setShapeType. The Builder's int field starts at 0, so an unset shape
    // means CIRCLE.
    public static final int CIRCLE = 0;
    public static final int RECTANGLE = 1;

    private ImageView imageView;
    private String url;
    private KanoModel kanoModel;

    private Drawable holderDrawable;
    private Drawable emptyDrawable;
    private Drawable failDrawable;
    @DrawableRes
    private int holderDrawableResId;
    @DrawableRes
    private int emptyDrawableResId;
    @DrawableRes
    private int failDrawableResId;
    private float borderWidth;
    private float angle;

    private int shapeType;

    private ImageProgressListener imageProgressListener;

    // Copies the builder's values as build() resolved them, so reassigning Builder fields later
    // does not change this loader.
    private BHCImageLoader(Builder builder){
        this.imageView             = builder.imageView;
        this.url                   = builder.url;
        this.kanoModel                   = builder.kanoModel;
        this.holderDrawable        = builder.holderDrawable;
        this.emptyDrawable         = builder.emptyDrawable;
        this.failDrawable          = builder.failDrawable;
        this.holderDrawableResId   = builder.holderDrawableResId;
        this.emptyDrawableResId    = builder.emptyDrawableResId;
        this.failDrawableResId     = builder.failDrawableResId;
        this.borderWidth           = builder.borderWidth;
        this.angle                 = builder.angle;

        this.shapeType             = builder.shapeType;
        this.imageProgressListener = builder.imageProgressListener;
    }

    // Any shapeType other than RECTANGLE, including unknown values such as 5, takes the circle
    // path, which reads only url, borderWidth and holderDrawable. The rectangle path uses angle as
    // the corner size and also passes emptyDrawable and the progress listener.
    public void show() {
        //根据不同形状处理
        if (shapeType != RECTANGLE){
            GlideBindingAdapter.setCircleImageUrl(imageView, url, borderWidth, holderDrawable);
        }else {
            // A non-null KanoModel takes precedence over url, so when both are set the picture
            // loads from the model.
            if (kanoModel != null)
                GlideBindingAdapter.setRoundImageUrl(imageView, kanoModel, angle, holderDrawable, emptyDrawable, imageProgressListener);
            else
                GlideBindingAdapter.setRoundImageUrl(imageView, url, angle, holderDrawable, emptyDrawable, imageProgressListener);
        }
    }

    // Settings start at Java's zero values: no url, shape CIRCLE, zero border width and angle, and
    // resource ids of 0, which build() treats as not set.
    @SuppressLint({"globalVariable", "viewName"})
    public static class Builder {
        private ImageView imageView;
        private String url;
        private KanoModel kanoModel;

        private Drawable holderDrawable;
        private Drawable emptyDrawable;
        private Drawable failDrawable;
        @DrawableRes
        private int holderDrawableResId;
        @DrawableRes
        private int emptyDrawableResId;
        @DrawableRes
        private int failDrawableResId;
        private float borderWidth;
        private float angle;
        private int shapeType;
        private ImageProgressListener imageProgressListener;

        /**
         * @param imageView imageView
         */
        public Builder(ImageView imageView){
            // imageView must not be null, because build() reads its Context to load the drawables.
            this.imageView = imageView;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setKanoModel(KanoModel kanoModel) {
            this.kanoModel = kanoModel;

            return this;
        }

        public Builder setHolderDrawable(Drawable holderDrawable) {
            this.holderDrawable = holderDrawable;
            return this;
        }

        public Builder setEmptyDrawable(Drawable emptyDrawable) {
            this.emptyDrawable = emptyDrawable;
            return this;
        }

        public Builder setFailDrawable(Drawable failDrawable) {
            this.failDrawable = failDrawable;
            return this;
        }

        public Builder setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setShapeType(int shapeType) {
            this.shapeType = shapeType;
            return this;
        }

        public Builder setImageProgressListener(ImageProgressListener imageProgressListener) {
            this.imageProgressListener = imageProgressListener;
            return this;
        }

        public Builder setAngle(float angle) {
            this.angle = angle;
            return this;
        }

        // A non-zero id here wins over a Drawable passed to setHolderDrawable, because build()
        // replaces the Drawable whenever the id resolves.
        public Builder setHolderDrawableResId(@DrawableRes int holderDrawableResId) {
            this.holderDrawableResId = holderDrawableResId;
            return this;
        }

        public Builder setEmptyDrawableResId(@DrawableRes int emptyDrawableResId) {
            this.emptyDrawableResId = emptyDrawableResId;
            return this;
        }

        public Builder setFailDrawableResId(@DrawableRes int failDrawableResId) {
            this.failDrawableResId = failDrawableResId;
            return this;
        }

        // The holder is resolved first because the empty and failure drawables fall back to it.
        // For example, with only setHolderDrawableResId(X), all three of holder, empty and fail
        // end up as X.
        public BHCImageLoader build(){
            Resources r = imageView.getContext().getResources();
            //填充默认资源
            if (holderDrawableResId != 0){
                Drawable temp = r.getDrawable(holderDrawableResId);
                if (temp != null)
                    holderDrawable = temp;
            }
            // With neither a holder id nor a holder Drawable, the default 40dp doctor avatar is
            // used, so the holder is filled before the empty and fail fallbacks copy it.
            if (holderDrawable == null){
                holderDrawable = r.getDrawable(R.drawable.bhc_icon_avatar_doctor_default_40);
            }
            if (emptyDrawableResId != 0){
                Drawable temp = r.getDrawable(emptyDrawableResId);
                if (temp != null)
                    emptyDrawable = temp;
            }
            if (emptyDrawable == null){
                emptyDrawable = holderDrawable;
            }
            if (failDrawableResId != 0){
                Drawable temp = r.getDrawable(failDrawableResId);
                if (temp != null)
                    failDrawable = temp;
            }
            if (failDrawable == null){
                failDrawable = holderDrawable;
            }
            return new BHCImageLoader(this);
        }
    }
}
