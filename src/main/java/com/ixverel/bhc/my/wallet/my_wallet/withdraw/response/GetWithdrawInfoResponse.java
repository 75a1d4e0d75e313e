/*
 * Holds withdraw-page data. isSetPwd defaults to "0" and bankCardStatus to "3" unless the response
 * sets them.
 */
package com.ixverel.bhc.my.wallet.my_wallet.withdraw.response;

import java.util.List;

/**
 * @description 提现单元
 */
public class GetWithdrawInfoResponse {

    public String balance;
    public List<String> tip;
    public String minMoney;
    public String isSetPwd = "0";
    public String bankCardStatus = "3";
}
