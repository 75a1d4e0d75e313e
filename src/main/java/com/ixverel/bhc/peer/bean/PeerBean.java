/*
 * Represents one peer in the contact list in three roles. Gson fills it from JSON keys, ObjectBox
 * stores its non-transient fields, and the list container uses it as a row and, when built with a
 * view type, as the header row. Identity is the globalId, sortLetter picks the letter group, and
 * nameSpell orders peers within a group.
 */
package com.ixverel.bhc.peer.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

/**
 * 单条同道实体类
 *  1、标识唯一性 ：<code> equals(Object obj)</code>
 *  2、排序比较 ：<code> public int compareTo(PeerBean o) </code>
 */

@Entity
public class PeerBean implements Comparable<PeerBean> {

    /**
     * ObjectBox assigns this key on put; 0 marks an object that is not yet stored.
     */
    @Id
    public long _id;

    // 特殊索引值 区别于26个英文字母索引，放在最后一项，统一处理
    public static final String SPECIAL_INDEX = "#";

    // 头像
    @SerializedName("avatarImg")
    public String avatar;

    // 医生姓名
    @SerializedName("doctorName")
    public String name;

    // 所属科室
    @SerializedName("departmentName")
    public String dept;

    // 职称
    @SerializedName("doctorLevel")
    public String level;

    // 医院
    @SerializedName("hospitalName")
    public String hospital;

    // 医生id
    @SerializedName("doctorId")
    public String doctorId;

    // 主键Id
    @SerializedName("globalId")
    public String globalId;

    // 单人的英文名
    @SerializedName("englishDoctorName")
    public String nameSpell;

    // 单人的英文名简写
    @SerializedName("shortEnglishDoctorName")
    public String nameSpellAbbr;

    // 首字母
    @SerializedName("singleEnglishName")
    public String sortLetter;

    // 记录成为朋友的时间
    @SerializedName("friendTime")
    public String friendTime;

    // 同道列表排序号
    @SerializedName("orderNo")
    public String orderNo;

    // 是否可点击
    @Transient
    public boolean isClickable = true;

    // 是否被选中
    @Transient
    public boolean isSelected;

    @SerializedName("weiyiRegisterId")
    public long ixveRelUserId;

    @Transient
    public boolean isExist;

    /**
     * Static, so one unread count is shared by all instances rather than held per peer.
     */
    @Transient
    public static int mPeerAddUnReadNum;

    /**
     * 0 for ordinary rows; PeerFragmentContainer creates a row with 1 as its fixed header.
     */
    @Transient
    public int mViewType ;

    public PeerBean() {
    }

    public PeerBean(int viewType) {
        mViewType = viewType;
    }

    /**
     * 实现 equals 方法以标识单人对象的唯一性，其标识全局 id 一一对应
     * @param obj 被对象比较标志
     * @return true：同一孤品；false：不是同一孤品
     */
    @Override
    public boolean equals(Object obj) {
        // Two beans are the same peer when their globalId strings match, whatever their other
        // fields hold. The container's contains, indexOf and remove calls depend on this.
        if (this == obj) {
            return true;
        } else if (! (obj instanceof PeerBean)) {
            return false;
        }

        PeerBean peerBean = (PeerBean) obj;

        return globalId.equals(peerBean.globalId);
    }


    /**
     * 孤品单人的比较是按照姓名英文名全拼进行比较
     *
     * @param that 需要比较的另外一单人
     * @return 0：同一对象或全拼相同；其余按全拼的字符串比较结果，全拼为空者排在后面，两者皆空时返回 0
     */
    @Override
    public int compareTo(PeerBean that) {

        // A bean with an empty or null nameSpell sorts after one with a spelling. Empty against
        // "li" gives 1 - 0 = 1, "li" against empty gives 0 - 1 = -1, and two empties give 0.
        if (this == that) {
            return 0;
        } else if (TextUtils.isEmpty(this.nameSpell) || TextUtils.isEmpty(that.nameSpell)) {
            return (TextUtils.isEmpty(this.nameSpell) ? 1 : 0) - (TextUtils.isEmpty(that.nameSpell) ? 1 : 0);
        } else {
            // Plain String order, so case matters: "Zhang" sorts before "li".
            return this.nameSpell.compareTo(that.nameSpell);
        }
    }

    @Override
    public String toString() {
        return "PeerBean{" +
                "viewType=" + mViewType +
                ", _id=" + _id +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", dept='" + dept + '\'' +
                ", level='" + level + '\'' +
                ", hospital='" + hospital + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", globalId='" + globalId + '\'' +
                ", nameSpell='" + nameSpell + '\'' +
                ", nameSpellAbbr='" + nameSpellAbbr + '\'' +
                ", sortLetter='" + sortLetter + '\'' +
                ", friendTime='" + friendTime + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", isSelected='" + isSelected + '\'' +
                ", ixveRelUserId=" + ixveRelUserId +
                '}';
    }
}
