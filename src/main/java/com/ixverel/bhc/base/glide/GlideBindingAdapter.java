/*
 * Loads images into ImageViews through Glide as bitmaps, driven by data-binding layout attributes,
 * with rounded, circular or chat-style cropping. The loading methods pick a placeholder and build
 * a RequestOptions, then ask GlideCompat.with for a request manager and stop quietly when it is
 * null. Most of them prefer the drawable already on the view as placeholder and error image, so a
 * reload does not flash back to the default. An empty URL skips Glide in the round and chat
 * adapters, while the circle adapter still runs its placeholder through Glide so it is cropped to
 * a circle as well.
 */
package com.ixverel.bhc.base.glide;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbean.KanoModel;
import com.ixverel.bhc.base.glide.kano.KanoUrl;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.io.File;

public class GlideBindingAdapter {
    /**
     * Drawable resources used when the caller gives no placeholder: the first for rounded and chat
     * images, the second for circle images.
     */
    private static final int DEFAULT_ROUND_PLACE_HOLDER_IMG = R.drawable.cm_img_loading;
    private static final int DEFAULT_CIRCLE_PLACE_HOLDER_IMG = R.drawable.bhc_icon_avatar_doctor_default_40;
    private static final float DEFAULT_ROUND = 2;
    private static final float DEFAULT_BORDER_WIDTH = 2;

    /**
     * With requireAll false the binding may set any subset of the four attributes, and unset ones
     * arrive as null or 0. An unset angle of 0 therefore skips the rounding transform. This
     * adapter delegates to the loader below with no progress listener.
     */
    @BindingAdapter(value = {"binding_round_image_url", "binding_round_image_angle", "binding_round_place_holder_drawable", "binding_round_empty_drawable"},
            requireAll = false)
    public static void setRoundImageUrl(final ImageView view, final String imageUrl, final float angle, final Drawable placeHolderDrawable, final Drawable emptyDrawable) {
        setRoundImageUrl(view, imageUrl, angle, placeHolderDrawable, emptyDrawable, null);
    }

