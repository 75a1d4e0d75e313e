/*
 * One label-value pair from a signing record's detail, shown as one list row.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord.signRecordDetail;

public class SigningRecordDetailBean {
    public String key;
    public String value;
}
