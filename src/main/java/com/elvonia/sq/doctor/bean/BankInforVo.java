/*
 * Holds one bank card record: card, bank name, doctor name, creation time, id, status and two
 * money amounts. Every field is a string and is returned exactly as set.
 */
package com.elvonia.sq.doctor.bean;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape; adding or changing
 * fields can stop copies serialized earlier from being read back.
 */
public class BankInforVo implements java.io.Serializable {
    private String bankcard;
    private String bankname;
    private String create_time;
    private String id;
    /**
     * min_money and money are strings, so any comparison between them needs both parsed as numbers
     * first.
     */
    private String min_money;
    private String money;
    private String doctorname;
    private String status;

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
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

    public String getMin_money() {
        return min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
