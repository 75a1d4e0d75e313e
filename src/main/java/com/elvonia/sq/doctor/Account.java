package com.elvonia.sq.doctor;

/**
 * 医生的个人数据：模块共用的 {@link com.ixverel.bhc.base.ahstore.account.Account}，
 * 另有旧页面所用的两个认证状态字段名（与 authenticationStatus、modifyAuthenticationStatus 同值）
 */
public class Account extends com.ixverel.bhc.base.ahstore.account.Account {

    /** 资质审核 0 未上传 1 成功 2 认证中 3 未通过 */
    public int authentication_status;
    /** 修改资质的审核状态，取值同上 */
    public int modify_authentication_status;
}
