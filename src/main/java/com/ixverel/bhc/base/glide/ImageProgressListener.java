package com.ixverel.bhc.base.glide;

import android.graphics.Bitmap;

/**
 * Hears how loading one picture goes.
 */
public interface ImageProgressListener {
    void onProgress(int progress);

    void onSuccess(Bitmap bitmap);

    void onFail(String errMsg);
}
