package com.elvonia.sq.doctor.activity.health_record.bean;

import java.util.ArrayList;

/**
 * Counts and list are set independently; nothing here keeps the counts in step with sign_user.
 */
public class HealthRecordPush {
     private int noPerfect_num;
     private int isPerfect_num;
     private ArrayList<HealthRecordInfor> sign_user;// 签约用户列表

    /**
     * Returns the stored list itself, so caller changes affect this object; null until set.
     */
    public ArrayList<HealthRecordInfor> getSign_user() {
        return sign_user;
    }

    public void setSign_user(ArrayList<HealthRecordInfor> sign_user) {
        // Keeps the caller's list reference rather than a copy.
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
        // Nests each user's HealthRecordInfor.toString through the list's own toString.
        return "HealthRecordPush{" +
                "noPerfect_num=" + noPerfect_num +
                ", isPerfect_num=" + isPerfect_num +
                ", sign_user=" + sign_user +
                '}';
    }
}
