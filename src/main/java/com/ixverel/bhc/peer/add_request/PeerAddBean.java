/*
 * Models one incoming friend application parsed from JSON. It adds pinyin name spellings, a paging
 * cursor, a received time and a friend flag to the shared peer fields. The two static converters
 * copy the shared fields between this type and PeerBean, so an accepted application can become a
 * contact entry and a pushed PeerBean can become a list row. Equality rests on globalId alone, and
 * the activity's list lookups rely on that to find, replace or remove a row.
 */
package com.ixverel.bhc.peer.add_request;

import com.google.gson.annotations.SerializedName;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.peer.bean.BasePeerBean;
import com.ixverel.bhc.peer.bean.PeerBean;

public class PeerAddBean extends BasePeerBean {

    /**
     * The friend flag is kept as a string, and only the exact value "1" counts as a friend.
     */
    public static final String IS_FRIEND = "1";//是好友
    public static final String NOT_FRIEND = "0";//非好友

    @SerializedName("englishDoctorName")
    public String nameSpell;
    @SerializedName("shortEnglishDoctorName")
    public String nameSpellAbbr;

    //排序字段
    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("receivedTime")
    public String receivedTime;
    @SerializedName("isReceived")
    public String isFriend;

    public PeerAddBean() {
        super();
    }

    /**
     * Returns false for null or for any value other than IS_FRIEND, so a missing isReceived field
     * shows the row as not yet accepted.
     */
    public boolean getIsFriend() {
        return IS_FRIEND.equals(isFriend);
    }

    public static PeerBean convert2PeerBean(final PeerAddBean addBean, final String orderNo, final String friendTime) {
        PeerBean bean = new PeerBean();
        bean.avatar = addBean.avatar;
        bean.name = addBean.name;
        bean.dept = addBean.dept;
        bean.level = addBean.level;
        bean.hospital = addBean.hospital;
        bean.doctorId = addBean.doctorId;
        bean.globalId = addBean.globalId;
        bean.nameSpell = addBean.nameSpell;
        bean.nameSpellAbbr = addBean.nameSpellAbbr;
        // The sort letter is the upper-cased first character of the spelling, so "zhang" gives
        // "Z"; a blank spelling falls back to "#".
        bean.sortLetter = BHCStringUtils.isBlank(addBean.nameSpell) ? "#" : String.valueOf(addBean.nameSpell.charAt(0)).toUpperCase();
        bean.friendTime = friendTime;
        bean.orderNo = orderNo;
        return bean;
    }

    public static PeerAddBean fromPeerBean(final PeerBean peerBean, final String receivedTime, final boolean isFriend) {
        PeerAddBean bean = new PeerAddBean();
        bean.avatar = peerBean.avatar;
        bean.name = peerBean.name;
        bean.dept = peerBean.dept;
        bean.level = peerBean.level;
        bean.hospital = peerBean.hospital;
        bean.doctorId = peerBean.doctorId;
        bean.globalId = peerBean.globalId;
        bean.nameSpell = peerBean.nameSpell;
        bean.nameSpellAbbr = peerBean.nameSpellAbbr;

        // The cursor comes from the source bean, while receivedTime and the friend flag come from
        // the arguments.
        bean.orderNo = peerBean.orderNo;
        bean.receivedTime = receivedTime;
        bean.isFriend = isFriend ? IS_FRIEND : NOT_FRIEND;
        return bean;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PeerAddBean)) {
            return false;
        }

        PeerAddBean that = (PeerAddBean) obj;
        // Two applications with the same globalId are equal whatever their other fields, which
        // lets list remove, indexOf and contains match a pushed copy against a loaded row.
        return this.globalId.equals(that.globalId);
    }

    @Override
    public String toString() {
        return "{" +
                "\"avatar\":\"" + avatar + '\"' +
                ", \"name\":\"" + name + '\"' +
                ", \"dept\":\"" + dept + '\"' +
                ", \"level\":" + level +
                ", \"hospital\":\"" + hospital + '\"' +
                ", \"doctorId\":\"" + doctorId + '\"' +
                ", \"globalId\":\"" + globalId + '\"' +
                ", \"nameSpell\":\"" + nameSpell + '\"' +
                ", \"nameSpellAbbr\":\"" + nameSpellAbbr + '\"' +
                ", \"orderNo\":\"" + orderNo + '\"' +
                ", \"receivedTime\":\"" + receivedTime + '\"' +
                ", \"isFriend\":" + isFriend +
                '}';
    }
}
