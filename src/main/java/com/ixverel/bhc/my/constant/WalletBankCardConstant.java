package com.ixverel.bhc.my.constant;

/**
 * 银行卡状态
 */
public class WalletBankCardConstant {

    //已绑定
    public static final String BANK_CARD_BINDINGED = "0";

    //审核中
    public static final String BANK_CARD_REVIEWING = "1";

    //审核失败
    public static final String BANK_CARD_REVIEW_FAILED = "2";

    //解绑中
    public static final String BANK_CARD_UNBINDING = "3";
}
