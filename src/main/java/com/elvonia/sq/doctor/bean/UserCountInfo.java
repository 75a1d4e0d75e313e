/*
 * Holds a balance and a payPassword as strings. Because the class is Serializable and neither
 * field is transient, both values, payPassword included, are written out whenever an instance is
 * serialized.
 */
package com.elvonia.sq.doctor.bean;

public class UserCountInfo implements java.io.Serializable {
    private String balance;
    private String payPassword;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
