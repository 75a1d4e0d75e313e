/*
 * Collects the string keys that this module's screens use to pass extras and arguments to each
 * other. The sending and receiving sides must use the same constant, because a value put under one
 * key is looked up under exactly that string. Every value here is a distinct literal, so any
 * combination of these keys can share one Intent or Bundle without one value overwriting another.
 */
package com.ixverel.bhc.my.constant;

/**
 * 模块所有用到的常量KEY
 */
public class IntentKeyConstant {

    public static final String KEY_LOAD_DATA_FROM_REMOTE = "load_data_from_remote";

    //新建、更新提现账号使用remark
    public static final String KEY_UPDATE_BANKCARD_BEAN = "key_update_bankcard_bean";

    //重置支付密码时，1，需要校验老密码 2，不需要传递过来oldPwd,只需要将两次的Pwd传递过去就可以
    public static final String KEY_IS_CHECK_ACCOUNT = "key_is_check_account";

    //银行卡编辑状态
    public static final String KEY_BANK_CARD_IS_EDITING = "bank_card_is_editing";

    //发送短信时传递
    public static final String KEY_SEND_SMS_REASON = "key_send_sms_reason";

    //跳转充值
    public static final String KEY_IS_RECHARGE_COMPLETE = "key_is_recharge_complete";

    //修改银行卡传递过去Banknmae
    public static final String KEY_UPDATE_BANK_CARD_BANKNAME = "key_update_bank_card_bankname";
    //修改银行卡传递过去Bankcard
    public static final String KEY_UPDATE_BANK_CARD_BANKCARD = "key_update_bank_card_bankcard";

    //修改银行卡传递过去IdentityCard
    public static final String KEY_UPDATE_BANK_CARD_IDENTITYCARD = "key_update_bank_card_identitycard";

    //传递第一次输入的密码
    public static final String KEY_PAY_PWD_FINAL = "key_pay_pwd_final";

    //标记来源
    public static final String KEY_MANAGE_PAY_PWD_STEP = "key_manage_pay_pwd_step";

    /**
     * Its string differs from KEY_PAY_PWD_FINAL, so both can travel in the same Intent without one
     * overwriting the other.
     */
    public static final String KEY_LAST_STEP_PAY_PWD = "key_last_step_pay_pwd";

    /**
     * Like the other keys, it must be read with this constant rather than a retyped literal, so a
     * typo cannot silently miss the value.
     */
    public static final String KEY_IS_FIRST_SET_PAY_PWD = "key_is_first_set_pay_pwd";

    //BD订单提现详情
    public static final String KEY_BILL_ID = "key_bill_id";

    //处方是否已完成
    public static final String KEY_RECIPE_STATUS = "recipe_status";

    //提现申请成功时
    public static final String KEY_SUBMIT_WITHDRAW_RESPONSE = "submit_withdraw_response";

    //短信页面传递的标题
    public static final String KEY_PAY_SMS_TITLE = "key_pay_sms_title";
}
