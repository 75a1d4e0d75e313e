package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

/**
 * Stand-in for Baidu's OCR SDK entry (com.baidu.ocr, not served). The real SDK gets an access
 * token from the vendor against the app's licence; no licence is had here, so
 * {@link #initAccessToken} always refuses and no token is ever held.
 */
public class OCR {

    private static OCR instance;

    private AccessToken accessToken;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onError(new OCRError(OCRError.ErrorCode.LICENSE_ERROR, "no licence for the OCR service"));
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /** The licence text for the camera's on-device quality check: none here. */
    public String getLicense() {
        return null;
    }
}
