/*
 * Upload outcome hook that takes a URL string on success or a RequestException on error.
 */
package com.elvonia.sq.doctor.callback;

import com.ixverel.bhc.base.ahnet.exception.RequestException;

public interface ChatUploadCallback {
    void onUploadSuccess(String url);
    void onUploadError(RequestException e);
}
