/*
 * Static image helpers. They load a file, write a bitmap as PNG into the banner cache directory,
 * scale to a width keeping the aspect ratio, capture the window below the status bar, and round
 * the corners. The path overload of scaleBitmap first decodes through Bimp and then scales, so a
 * large file is never decoded at full size. Each method works only on its arguments and keeps no
 * state.
 */
package com.elvonia.sq.doctor.utils;

import com.ixverel.bhc.base.utils.ElvoNiaLog;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.elvonia.sq.doctor.okhttputils.utils.ElvoniaStorageUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片的读取、缓存、缩放与截屏
 */
public class BitmapUtils {

    /** 读取本地图片；文件不存在或不能解码时为 null */
    public static Bitmap getBitmapFromFile(Context context, String path) {
        // The null check must come first, because new File(null) throws a NullPointerException.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /** 把图片存进缓存目录（文件名为 name），返回文件路径；失败时为 null */
    public static String bitmap2CacherDir(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(ElvoniaStorageUtils.getDiskCachePath_Banner(context));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            return null;
        }
    }

    /** 等比缩放到宽 desireWidth */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap, int desireWidth) {
        if (bitmap == null || bitmap.getWidth() == 0 || desireWidth <= 0) {
            return bitmap;
        }
        // The product is computed as a long so that large heights times widths cannot overflow
        // int. Example: 400x300 scaled to width 200 gives 300*200/400 = 150.
        int height = (int) ((long) bitmap.getHeight() * desireWidth / bitmap.getWidth());
        // Height is kept at least 1, because createScaledBitmap rejects a zero height, which a
        // very wide, short image would otherwise produce.
        return Bitmap.createScaledBitmap(bitmap, desireWidth, Math.max(height, 1), true);
    }

    public static Bitmap scaleBitmap(Context context, String path, int desireWidth) {
        // If the file cannot be decoded, Bimp returns null, and the null check above hands that
        // null straight back.
        return scaleBitmap(context, Bimp.revitionImageSize(path), desireWidth);
    }

    /**
     * 截取页面内容：跳过状态栏和高为 top 的标题栏，取高为 height 的一段
     */
    public static Bitmap takeScreenShot(Activity activity, int top, int height) {
        View decor = activity.getWindow().getDecorView();
        // The size is clamped to at least 1x1 because createBitmap rejects zero, which a decor
        // view that has not been laid out yet would report.
        Bitmap whole = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(whole));
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        // The crop starts below the visible frame's top (the status bar) plus the caller's title
        // height, clamped to the last row. Example: frame.top 60 and top 150 give y = 210.
        int y = Math.min(Math.max(frame.top, 0) + top, whole.getHeight() - 1);
        // The height is limited to the rows left below y and is at least 1. Example: a 1920-row
        // capture with y 210 and height 2000 gives 1710.
        int h = Math.max(Math.min(height, whole.getHeight() - y), 1);
        return Bitmap.createBitmap(whole, 0, y, whole.getWidth(), h);
    }

    /** 圆角图片：角的半径是短边的十分之一 */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        // An opaque rounded rectangle is drawn first to act as a mask. Example: a 200x100 bitmap
        // gets a radius of 10.
        canvas.drawRoundRect(new android.graphics.RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        // SRC_IN keeps the source bitmap's pixels only where the mask was drawn, so the corners
        // outside the rounded rectangle stay transparent.
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
