/*
 * Crops a picture to fill the target size, then rounds its corners. Equal radii give equal keys,
 * so Glide reuses cached results.
 */
package com.ixverel.bhc.base.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops a bitmap to fill the target size and rounds its corners with the given radius in pixels.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.ixverel.bhc.base.glide.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.defaultCharset());
    private final float radius;

    public GlideRoundTransform(float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The radius is cut to an int and kept at least 1: 8.7 gives 8, while 0.4 or -3 give 1.
        return TransformationUtils.roundedCorners(pool, cropped, Math.max(1, (int) radius));
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Compares the float radius exactly, so 8.7 and 8.0 are cached apart even though both
        // round to 8.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the radius as its four float bytes after the ID, so the disk key changes with
        // the radius.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
