/*
 * Glide bitmap transformation that crops the source to its centred square and paints that square
 * as a filled circle. When a positive border width was given, it also strokes a ring of that width
 * and colour just inside the edge. equals, hashCode and updateDiskCacheKey all cover the border
 * width and colour, so Glide caches results with different borders separately.
 */
package com.ixverel.bhc.base.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.bumptech.glide.transformations.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.defaultCharset());
    /**
     * Both fields stay 0 unless the constructor gets a positive width. Colour 0 is fully
     * transparent, so the stroke pass then draws nothing visible.
     */
    private float borderWidth;
    private int borderColor;

    public GlideCircleTransform() {
        super();
    }

    public GlideCircleTransform(float borderWidth, @ColorInt int color) {
        super();
        if (borderWidth > 0) {
            this.borderWidth = borderWidth;
            this.borderColor = color;
        }
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The target size is ignored, and the output is always a square as wide as the source's
        // shorter side.
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // For a 300 x 200 source, size is 200, x is 50 and y is 0, which takes the middle 200 x
        // 200 square.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        //畫邊框
        paint.setShader(null);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the path, so shrinking the radius by half the width keeps the
        // ring inside the bitmap. For example, size 200 and width 4 give radius 98 and a ring from
        // 96 to 100.
        canvas.drawCircle(r, r, r - borderWidth / 2f, paint);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof GlideCircleTransform) {
            GlideCircleTransform other = (GlideCircleTransform) o;
            return borderWidth == other.borderWidth && borderColor == other.borderColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int rs = Util.hashCode(borderWidth);
        rs = Util.hashCode(borderColor, rs);
        return Util.hashCode(ID.hashCode(), rs);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The eight bytes hold the 4-byte float width followed by the 4-byte int colour.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidth).putInt(borderColor).array());
    }
}
