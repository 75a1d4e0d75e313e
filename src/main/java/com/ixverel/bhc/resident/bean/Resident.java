/*
 * Holds the resident summary kept in ObjectBox. ResidentCursor.put writes _id, the eight string
 * fields and sort, but never isHeaderLayout, so that flag is not stored.
 */
package com.ixverel.bhc.resident.bean;

import com.ixverel.bhc.base.utils.BHCIdCardUtils;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

/**
 * desc: 居民基础信息实体
 */

@Entity
public class Resident implements Serializable {

    public long _id;
    //pkid
    public String pkid;
    //户id
    public String fid;
    //身份证号
    public String pid;
    //诊疗卡id
    public String uid;
    //姓名
    public String name;
    //是否签约
    public String isSign;
    //头像（相对路径）
    public String avatar;
    //默认排序
    public int sort;
    public String idcard;
    public boolean isHeaderLayout;


    public Resident() {
    }

    /**
     * Sets only the layout flag and leaves every other field at its default.
     */
    public Resident(boolean isHeaderLayout) {
        this.isHeaderLayout = isHeaderLayout;
    }

    /**
     * Passes idcard to BHCIdCardUtils.getIdentityDisplayStr2 and returns that display form without
     * changing idcard.
     */
    public String getDesensitizeIdcard(){
        return BHCIdCardUtils.getIdentityDisplayStr2(idcard);
    }
}
