/*
 * Gives the codes and request field names for photo uploads. A bizCode tells the server which kind
 * of photo a file is, and FormBodyKey names the fields that carry the file, a type and that code.
 */
package com.ixverel.bhc.base.ahconstant;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class UploadPhotoConstant {

    /**
     * A source-only lint check that limits annotated ints to the five BizCode values, 2 through 6;
     * there is no code 0 or 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
    @IntDef({BizCode.AVATAR, BizCode.CERTIFICATE_PHOTO, BizCode.SIGN_PHOTO,BizCode.COMMON_PHOTO,BizCode.SHARE_PHOTO})
    public @interface BizCodeAnnotation {
    }

    public static class BizCode {
        public static final int AVATAR = 2; // 头像
        public static final int CERTIFICATE_PHOTO = 3; // 证件照
        public static final int SIGN_PHOTO = 4; // 签名照
        public static final int COMMON_PHOTO = 5; // 通用相片
        public static final int SHARE_PHOTO = 6; // 健康宣教 分享图
    }

    public static class FormBodyKey {

        public static final String FILE_KEY = "file";

        /**
         * 类型标识
         */
        public static final String TYPE_KEY = "type";

        /**
         * 后台上传图片类型
         */
        public static final String BIZ_CODE_KEY = "bizCode";
    }
}
