/*
 * Holds one payment entry: user, description, money, id and payment fields as strings, with
 * pay_status as the only int, each behind a plain getter and setter that stores values unchanged.
 */
package com.elvonia.sq.doctor.bean;

public class PaymentsItemBean {
    private String avatar;
    /**
     * create_time and pay_time are separate strings with no parsing; pay_time stays null until
     * set, whatever create_time holds.
     */
    private String create_time;
    private String description;
    /**
     * money is text, so amounts keep their exact written form, and "9.90" stays "9.90"; any sum
     * over entries has to parse each value first.
     */
    private String money;
    /**
     * pay_status defaults to 0 when never set, so an unset status and a status of 0 look the same
     * here.
     */
    private int pay_status;
    private String username;
    /**
     * id, member_id and payment_id are independent strings; nothing here checks that they are
     * present or consistent with each other.
     */
    private String id;
    private String member_id;
    private String member_type;
    private String pay_time;
    /**
     * payment_id and payment_num are kept apart and never derived from each other.
     */
    private String payment_id;
    private String payment_num;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_type() {
        return member_type;
    }

    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getPayment_num() {
        return payment_num;
    }

    public void setPayment_num(String payment_num) {
        this.payment_num = payment_num;
    }
}
