/*
 * Holds one income or balance entry: content, ctime, order_sn, pay_fee, pay_type, pay_name and a
 * statusName.
 */
package com.elvonia.sq.doctor.bean;

public class IncomeBalanceDetail {
    private String content;
    /**
     * ctime, pay_fee and statusName are public, so they can change without going through the
     * setters; statusName has no getter or setter at all.
     */
    public String ctime;
    private String order_sn;
    public String pay_fee;
    private String pay_type;
    private String pay_name;
    public String statusName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }
}
