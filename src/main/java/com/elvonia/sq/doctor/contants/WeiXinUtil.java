/*
 * Turns a bitmap or an image file into bytes for sharing. compressSharePic shrinks the image to a
 * 150 by 150 JPEG and lowers the quality step by step toward the 32 KB limit, while bmpToByteArray
 * writes a PNG with no size limit.
 */
package com.elvonia.sq.doctor.contants;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享的缩略图：不超过 32KB 的 JPEG 字节
 */
public class WeiXinUtil {

    private static final int THUMB_SIZE = 150;
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    public static byte[] compressSharePic(String localImagePath) {
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, and
        // the overload below turns that into an empty array.
        return compressSharePic(BitmapFactory.decodeFile(localImagePath));
    }

    public static byte[] compressSharePic(Bitmap bitmap) {
        if (bitmap == null) {
            return new byte[0];
        }
        // A fixed 150 by 150 size ignores the aspect ratio, so a 300 by 150 image ends up at half
        // its width.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        // Tries quality 90, 80 and so on down to 10, resetting the buffer before each try. For
        // example, 40 KB at quality 90 and 30 KB at 80 stops at 80. If quality 10 still exceeds 32
        // KB, that last output is returned over the limit.
        do {
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > THUMB_MAX_BYTES && quality > 0);
        return out.toByteArray();
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 hint has no effect. The recycle call comes only
        // after compress has written the pixels, and when needRecycle is true the caller must not
        // use the bitmap afterwards.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
