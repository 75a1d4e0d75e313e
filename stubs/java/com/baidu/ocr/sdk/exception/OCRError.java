package com.baidu.ocr.sdk.exception;

/** Stand-in for Baidu OCR SDK's error. */
public class OCRError extends Exception {

    /** Error codes the stand-in reports. */
    public interface ErrorCode {
        int LICENSE_ERROR = 283501;
    }

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
