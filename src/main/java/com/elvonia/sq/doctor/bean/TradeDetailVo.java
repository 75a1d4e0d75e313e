/*
 * Holds the detail form of one record: fourteen String fields plus two nested objects, a
 * TradeDetailGratitude and a TradeDetailPayment. The fourteen strings are the same names TradeBeen
 * uses, minus avatar, avatar_status, module_name, realname and username. Code that copies a
 * TradeBeen into this class therefore has nowhere to put those five values.
 */
package com.elvonia.sq.doctor.bean;

public class TradeDetailVo {
    private String create_time;
    private String module_id;
    /**
     * money and balance remain text. Convert them with a decimal type before arithmetic, since
     * double math rounds: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private String money;
    private String pay_status;
    private String record_type;
    /**
     * Null until set. The getter returns this same object reference, so changes made through it
     * show up in this record, and callers must check for null before reading its content.
     */
    private TradeDetailGratitude tradeDetailGratitude;
    /**
     * Also null by default and shared by reference rather than copied; payment_num and trade_num
     * are read from this object, not from this class.
     */
    private TradeDetailPayment tradeDetailPayment;
    private String balance;
    private String description;
    private String doctor_id;
    private String id;
    private String pay_time;
    private String payer_id;
    private String payer_type;
    private String payment_id;
    private String status;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public TradeDetailGratitude getTradeDetailGratitude() {
        return tradeDetailGratitude;
    }

    public void setTradeDetailGratitude(TradeDetailGratitude tradeDetailGratitude) {
        this.tradeDetailGratitude = tradeDetailGratitude;
    }

    public TradeDetailPayment getTradeDetailPayment() {
        return tradeDetailPayment;
    }

    public void setTradeDetailPayment(TradeDetailPayment tradeDetailPayment) {
        this.tradeDetailPayment = tradeDetailPayment;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPayer_id() {
        return payer_id;
    }

    public void setPayer_id(String payer_id) {
        this.payer_id = payer_id;
    }

    public String getPayer_type() {
        return payer_type;
    }

    public void setPayer_type(String payer_type) {
        this.payer_type = payer_type;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
