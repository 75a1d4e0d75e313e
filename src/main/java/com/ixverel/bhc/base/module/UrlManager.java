/*
 * Holds relative API paths as string constants and builds full request URLs by prefixing them with
 * the server base URL from the config service.
 */
package com.ixverel.bhc.base.module;

import android.text.TextUtils;

import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;

public class UrlManager {
    //刷新token接口
    public static final String REFRESH_TOKEN = "/doctor/refresh/token";
    //设置接口
    public static final String MODIFY_MY_PROFILE = "/doctor/set_profile";
    //认证状态接口
    public static final String AUTHENTICATION_STATUS = "/doctor/get_doctor_status";
    //上传文件
    public static final String UPLOAD_FILE = "/php/upload/file";


    //上传证件图片
    public static final String UPLOAD_FILE_PHP = "/api/app/upload-card";
    //批量获取图片地址
    public static String REFRESH_IMAGE_KANO_ID_TOKEN = "/Getresourceurl/getBatchImageUrls";
    //反馈接口
    public static final String FEED_BACK = "/feedback/index";
    public static final String APP_GET_CERTIFICATE_INFO = "/api/app/get-certificate";
    public static final String GET_SIGN = "/api/zyPhysique/get-sign";
    public static final String SAVE_SIGN = "/api/zyPhysique/save-sign";
    public static final String UPLOAD_SIGNATURE_REPRESENTATIVE = "/api/sign/upload-deputy-img";
    public static String JS_DOMAIN_WHITE_LIST = "/api/app/white-list";

    public static final String SERVER_TIMESTAMP = "/common/server/timestamp";
    public static final String CERTIFICATE_INFO = "/common/certificate/info";


    /**
     * The base URL is read on every call, so a changed config applies to later calls; a null or
     * empty func returns the base URL alone. No separator is added: a base B with FEED_BACK gives
     * B followed by "/feedback/index", so a base ending in a slash produces a double slash.
     */
    public static String getGeneralUrl(String func) {
        //开始拼接URL地址
        StringBuilder builder = new StringBuilder(ConfigServiceManager.getInstance().getServerUrl());
        if (!TextUtils.isEmpty(func)) {
            builder.append(func);
        }
        return builder.toString();
    }
}
