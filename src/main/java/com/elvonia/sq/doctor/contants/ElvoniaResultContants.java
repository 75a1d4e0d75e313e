/*
 * Declares request codes that tell apart the screens and pickers a result comes back from, such as
 * the gallery, ID-card sides, health records and notifications. Each constant here has a different
 * value, so a single switch can separate them all.
 */
package com.elvonia.sq.doctor.contants;

public class ElvoniaResultContants {
    public final static int REQUEST_EDITDETAIL=150;

    public final static int REQUEST_PATIENT_FILE=109;  //患者档案

    public final static int REQUEST_PATIENT_FILE_CREATE=182;  //新建患者档案

    public final static int REQUEST_GALLERY=100; //相册
    public final static int REQUEST_CERTIFICATION_IMAGE = 118;
    public final static int REQUEST_PICTURE=124; //图片

    public static final int REQUEST_OFFLINE_DETAIL=152; //线下练习详情
    public static final int REQUEST_ONLINE_DETAIL=153;  //线上练习的详情
    public static final int REQUEST_SCAN_RESULT_CODE = 156;
    public static final int REQUEST_VICCINE_MESSAGE = 146;  //疫苗信息



    //邀请添加健康档案
    public static final int REQUEST_INVITE_HEALTH_RECORD = 178;
    //保存添加健康档案资料
    public static final int REQUEST_SAVE_HEALTH_RECORD = 180;
    //确认添加健康档案资料
    public static final int REQUEST_CONFIRM_HEALTH_RECORD = 181;
    //添加病患
    public static final int REQUEST_ADD_PATIENT_CASE=179;


    //通知栏跳转请求
    public final static int NOTIFICATION_REQUEST_CODE=1990;
    /**
     * The values are not in numeric order in this file, so check the whole list for duplicates
     * before adding a new code.
     */
    public final static int REQUEST_CASELIMIT=115;

    public final static int REQUEST_PICS=116;

    public final static int REQUEST_CODE_REFERRAL_DETAIL = 201;//转诊会诊详情界面的 resultCode

    //结束answer界面
    public final static int REQUEST_INPUT_TITLE=195;

    //进入下一个界面
    public final static int REQUEST_NEXT_AREA=196;

    public final static int REQUEST_ID_CARD=186;  //身份证正面

    public final static int REQUEST_ID_CARD_OTHER_SIDE=187;  //身份证反面

    public final static int REQUEST_ID_CARD_COMPLAIN_FINISH=188;  //结束投诉身份证验证界面(离开该界面)

    /**
     * 1810 and 1811 differ from REQUEST_CONFIRM_HEALTH_RECORD (181) only by a trailing digit, so
     * match these codes exactly.
     */
    public final static int REQUEST_CONFIRM_IDCARD=1810;  //结束身份证提交界面(离开该界面)

    public final static int REQUEST_CONFIRM_FACEID=1811;  //结束刷脸提交界面(离开该界面)

}
