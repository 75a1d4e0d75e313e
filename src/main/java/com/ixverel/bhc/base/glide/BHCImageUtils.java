/*
 * Static entry points for showing avatars, gallery, splash, preview and chat pictures in an
 * ImageView. Most methods only preset a placeholder resource id and a shape on a
 * BHCImageLoader.Builder and call show(), so their empty and failure drawables fall back to that
 * placeholder. The chat photo path goes around the loader: it calls Glide directly and sizes and
 * rounds the bitmap itself in process(). That path relies on the static width and corner fields,
 * which initChatPhotoField fills before the placeholder and process() read them.
 */
package com.ixverel.bhc.base.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbean.KanoModel;
import com.ixverel.bhc.base.utils.BHCBitmapUtils;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;

public class BHCImageUtils {

    //聊天图片最大宽度占屏幕宽度比例
    public static final float STRETCH_WIDTH_RATE = 0.4f;
    /**
     * Shared by every chat photo call. A value of 0 means not yet computed; once
     * initChatPhotoField sets it, the value is kept for the rest of the process.
     */
    public static float mChatPhotoCorners;//聊天图片圆角
    /**
     * The longest side in pixels of a chat photo after process(). For example, a 1080 px wide
     * screen gives (int)(1080 * 0.4) = 432.
     */
    public static int mStretchWidth;//聊天图片显示的宽度

    /********************************* 用户头像方 *************************************************/

    /**
     * 显示40dp用户头像
     * @param imageView
     * @param url
     */
    public static void showUserAvatar40(final ImageView imageView, final String url){
        // The shape is left at its default, so user avatars go through the circular path with this
        // placeholder also used for empty and failed loads.
        new BHCImageLoader.Builder(imageView)
                .setHolderDrawableResId(R.drawable.bhc_icon_avatar_user_default_40)
                .setUrl(url)
                .build()
                .show();
    }

    /**
     * 显示60dp用户头像
     * @param imageView
     * @param url
     */
    public static void showUserAvatar60(final ImageView imageView, final String url){
        new BHCImageLoader.Builder(imageView)
                .setHolderDrawableResId(R.drawable.bhc_icon_avatar_user_default_60)
                .setUrl(url)
                .build()
                .show();
    }

    /***************************** 医生头像方 *****************************************************/

    /**
     * 显示40dp医生头像
     * @param imageView
     * @param url
     */
    public static void showDoctorAvatar40(final ImageView imageView, final String url){
        new BHCImageLoader.Builder(imageView)
                .setHolderDrawableResId(R.drawable.bhc_icon_avatar_doctor_default_40)
                .setUrl(url)
                .build()
                .show();
    }

    /**
     * 显示60dp医生头像
     * @param imageView
     * @param url
     */
    public static void showDoctorAvatar60(final ImageView imageView, final String url){
        new BHCImageLoader.Builder(imageView)
                .setHolderDrawableResId(R.drawable.bhc_icon_avatar_doctor_default_60)
                .setUrl(url)
                .build()
                .show();
    }

    /***************************** 图像装载区 *****************************************/

