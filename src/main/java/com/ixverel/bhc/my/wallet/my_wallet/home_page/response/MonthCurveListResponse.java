/*
 * Holds one point of the monthly curve, a time label and its count, both kept as strings.
 */
package com.ixverel.bhc.my.wallet.my_wallet.home_page.response;

public class MonthCurveListResponse {
    public String time;
    public String count;

    public MonthCurveListResponse() {
    }

    public MonthCurveListResponse(String time, String count) {
        this.time = time;
        this.count = count;
    }
}
