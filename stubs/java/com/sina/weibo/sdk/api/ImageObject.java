/*
 * Stand-in for the Weibo SDK's ImageObject (com.sina.weibo.sdk.api): the picture of a share,
 * kept as JPEG bytes.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {
    public byte[] imageData;

    public void setImageData(Bitmap bitmap) {
        if (bitmap == null) {
            imageData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }

    /** The older SDK's name of setImageData. */
    public void setImageObject(Bitmap bitmap) {
        setImageData(bitmap);
    }
}
