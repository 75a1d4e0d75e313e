/*
 * Holds the result of a withdraw submit. It is Serializable so WithdrawDetailActivity can receive
 * it as an intent extra.
 */
package com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.response;

import java.io.Serializable;
import java.util.List;

/**
 * @description form 提交返回bean
 */
public class SubmitWithdrawResponse implements Serializable {

    public String money;
    public List<String> tip;
    public String time;
    public String bankCardInfo;
}
