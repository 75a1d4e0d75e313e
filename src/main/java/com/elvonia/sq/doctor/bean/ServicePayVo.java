/*
 * Holds one service payment entry, with money, time, service name and payment number as strings
 * and three int fields, each behind a plain getter and setter.
 */
package com.elvonia.sq.doctor.bean;

public class ServicePayVo {
    /**
     * payMoney is text, so an amount keeps its written form and is never rounded here.
     */
    private String payMoney;
    private int payServerType;
    private String payTime;
    private String serviceName;
    /**
     * tradeNum is an int while paymentNum is a String; an int tops out at 2147483647, so a longer
     * number fits only in paymentNum.
     */
    private int tradeNum;
    private String paymentNum;
    /**
     * type and payServerType are separate ints that default to 0; nothing here ties one to the
     * other.
     */
    private int type;

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public int getPayServerType() {
        return payServerType;
    }

    public void setPayServerType(int payServerType) {
        this.payServerType = payServerType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(int tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getPaymentNum() {
        return paymentNum;
    }

    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
