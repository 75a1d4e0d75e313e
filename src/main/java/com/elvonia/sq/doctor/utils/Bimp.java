/*
 * Decodes a local image file downsampled so that neither side is much over 1000 pixels. It reads
 * only the bounds first, then picks a power-of-two sample size and decodes again with it.
 */
package com.elvonia.sq.doctor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 读取本地图片的缩略图（边长不超过 1000 像素）
 */
public class Bimp {

    private static final int MAX_SIDE = 1000;

    public static Bitmap revitionImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until both sides divided by it fit. Example: 3000x2000 gives 1,
        // then 2 (1500 is still too wide), then 4 (750x500), so the second decode uses 4.
        while (options.outWidth / options.inSampleSize > MAX_SIDE || options.outHeight / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
