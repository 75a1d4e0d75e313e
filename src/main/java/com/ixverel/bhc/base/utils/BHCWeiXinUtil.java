/*
 * Encodes bitmaps to byte arrays for sharing: either a lossless PNG copy, or a thumbnail whose
 * JPEG quality is lowered step by step to fit the byte limit.
 */
package com.ixverel.bhc.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Share thumbnails for WeChat, which takes at most 32 KB.
 */
public class BHCWeiXinUtil {
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    private static final int THUMB_SIZE = 150;

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress because the bitmap's pixels are still needed to encode
        // it.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    public static byte[] compressSharePic(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : compressSharePic(bitmap);
    }

    /**
     * Scales the picture down to a thumbnail, then lowers the JPEG quality until it fits.
     */
    public static byte[] compressSharePic(Bitmap bitmap) {
        // scale is capped at 1 so small pictures are not enlarged. A 600 x 300 picture gets a
        // scale of 0.25 and becomes 150 x 75.
        float scale = Math.min(1f, THUMB_SIZE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        int quality = 100;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Quality drops 100, 90 and so on down to 10, then stops, so the result can stay above 32
        // KB if even quality 10 does not fit.
        while (output.size() > THUMB_MAX_BYTES && quality > 10) {
            quality -= 10;
            output.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        return output.toByteArray();
    }
}
