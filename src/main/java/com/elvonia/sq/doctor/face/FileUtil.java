/*
 * Every call to getSaveFile names the same file under getFilesDir, so a new photo written there
 * replaces the old one. base64ToBitmap decodes with the DEFAULT flags and hands the bytes to
 * BitmapFactory.
 */
package com.elvonia.sq.doctor.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;

/**
 * 人脸与身份证识别用到的文件：身份证照片的保存位置，Base64 图片的解码
 */
public class FileUtil {

    /** 身份证照片的保存文件 */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // This returns null when the bytes are not a decodable image, and malformed Base64 makes
        // decode throw IllegalArgumentException.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
