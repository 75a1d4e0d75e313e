/*
 * Lets a caller take over showing the loading image, the loaded bitmap and the error image.
 */
package com.elvonia.sq.doctor.okhttputils.callback;

import android.graphics.Bitmap;

public interface NetImageViewLoadingListener {
    public void onLoading(int loadImageId);

    public void onSuccess(String url, Bitmap bitmap, int width, int height);

    public void onFail(int errorImageId, String url);
}
