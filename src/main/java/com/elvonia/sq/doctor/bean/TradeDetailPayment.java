/*
 * Holds five String fields (an id, a pay status, a pay type and two reference numbers), stored and
 * returned unchanged; TradeDetailVo embeds one instance.
 */
package com.elvonia.sq.doctor.bean;

public class TradeDetailPayment {
    private String id;
    private String pay_status;
    private String pay_type;
    /**
     * payment_num and trade_num are kept as text, so leading zeros and values too long for an int
     * survive intact.
     */
    private String payment_num;
    private String trade_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPayment_num() {
        return payment_num;
    }

    public void setPayment_num(String payment_num) {
        this.payment_num = payment_num;
    }

    public String getTrade_num() {
        return trade_num;
    }

    public void setTrade_num(String trade_num) {
        this.trade_num = trade_num;
    }
}
