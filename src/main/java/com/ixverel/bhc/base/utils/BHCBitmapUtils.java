package com.ixverel.bhc.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.exifinterface.media.ExifInterface;

import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BHCBitmapUtils {
    /**
     * Longest side of an uploaded picture.
     */
    private static final int UPLOAD_MAX_SIDE = 1280;
    private static final int REVISION_MAX_SIDE = 1000;

    /**
     * Writes the bitmap as a JPEG into the app's cache directory under the given name and
     * returns its path; null on failure.
     */
    public static String bitmap2CacheDir(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), fileName);
        return saveJpeg(bitmap, file, 90) ? file.getPath() : null;
    }

    private static boolean saveJpeg(Bitmap bitmap, File file, int quality) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            ElvoNiaLog.logException(e);
            return false;
        }
    }

    public static Bitmap getBitmapFromFile(Context context, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Rotates a JPEG upright by its EXIF orientation and writes the result to the transfer cache;
     * returns the new path, or "" when the file cannot be read.
     */
    public static String formatJPGPicture(String path) {
        Bitmap bitmap = decodeUpright(path, 0);
        if (bitmap == null) {
            return "";
        }
        File out = new File(ElvoniaStorageUtils.getDiskCachePath_Transfer(BHCAppHolder.getApp()),
                "format_" + System.currentTimeMillis() + ".jpg");
        return saveJpeg(bitmap, out, 100) ? out.getPath() : "";
    }

    /**
     * Scales the picture down to at most 1280 px on its longer side and writes it as a JPEG
     * (quality 90 with highQuality, else 70); returns the new path, or null on failure.
     */
    public static String compressUploadImage(String path, boolean highQuality) {
        Bitmap bitmap = decodeUpright(path, UPLOAD_MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        File out = new File(ElvoniaStorageUtils.getDiskCachePath_Transfer(BHCAppHolder.getApp()),
                "upload_" + System.currentTimeMillis() + ".jpg");
        return saveJpeg(bitmap, out, highQuality ? 90 : 70) ? out.getPath() : null;
    }

    /**
     * Decodes a picture small enough to show (at most 1000 px a side), upright.
     */
    public static Bitmap revisionImageSize(String path) throws IOException {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            throw new IOException("no picture at " + path);
        }
        return decodeUpright(path, REVISION_MAX_SIDE);
    }

    private static Bitmap decodeUpright(String path, int maxSide) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (maxSide > 0) {
            while (Math.max(options.outWidth, options.outHeight) > maxSide * sample) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degree = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degree = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            ElvoNiaLog.logException(e);
        }
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * The drawable stretched to width x height with rounded corners of the given radius.
     */
    public static Bitmap clipRoundBitmap(Context context, @DrawableRes int resId, float corners, int width, int height) {
        width = Math.max(1, width);
        height = Math.max(1, height);
        Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
        Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(source));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), corners, corners, paint);
        return result;
    }

    /**
     * A picture of the activity's content from top, height pixels tall; null when the content
     * has not been laid out.
     */
    public static Bitmap takeScreenShot(Activity activity, int top, int height) {
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap full = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(full));
        top = Math.max(0, Math.min(top, full.getHeight() - 1));
        height = Math.max(1, Math.min(height, full.getHeight() - top));
        return Bitmap.createBitmap(full, 0, top, full.getWidth(), height);
    }
}
