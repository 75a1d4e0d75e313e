/*
 * Holds one record that pairs money and balance amounts with payer, payment, module and status
 * references, plus display values for a person (avatar, realname, username). All nineteen fields
 * are Strings behind plain getter/setter pairs. Amounts, identifiers, times and statuses stay as
 * unparsed text, so callers must convert them before comparing or computing.
 */
package com.elvonia.sq.doctor.bean;

public class TradeBeen {
    /**
     * Every field starts as null until its setter runs, and each getter returns that null as it
     * is.
     */
    private String avatar;
    private String avatar_status;
    private String create_time;
    private String id;
    private String module_name;
    /**
     * money and balance are Strings, so a value like "10.5" must be parsed, for example with new
     * BigDecimal, before summing. Comparing the raw text would place "9" after "10", because
     * String.compareTo works character by character.
     */
    private String money;
    private String realname;
    private String record_type;
    private String username;
    private String balance;
    private String description;
    /**
     * Identifier fields such as doctor_id, module_id and payer_id are also text. Equality checks
     * must use equals, not ==, since two equal strings need not be the same object.
     */
    private String doctor_id;
    private String module_id;
    /**
     * pay_status and status are separate fields, and nothing here derives one from the other, so
     * each must be set on its own.
     */
    private String pay_status;
    private String pay_time;
    private String payer_id;
    private String payer_type;
    private String payment_id;
    private String status;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_status() {
        return avatar_status;
    }

    public void setAvatar_status(String avatar_status) {
        this.avatar_status = avatar_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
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
