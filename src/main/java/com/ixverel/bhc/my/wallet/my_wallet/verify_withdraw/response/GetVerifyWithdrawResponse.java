/*
 * Holds verify-withdraw data: balance, tip lines, minimum amount and bank card text, all as
 * strings.
 */
package com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.response;

import java.util.List;

/**
 * @description 验证提现返回bean
 */
public class GetVerifyWithdrawResponse {

    public String balance;
    public List<String> tip;
    public String minMoney;
    public String bankCardInfo;
}
