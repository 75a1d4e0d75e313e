/*
 * Holds one tag's name, count, id, creator, creation time, type and click state. It implements
 * Serializable, so instances can go through Java object serialization.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

public class SysTags implements Serializable {
    /**
     * isHave is an int that is 0 until set, not a boolean.
     */
    private int isHave;
    private String name;
    private int num;
    private String tid;
    /**
     * click is reached through two accessor pairs, isClick/setClick and getIsClick/setIsClick.
     * Both pairs read and write this same field, so either pair sees changes made through the
     * other.
     */
    private boolean click;
    private String creatorid;
    private String ctime;
    private String type;

    public int getIsHave() {
        return isHave;
    }

    public void setIsHave(int isHave) {
        this.isHave = isHave;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getCreatorid() {
        return creatorid;
    }

    public void setCreatorid(String creatorid) {
        this.creatorid = creatorid;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public boolean getIsClick() {
        return click;
    }

    public void setIsClick(boolean isClick) {
        this.click = isClick;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
