/*
 * Holds one record as seven strings: an amount, a description, a payment id, creation and
 * confirmation times, and a confirm status with its reason. Each passes through its getter and
 * setter unchanged.
 */
package com.elvonia.sq.doctor.bean;

public class WithdrawDetailVo {
    private String confirm_reason;
    /**
     * confirm_status, confirm_reason and confirm_time are independent fields. Nothing here clears
     * the reason or time when the status changes, so callers must keep them consistent.
     */
    private String confirm_status;
    private String create_time;
    private String description;
    /**
     * money is text; parse it before any arithmetic.
     */
    private String money;
    private String confirm_time;
    private String payment_id;

    public String getConfirm_reason() {
        return confirm_reason;
    }

    public void setConfirm_reason(String confirm_reason) {
        this.confirm_reason = confirm_reason;
    }

    public String getConfirm_status() {
        return confirm_status;
    }

    public void setConfirm_status(String confirm_status) {
        this.confirm_status = confirm_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }
}