    /**
     * 图像圆角绘制
     * @param context 上下文
     * @param id      资源id
     * @param corners 图像圆角大小
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, @DrawableRes int id, float corners) {
        // When GlideCompat.with gives null, no request is built and the method returns null, so
        // the result must be checked before use.
        GlideRequests glideRequest = GlideCompat.with(context);
        RequestBuilder<Drawable> request = null;
        if (null != glideRequest) {
            // Loads the drawable resource and passes the radius to GlideRoundTransform as a
            // request option.
            request = glideRequest.load(id)
                    //上下左右圆形处理
                    .apply(new RequestOptions().transform(new GlideRoundTransform(corners)));
        }
        return request;
    }

    /**
     * 加载聊天图
     * 加载中：显示圆角占位图
     * 成功：显示按比例缩放的圆角图
     * @param view 显示的View
     * @param url  URI路径
     */
    @SuppressLint({"methodCount", "CheckResult"})
    public static void showChatPhoto(final ImageView view, String url) {
        //复写tag判断是否是当前资源
        view.setTag(url);

        final Context context = view.getContext();

        // Must run before the placeholder is built, since clipRoundBitmap and process() both read
        // mStretchWidth and mChatPhotoCorners.
        initChatPhotoField(context);

        GlideRequests requestManager = GlideCompat.with(view);

        // When GlideCompat.with returns null nothing is loaded, and only the new tag is applied to
        // the view.
        if (null != requestManager) {
            // asBitmap is needed because process() works on a Bitmap. The placeholder is the
            // default chat picture clipped to a mStretchWidth square with the same corner radius,
            // which matches the final size of a square photo.
            requestManager.asBitmap()
                    .load(url)
                    //高缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                    //占位图
                    .placeholder(new BitmapDrawable(view.getResources(), BHCBitmapUtils.clipRoundBitmap(context, R.drawable.bhc_icon_chat_photo_default, mChatPhotoCorners, mStretchWidth, mStretchWidth)))
                    .into(new ImageViewTarget<Bitmap>(view) {
                        // The super call hands the bitmap to setResource, which is empty here, so
                        // the raw image never reaches the view; the scaled and rounded copy from
                        // process() is set directly instead.
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            //如果不转换，得到原图
                            super.onResourceReady(resource, transition);

                            //主动转换图像
                            view.setImageBitmap(process(context, resource));
                        }

                        // Left empty so the unprocessed bitmap is never shown; only
                        // onResourceReady updates the image with the result.
                        @Override
                        protected void setResource(@Nullable Bitmap resource) {

                        }
                    });
        }
    }

        /**
         * 显示教育资源头像
         * @param imageView
         * @param url
         */
    public static void showEduAvatar(final ImageView imageView, final String url){
        // RECTANGLE with no angle set passes a corner size of 0 to the rounded path.
        new BHCImageLoader.Builder(imageView)
                .setShapeType(BHCImageLoader.RECTANGLE)
                .setHolderDrawableResId(R.drawable.bhc_icon_patient_edu_defulat)
                .setUrl(url)
                .build()
                .show();
    }

    /**
     * 显示图片
     * @param imageView
     * @param url
     */
    public static void showGalleryAvatar(final ImageView imageView, final String url) {
        // Delegates with no progress listener; the rectangle path accepts a null listener.
        showGalleryAvatar(imageView, url, null);
    }

    /**
     * 显示图片，带进度监听
     * @param imageView
     * @param url
     * @param listener
     */
    public static void showGalleryAvatar(final ImageView imageView, final String url, final ImageProgressListener listener){
        new BHCImageLoader.Builder(imageView)
                .setShapeType(BHCImageLoader.RECTANGLE)
                .setHolderDrawableResId(R.drawable.bhc_loading_photo)
                .setUrl(url)
                .setImageProgressListener(listener)
                .build()
                .show();
    }

    /**
     * 显示图片: the picture at url in a rectangle, with the loading placeholder until it arrives.
     */
    public static void showImage(final ImageView imageView, final String url) {
        showGalleryAvatar(imageView, url, null);
    }

    /**
     * 显示服务SPlash图片
     * @param imageView
     * @param url
     */
    public static void showADSAvatar(final ImageView imageView, final String url) {
        showADSAvatar(imageView, url, null);
    }

    public static void showADSAvatar(final ImageView imageView, final String url, final ImageProgressListener listener) {
        // Same rectangular setup as showGalleryAvatar, but with the splash placeholder; the
        // listener may be null.
        new BHCImageLoader.Builder(imageView)
                .setShapeType(BHCImageLoader.RECTANGLE)
                .setHolderDrawableResId(R.drawable.bhc_icon_ads)
                .setUrl(url)
                .setImageProgressListener(listener)
                .build()
                .show();
    }

    public static void showPreviewImage(final ImageView imageView, KanoModel kanoModel, final ImageProgressListener listener) {
        // Loads from the KanoModel instead of a URL. If the model is null, the loader takes the
        // URL path with a null URL.
        new BHCImageLoader.Builder(imageView)
                .setShapeType(BHCImageLoader.RECTANGLE)
                .setHolderDrawableResId(R.drawable.bhc_icon_ads)
                .setKanoModel(kanoModel)
                .setImageProgressListener(listener)
                .build()
                .show();
    }

    /**
     * vip服务包图片填充
     * @param imageView 头像
     * @param url 图片链接
     */
    public static void showServiceAvatar(final ImageView imageView, final String url) {
        // No shape is set, so the service picture is drawn circular with the VIP placeholder.
        new BHCImageLoader.Builder(imageView)
                .setHolderDrawableResId(R.drawable.bhc_icon_vip_service_default)
                .setUrl(url)
                .build()
                .show();
    }

    /**
     * 处理聊天图片
     * @param context 上下文
     * @param resource 源图像
     * @return Bitmap
     */
    private static Bitmap process(Context context, Bitmap resource){
        int actualWidth = resource.getWidth();
        int actualHeight = resource.getHeight();
        int w;
        int h;
        // Scales the longer side to mStretchWidth and the other side in proportion, and the 1.0f
        // forces float math before the cast. With mStretchWidth 432: a 1000×500 picture gives w
        // 432 and h (int)(500*432/1000) = 216; a 300×600 picture gives h 432 and w 216; a square
        // gives 432×432.
        if (actualWidth > actualHeight) {//宽图
            w = mStretchWidth;
            h = (int) (1.0f * actualHeight * mStretchWidth / actualWidth);
        } else if (actualWidth < actualHeight) {//长图
            h = mStretchWidth;
            w = (int) (1.0f * actualWidth * mStretchWidth / actualHeight);
        } else {//正方形，图标等
            w = mStretchWidth;
            h = mStretchWidth;
        }
        Bitmap output = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        //设置预期显示位
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, w, h);
        RectF rectF = new RectF(new Rect(0, 0, w, h));
        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent, so the area outside the rounded rectangle
        // stays see-through.
        canvas.drawARGB(0, 0, 0, 0);

        // The black rounded rectangle only acts as a mask. Its colour never shows, because SRC_IN
        // keeps source pixels only where this shape is opaque.
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(rectF, mChatPhotoCorners, mChatPhotoCorners, paint);

        //只显示与圆角矩形相交的部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect src = new Rect(0, 0, w, h);

        // The picture is first scaled to exactly w×h, so src covers the whole scaled bitmap and
        // maps one-to-one onto rect; under SRC_IN only the pixels inside the rounded mask survive.
        canvas.drawBitmap(Bitmap.createScaledBitmap(resource, w, h, true), src, rect, paint);

        return output;
    }

    /**
     * 初始化聊天图片参数
     * @param context
     */
    private static void initChatPhotoField(Context context) {
        // Zero marks a value not yet set, so both values are computed on the first chat photo and
        // reused afterwards, even if the screen width later changes.
        if (mStretchWidth == 0) {
            mStretchWidth = (int) (BHCScreenUtils.getScreenWidth() * STRETCH_WIDTH_RATE);
        }
        if (mChatPhotoCorners == 0) {
            // The corner radius is 6 dp converted to pixels by BHCDensityUtils.dip2px.
            mChatPhotoCorners = BHCDensityUtils.dip2px(6.0f);
        }
    }
}
