/*
 * Holds the wallet home page data: every field but the curve list is a string, and the list holds
 * the monthly curve points.
 */
package com.ixverel.bhc.my.wallet.my_wallet.home_page.response;

import java.util.List;

public class WalletHomePageInfoResponse {
    public String balance;
    public String bankCard;
    public String bankName;
    public String isSetPwd;
    public String money;
    public String wait;
    public List<MonthCurveListResponse> monthCurveList;

}
