/*
 * Relative endpoint paths used by IM requests: a doctor info list, chat image and voice uploads,
 * and the voice resource URL refresh.
 */
package com.ixverel.bhc.im.module;

/** IM模块相关URL */
public class UrlManager {

    public static String GET_DOCTOR_INFO_LIST = "/api/doctor/registerList";

    /** IM上传图片 */
    public static final String IM_UPLOAD_IMAGE = "/upload/chatImage";

    /** IM上传语音 */
    public static final String IM_UPLOAD_VOICE = "/upload/voice/";

    /** 刷新语音Token和KanoId */
    public static String REFRESH_VOICE_KANO_ID_TOKEN = "/Getresourceurl/getBatchFileUrls";
}