    /**
     * Shared loader for URL strings, which code can also call directly to receive load callbacks.
     * Each RequestOptions call below changes this same new instance, so their return values are
     * dropped and CheckResult is suppressed. A Resources.NotFoundException raised anywhere in the
     * method is logged instead of reaching the binding.
     */
    @SuppressLint({"methodCount", "methodArgument", "CheckResult", "switchDefault"})
    public static void setRoundImageUrl(final ImageView view, final String imageUrl, final float angle, Drawable placeHolderDrawable,
                                        final Drawable emptyDrawable, final ImageProgressListener imageProgressListener) {
        try {
            if (placeHolderDrawable == null) {
                placeHolderDrawable = BHCContextCompat.getDrawable(DEFAULT_ROUND_PLACE_HOLDER_IMG);
            }
            ImageView.ScaleType scaleType = view.getScaleType();
            if (!TextUtils.isEmpty(imageUrl)) {
                RequestOptions requestOptions = new RequestOptions();
                // Only these three scale types become a Glide option. Any other type, such as
                // FIT_XY, adds nothing here and leaves the scaling to the ImageView.
                switch (scaleType) {
                    case CENTER_CROP:
                        requestOptions.centerCrop();
                        break;
                    case FIT_CENTER:
                        requestOptions.fitCenter();
                        break;
                    case CENTER_INSIDE:
                        requestOptions.centerInside();
                        break;
                    default:
                        break;
                }
                // A zero or negative angle keeps square corners.
                if (angle > 0) {
                    requestOptions.transform(new GlideRoundTransform(angle));
                }
                // Reusing the drawable already on screen as placeholder and error image keeps the
                // old picture visible while the new one loads, and also if the load fails.
                if (view.getDrawable() != null) {
                    requestOptions.placeholder(view.getDrawable()).error(view.getDrawable());
                } else {
                    requestOptions.placeholder(placeHolderDrawable).error(placeHolderDrawable);
                }
                requestOptions.priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                // A null request manager ends the call with the view unchanged.
                GlideRequests glideRequests = GlideCompat.with(view.getContext());
                if (glideRequests == null) {
                    return;
                }
                GlideRequest<Bitmap> bitmapGlideRequest = glideRequests.asBitmap().load(imageUrl);
                if (imageProgressListener != null) {
                    // Both callbacks return false, so Glide still delivers the bitmap or the error
                    // drawable to the view after the listener has been told.
                    bitmapGlideRequest.listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                            imageProgressListener.onFail(e != null ? e.getMessage() : null);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                            imageProgressListener.onSuccess(resource);
                            return false;
                        }
                    });
                }
                bitmapGlideRequest.apply(requestOptions).into(view);
            } else {
                // With no URL the view is forced to CENTER_CROP and shows the empty drawable if
                // one was given, otherwise the placeholder. No Glide request is started.
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (emptyDrawable != null) {
                    view.setImageDrawable(emptyDrawable);
                } else {
                    view.setImageDrawable(placeHolderDrawable);
                }
            }
        } catch (Resources.NotFoundException ex) {
            ElvoNiaLog.logException(ex);
        }
    }

    /**
     * Follows the same pipeline as the URL-string loader, but takes its source from a KanoModel.
     * That model must not be null, because its URL is read before any check.
     */
    @SuppressLint({"methodCount", "methodArgument", "CheckResult", "switchDefault"})
    public static void setRoundImageUrl(final ImageView view, final KanoModel kanoModel, final float angle,
                                        Drawable placeHolderDrawable, final Drawable emptyDrawable,
                                        final ImageProgressListener imageProgressListener) {
        try {
            if (placeHolderDrawable == null) {
                placeHolderDrawable = BHCContextCompat.getDrawable(DEFAULT_ROUND_PLACE_HOLDER_IMG);
            }
            ImageView.ScaleType scaleType = view.getScaleType();
            if (!TextUtils.isEmpty(kanoModel.getKanoUrl())) {
                RequestOptions requestOptions = new RequestOptions();
                switch (scaleType) {
                    case CENTER_CROP:
                        requestOptions.centerCrop();
                        break;
                    case FIT_CENTER:
                        requestOptions.fitCenter();
                        break;
                    case CENTER_INSIDE:
                        requestOptions.centerInside();
                        break;
                    default:
                        break;
                }
                if (angle > 0) {
                    requestOptions.transform(new GlideRoundTransform(angle));
                }
                if (view.getDrawable() != null) {
                    requestOptions.placeholder(view.getDrawable()).error(view.getDrawable());
                } else {
                    requestOptions.placeholder(placeHolderDrawable).error(placeHolderDrawable);
                }
                requestOptions.priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                GlideRequests glideRequests = GlideCompat.with(view.getContext());
                if (glideRequests == null) {
                    return;
                }
                // If the URL string names a file that exists on disk, it is loaded as a plain
                // path. Otherwise it is wrapped in a KanoUrl together with the model's id, so a
                // remote address fails the exists check and goes through KanoUrl.
                File file = new File(kanoModel.getKanoUrl());
                GlideRequest<Bitmap> bitmapGlideRequest = glideRequests.asBitmap().load(file.exists() ? kanoModel.getKanoUrl() : new KanoUrl(kanoModel.getKanoUrl(), kanoModel.getKanoId()));
                if (imageProgressListener != null) {
                    bitmapGlideRequest.listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                            imageProgressListener.onFail(e != null ? e.getMessage() : null);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                            imageProgressListener.onSuccess(resource);
                            return false;
                        }
                    });
                }
                bitmapGlideRequest.apply(requestOptions).into(view);
            } else {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (emptyDrawable != null) {
                    view.setImageDrawable(emptyDrawable);
                } else {
                    view.setImageDrawable(placeHolderDrawable);
                }
            }
        } catch (Resources.NotFoundException ex) {
            ElvoNiaLog.logException(ex);
        }
    }

    /**
     * Loads an image cropped to a circle with a white ring of the given border width, and an unset
     * or non-positive width gives no visible ring. Unlike the round adapter, an empty URL still
     * goes through Glide, so the placeholder gets the same circle crop.
     */
    @SuppressLint({"CheckResult", "methodCount"})
    @BindingAdapter(value = {"binding_circle_image_url", "binding_border_width", "binding_circle_place_holder_drawable"}, requireAll = false)
    public static void setCircleImageUrl(final ImageView view, String imageUrl, float border, Drawable placeHolderDrawable) {
        try {
            if (placeHolderDrawable == null) {
                placeHolderDrawable = BHCContextCompat.getDrawable(DEFAULT_CIRCLE_PLACE_HOLDER_IMG);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .transform(new GlideCircleTransform(border, Color.WHITE))
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                if (view.getDrawable() != null) {
                    requestOptions.placeholder(view.getDrawable()).error(view.getDrawable());
                } else {
                    requestOptions.placeholder(placeHolderDrawable).error(placeHolderDrawable);
                }
                GlideRequests glideRequests = GlideCompat.with(view.getContext());
                if (glideRequests == null) {
                    return;
                }
                glideRequests.asBitmap().load(imageUrl).apply(requestOptions).into(view);
            } else {
                // The source here is the placeholder drawable itself, so only the crop and circle
                // options are set.
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .transform(new GlideCircleTransform(border, Color.WHITE));
                GlideRequests glideRequests = GlideCompat.with(view.getContext());
                if (glideRequests == null) {
                    return;
                }
                glideRequests.load(placeHolderDrawable)
                        .apply(requestOptions)
                        .into(view);
            }
        } catch (Resources.NotFoundException ex) {
            ElvoNiaLog.logException(ex);
        }
    }

    /**
     * Loads a chat picture from a local path or a remote URL. Unlike the round adapter it ignores
     * the view's scale type and always center-crops, and it takes no placeholder from the caller.
     */
    @BindingAdapter(value = {"binding_chat_image_url", "binding_chat_image_kano_id", "binding_chat_image_angle", "binding_chat_is_receive"}, requireAll = false)
    public static void setChatImageUrl(final ImageView view, String imageUrl, String kanoId, float angle, boolean isReceive) {
        try {
            Drawable placeHolderDrawable = BHCContextCompat.getDrawable(DEFAULT_ROUND_PLACE_HOLDER_IMG);
            if (!TextUtils.isEmpty(imageUrl)) {
                RequestOptions requestOptions = new RequestOptions();
                // RoundedCorners takes whole pixels, so the angle is truncated: 4.8 becomes a
                // 4-pixel radius.
                if (angle > 0) {
                    requestOptions.transform(new CenterCrop(), new RoundedCorners((int) angle));
                } else {
                    requestOptions.centerCrop();
                }
                // 优先展示当前图片
                if (!isReceive && view.getDrawable() != null) {
                    requestOptions.placeholder(view.getDrawable()).error(view.getDrawable());   // 发图时，点击图片复用
                } else {
                    // Received images always start from the default placeholder, so the view never
                    // briefly shows a picture it held before this bind.
                    requestOptions.placeholder(placeHolderDrawable).error(placeHolderDrawable);    // 占位或收图
                }
                requestOptions.priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                GlideRequests glideRequests = GlideCompat.with(view.getContext());
                if (glideRequests == null) {
                    return;
                }
                // 本地文件直接加载，否则通过 KanoUrl 加载
                File myCollFile = new File(imageUrl);
                // An unbound kanoId attribute arrives as null and is passed to KanoUrl as it is.
                glideRequests.asBitmap().load(myCollFile.exists() ? imageUrl : new KanoUrl(imageUrl, kanoId))
                        .apply(requestOptions).into(view);
            } else {
                // An empty URL shows the default placeholder center-cropped without starting a
                // Glide request.
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageDrawable(placeHolderDrawable);
            }
        } catch (Resources.NotFoundException ex) {
            ElvoNiaLog.logException(ex);
        }
    }
}
