/*
 * Holds three amount strings (balance, money, wait), a bank name, a card string and an int
 * bank_pwd. Nothing here derives one amount from the others.
 */
package com.elvonia.sq.doctor.bean;

public class WalletVo {
    private String balance;
    /**
     * bank_pwd is a primitive int, 0 when never set. It holds a number rather than text, so
     * leading zeros are not preserved.
     */
    private int bank_pwd;
    private String bankcard;
    private String bankname;
    private String money;
    private String wait;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getBank_pwd() {
        return bank_pwd;
    }

    public void setBank_pwd(int bank_pwd) {
        this.bank_pwd = bank_pwd;
    }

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWait() {
        return wait;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }
}
