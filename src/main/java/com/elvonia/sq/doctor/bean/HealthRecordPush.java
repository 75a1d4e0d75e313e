/*
 * Groups two int counts with a list of HealthRecordInfor entries, each exposed through a getter
 * and setter.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;

/***
 * 待签约推送
 */
public class HealthRecordPush {
    private int noPerfect_num;//未完善数量
    private int isPerfect_num;//已完善数量
    /**
     * Null until setSign_user is called; the setter keeps the list it is given and the getter
     * returns that same list, so changes made through either show here.
     */
    private ArrayList<HealthRecordInfor> sign_user;//签约推送列表

    public ArrayList<HealthRecordInfor> getSign_user() {
        return sign_user;
    }

    public void setSign_user(ArrayList<HealthRecordInfor> sign_user) {
        this.sign_user = sign_user;
    }

    public int getNoPerfect_num() {
        return noPerfect_num;
    }

    public void setNoPerfect_num(int noPerfect_num) {
        this.noPerfect_num = noPerfect_num;
    }

    public int getIsPerfect_num() {
        return isPerfect_num;
    }

    public void setIsPerfect_num(int isPerfect_num) {
        this.isPerfect_num = isPerfect_num;
    }

    @Override
    public String toString() {
        // Appending sign_user calls the list's toString, which prints each HealthRecordInfor
        // through its own toString; a null list prints as null.
        return "HealthRecordPush{" +
                "noPerfect_num=" + noPerfect_num +
                ", isPerfect_num=" + isPerfect_num +
                ", sign_user=" + sign_user +
                '}';
    }
}
