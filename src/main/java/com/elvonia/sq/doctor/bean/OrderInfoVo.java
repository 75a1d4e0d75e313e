/*
 * Holds one order's display data as six strings, from commission and cost to the order id, with
 * getter and setter pairs that store and return values unchanged and do no conversion or checking.
 */
package com.elvonia.sq.doctor.bean;

public class OrderInfoVo {
    private String commission;
    /**
     * cost and commission are text, so no arithmetic or rounding happens here; "12.50" comes back
     * exactly as "12.50".
     */
    private String cost;
    /**
     * expireDate is not parsed as a date, so it keeps whatever format it was set with.
     */
    private String expireDate;
    private String name;
    /**
     * The accessors getSeviceType and setSeviceType share this field's spelling, so any mapping by
     * property name reaches it under that name.
     */
    private String seviceType;
    private String orderId;

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeviceType() {
        return seviceType;
    }

    public void setSeviceType(String seviceType) {
        this.seviceType = seviceType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
