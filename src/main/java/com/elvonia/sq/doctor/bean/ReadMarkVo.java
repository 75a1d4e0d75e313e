/*
 * Holds one set of read-mark data behind getters and setters. Each read mark exists twice: a
 * String form and a SparseArray<Integer> form, stored in separate fields. Nothing here converts
 * between them, so setting one leaves the other unchanged and any caller that needs both must fill
 * both. toString prints all fields for logging.
 */
package com.elvonia.sq.doctor.bean;

import android.util.SparseArray;

public class ReadMarkVo {
    private int id;
    private int pushId;
    /**
     * Kept apart from firstReadmark below; setFirstReadmarkStr does not update the SparseArray,
     * and setFirstReadmark does not update the string.
     */
    private String firstReadmarkStr;
    /**
     * SparseArray maps int keys to values without boxing the keys; it stays null until
     * setFirstReadmark is called.
     */
    private SparseArray<Integer> firstReadmark;
    private String secondReadmarkStr;
    private SparseArray<Integer> secondReadmark;
    private String lastsign;
    private String lasttime;
    private String lasttrainrecord;
    private String lasttraintime;
    private int level;
    private int point;
    private int isRead;
    private int type;

    public String getFirstReadmarkStr() {
        return firstReadmarkStr;
    }

    public void setFirstReadmarkStr(String firstReadmarkStr) {
        this.firstReadmarkStr = firstReadmarkStr;
    }

    /**
     * Returns the stored SparseArray itself, so changes made by the caller show up in this object.
     */
    public SparseArray<Integer> getFirstReadmark() {
        return firstReadmark;
    }

    public void setFirstReadmark(SparseArray<Integer> firstReadmark) {
        this.firstReadmark = firstReadmark;
    }

    public String getSecondReadmarkStr() {
        return secondReadmarkStr;
    }

    public void setSecondReadmarkStr(String secondReadmarkStr) {
        this.secondReadmarkStr = secondReadmarkStr;
    }

    /**
     * Same as the first read mark: the live SparseArray is returned, and it is null until
     * setSecondReadmark is called.
     */
    public SparseArray<Integer> getSecondReadmark() {
        return secondReadmark;
    }

    public void setSecondReadmark(SparseArray<Integer> secondReadmark) {
        this.secondReadmark = secondReadmark;
    }

    public String getLastsign() {
        return lastsign;
    }

    public void setLastsign(String lastsign) {
        this.lastsign = lastsign;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPushId() {
        return pushId;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

    public String getLasttraintime() {
        return lasttraintime;
    }

    public void setLasttraintime(String lasttraintime) {
        this.lasttraintime = lasttraintime;
    }

    public String getLasttrainrecord() {
        return lasttrainrecord;
    }

    public void setLasttrainrecord(String lasttrainrecord) {
        this.lasttrainrecord = lasttrainrecord;
    }

    /**
     * Includes every field; String values are wrapped in single quotes and print as null when
     * unset, while both SparseArray fields are appended through their own toString.
     */
    @Override
    public String toString() {
        return "ReadMarkVo{" +
                "id=" + id +
                ", pushId=" + pushId +
                ", firstReadmarkStr='" + firstReadmarkStr + '\'' +
                ", firstReadmark=" + firstReadmark +
                ", secondReadmarkStr='" + secondReadmarkStr + '\'' +
                ", secondReadmark=" + secondReadmark +
                ", lastsign='" + lastsign + '\'' +
                ", lasttime='" + lasttime + '\'' +
                ", lasttrainrecord='" + lasttrainrecord + '\'' +
                ", lasttraintime='" + lasttraintime + '\'' +
                ", level=" + level +
                ", point=" + point +
                ", isRead=" + isRead +
                ", type=" + type +
                '}';
    }
}
