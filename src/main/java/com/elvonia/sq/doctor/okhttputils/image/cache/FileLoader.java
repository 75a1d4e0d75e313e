/*
 * Decodes a disk-cached image, shrinking it by a power of two when a size limit is set. It puts
 * the result into the memory cache, reports success or failure, and then tells the load listener
 * the load is over.
 */
package com.elvonia.sq.doctor.okhttputils.image.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 从磁盘缓存文件解码图片（按 maxWidth/maxHeight 取样），放入内存缓存后回调
 */
class FileLoader implements Runnable {

    private final MemoryCache mem;
    private final String path;
    private final int maxWidth;
    private final int maxHeight;
    private final Bitmap.Config decodeConfig;
    private final DiskCache.ImageLoadListener loadListener;
    private final DiskLoadCallback callback;

    FileLoader(MemoryCache mem, String path, int maxWidth, int maxHeight, Bitmap.Config decodeConfig,
               DiskCache.ImageLoadListener loadListener, DiskLoadCallback callback) {
        this.mem = mem;
        this.path = path;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.decodeConfig = decodeConfig;
        this.loadListener = loadListener;
        this.callback = callback;
    }

    @Override
    public void run() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = decodeConfig;
        if (maxWidth > 0 || maxHeight > 0) {
            // The bounds-only pass reads the image size without allocating pixels, so the sample
            // size is chosen before the full decode.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            opts.inSampleSize = 1;
            // Doubles while a further halving still meets the limit. For example, a 4000 px wide
            // image with maxWidth 1000 goes 1, 2, 4 and stops because 4000/8 = 500 < 1000, so it
            // decodes 1000 px wide. A limit of 0 leaves that side unchecked.
            while ((maxWidth > 0 && opts.outWidth / (opts.inSampleSize * 2) >= maxWidth)
                    || (maxHeight > 0 && opts.outHeight / (opts.inSampleSize * 2) >= maxHeight)) {
                opts.inSampleSize *= 2;
            }
            opts.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap != null) {
            // The cache key is the file name alone, not the full path.
            mem.putBitmap(new File(path).getName(), bitmap);
            if (callback != null) {
                callback.onLoadSuccess(path, bitmap);
            }
        } else if (callback != null) {
            callback.onLoadFailure(path);
        }
        loadListener.onLoadOver();
    }
}
