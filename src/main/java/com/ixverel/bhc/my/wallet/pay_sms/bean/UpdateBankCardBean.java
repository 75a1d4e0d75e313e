/*
 * Serializable holder for the three bank-card values; implementing Serializable lets it travel as
 * an Intent or Bundle extra.
 */
package com.ixverel.bhc.my.wallet.pay_sms.bean;

import java.io.Serializable;

public class UpdateBankCardBean implements Serializable {
    public String identityCard;//用户姓名
    public String bankCard;//银行卡号
    public String bankName;//银行名称

    public UpdateBankCardBean(String identityCard, String bankCard, String bankName) {
        this.identityCard = identityCard;
        this.bankCard = bankCard;
        this.bankName = bankName;
    }
}
