package com.talriro.wypermitsdk.server.response;

/**
 * The answer of talriro.perm.sdk.upload; code "0" when the operations were taken.
 */
public class UploadResponse {
    public String code;

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
