/*
 * Request codes sent when starting an activity for a result, then matched in the result callback
 * to tell camera, gallery, signature and preview results apart.
 */
package com.ixverel.bhc.base.ahconstant;

public class IntentResultConstant {
    // intent requestcode 跳转到拍照或从相册选择图片的code
    public static final int REQUEST_GALLERY = 100;
    public static final int REQUEST_CAMERA = 101;

    // intent requestcode 电子签名、预览
    public static final int REQUEST_ELECTRONIC_SIGNATURE = 161;
    public static final int REQUEST_PREVIEW              = 163;
}
