/*
 * Holds one bill record, with every field kept as a string. The no-argument constructor leaves all
 * six fields null, and the other sets them all at once.
 */
package com.ixverel.bhc.my.wallet.bill.bill_list.response;

public class BillListResponse {
    public String id;
    public String time;
    public String money;
    public String statusName;
    public String typeName;
    /**
     * BillViewBinder treats "0" differently from every other value.
     */
    public String recordStatus;

    public BillListResponse() {}

    public BillListResponse(String id, String time, String money, String statusName,String typeName,String recordStatus) {
        this.id = id;
        this.time = time;
        this.money = money;
        this.statusName = statusName;
        this.typeName = typeName;
        this.recordStatus = recordStatus;
    }
}
