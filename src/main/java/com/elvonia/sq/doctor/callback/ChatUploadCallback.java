package com.elvonia.sq.doctor.callback;

import com.elvonia.sq.doctor.okhttputils.exception.RequestException;

public interface ChatUploadCallback {
    /**
     * Success gives the uploaded file's URL. Errors arrive as RequestException.
     */
    void onUploadSuccess(String url);
    void onUploadError(RequestException e);
}
