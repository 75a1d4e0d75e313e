/*
 * Gathers a doctor's finance figures: balance, income, expend, money, min_money, the member_id and
 * a pay_password value. Each is the string it was set to.
 */
package com.elvonia.sq.doctor.bean;

public class DoctorFinanceBean {
    /**
     * The amounts are separate strings, so nothing here keeps balance, income and expend
     * consistent with one another.
     */
    private String balance;
    private String min_money;
    private String expend;
    private String income;
    private String member_id;
    private String money;
    /**
     * Held as a plain string and returned unchanged by its getter.
     */
    private String pay_password;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMin_money() {
        return min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getExpend() {
        return expend;
    }

    public void setExpend(String expend) {
        this.expend = expend;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }
}
