/*
 * One name/value pair of a bill's detail, shown as a row with the name as title and the value as
 * amount.
 */
package com.ixverel.bhc.my.wallet.bill.bill_detail.response;

public class GetBillDetailResponse {

    public String name;
    public String value;

    public GetBillDetailResponse() {
    }

    public GetBillDetailResponse(String name, String value) {
        this.name = name;
        this.value = value;
    }

}
