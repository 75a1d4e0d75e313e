/*
 * Collects the request paths used by the doctor's personal area: profile and certification, family
 * doctor service settings, prescriptions and notification settings. It also covers the wallet,
 * with withdrawals, pay password, bank cards, WeChat and Alipay recharge and SMS sending, plus the
 * version update check. Every value is a path with no scheme or host, so it must be resolved
 * against a base address before a request is made. The constants are compile-time strings, so
 * classes compiled against them hold their own copy of each value.
 */
package com.ixverel.bhc.my.module;

/**
 * Paths come in two styles: some sit under /doctor, /recipe, /setting and /version, while the
 * wallet, bank card and service list paths sit under /api. GET_AUTHENTICATION_DETAIL is the only
 * one ending in a slash, so text appended to it directly becomes a further path segment, while the
 * others need a separator added. Editing a value changes the server endpoint every caller hits,
 * with no compiler check.
 */
public class UrlManager {

    /**
     * @describe 获取我的页面简单信息
     */
    public static final String DOCTOR_MY_DETAIL = "/doctor/get_my_detail";

    /**
     * 获取医生详细信息
     */
    public static final String DOCTOR_INTRO = "/doctor/get_profile";

    /**
     * @describe 获取我的服务列表
     */
    public static final String MY_SERVICE_LIST = "/api/app/doctor-service";

    /**
     * @describe 更新认证信息
     */
    public static final String UPDATE_AUTHENTICATION = "/doctor/submit_auth";

    /**
     * @describe 更新检举状态
     */
    public static final String UPDATE_INSPECT_STATUS = "/doctor/inspect_status";

    /**
     * @describe 获取认证信息介绍(认证详情列表)
     */
    public static final String GET_AUTHENTICATION_DETAIL = "/doctor/get_certification/";

    /**
     * @describe 设置家医服务
     */
    public static final String SET_FAMILY_DOCTOR_SERVICE = "/doctor/set_service";

    /**
     * @describe 获取处方详情
     */
    public static final String RECIPE_DETAIL = "/recipe/recipe_re_show";

    /**
     * @describe 获取处方单申请提交
     */
    public static final String RECIPE_APPLY_COMMIT = "/recipe/open_recipe";

    /**
     * 取消处方
     */
    public static final String CANCEL_RECIPE_APPLY = "/recipe/cancel_recipe";

    /**
     * @describe 获取消息通知状态信息
     */
    public static final String GET_SETTING_NOTIFY = "/setting/get_message";

    /**
     * @describe 设置消息通知状态信息
     */
    public static final String SET_SETTING_NOTIFY = "/setting/set_message";

    /**
     * @describe 获取钱包首页信息
     */
    public static final String GET_WALLET_HOME_PAGE_INFO = "/api/doctor-wallet";

    /**
     * @describe 获取钱包月明细信息
     */
    public static final String GET_WALLET_MONTH_INCOME = "/api/doctor-wallet/month-income";

    /**
     * @describe 获取明细列表
     */
    public static final String GET_BILL_LIST = "/api/doctor-wallet/withdraw-cash-list";

    /**
     * @describe 获取明细详情
     */
    public static final String GET_BILL_DETAIL = "/api/doctor-wallet/withdraw-cash-detail";

    /**
     * @describe 获取提现数据
     */
    public static final String GET_WITHDRAW_INFO = "/api/doctor-wallet/get-cash-info";

    /**
     * @describe 验证提现密码
     */
    public static final String VERIFY_PAY_PWD = "/api/doctor-wallet/verification-pay-password";

    /**
     * @describe 设置支付密码
     */
    public static final String SUBMIT_PAY_PWD = "/api/doctor-wallet/set-pay-password";

    /**
     * @describe 新增银行卡
     */
    public static final String ADD_BANK_CARD = "/api/doctor-bank/add";

    /**
     * @describe 查询银行卡
     */
    public static final String GET_BANK_CARD_INFO = "/api/doctor-bank/get-info";

    /**
     * @describe 删除银行卡
     */
    public static final String DELETE_BANK_CARD = "/api/doctor-bank/delete";

    /**
     * @describe 更新银行卡
     */
    public static final String UPDATE_BANK_CARD = "/api/doctor-bank/update";

    /**
     * @describe 获取微信预充值订单
     */
    public static final String GET_WECHAT_ORDER = "/api/doctor-wallet/pre-recharge-wechat";

    /**
     * @describe 获取支付宝预充值订单
     */
    public static final String GET_ALIPAY_ORDER = "/api/doctor-wallet/pre-recharge-alipay";

    /**
     * @describe 提交提现
     */
    public static final String SUBMIT_WITHDRAW = "/api/doctor-wallet/withdraw-cash-submit";

    /**
     * @describe 获取提现验证信息
     */
    public static final String GET_WITHDRAW_VERIFY_INFO = "/api/doctor-wallet/get-withdraw-info";

    /**
     * @describe 获取充值状态
     */
    public static final String VERIFY_RECHARGE = "/api/doctor-wallet/verification-recharge";

    /**
     * @describe 获取短信使用人数统计
     */
    public static final String GET_SMS_USABLE_COUNT = "/api/doctor-wallet/get-sms-info";

    /**
     * @describe 确认发送短信
     */
    public static final String GET_SEND_SMS = "/api/doctor-wallet/send-sms";

    /**
     * @describe 获取版本更新信息
     */
    public static final String GET_VERSION_UPDATE = "/version/index";

}
