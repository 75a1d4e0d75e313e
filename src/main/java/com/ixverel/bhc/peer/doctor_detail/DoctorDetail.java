/*
 * Holds one doctor's detail as parsed from the server response. It adds two checks on top of the
 * fields: whether the doctor is already a friend, and whether a chat can be started.
 */
package com.ixverel.bhc.peer.doctor_detail;

import com.google.gson.annotations.SerializedName;
import com.ixverel.bhc.peer.bean.BasePeerBean;

/**
 * @Describe 医生详情
 */
public class DoctorDetail extends BasePeerBean {
    /**是好友**/
    public static final String IS_FRIEND = "1";
    /**不是好友**/
    public static final String NOT_FRIEND = "0";

    /**
     * 对应接口返回的 weiyiRegisterId，聊天用的用户id
     */
    @SerializedName("weiyiRegisterId")
    public long ixveRelUserId;

    /**医生姓名拼音**/
    @SerializedName("englishDoctorName")
    public String nameSpell;

    /**简拼**/
    @SerializedName("shortEnglishDoctorName")
    public String nameSpellAbbr;

    /**排序依据拼音首字母**/
    @SerializedName("singleEnglishName")
    public String sortLetter;

    /**个人擅长**/
    @SerializedName("personalGoodAt")
    public String specialty;

    /**个人简介**/
    @SerializedName("personalProfile")
    public String intro;

    /**个人成就**/
    @SerializedName("personalAchievement")
    public String achieve;

    /**
     * 是否是好友，1=是，0==否
     */
    public String isFriend;

    /**
     * 是否是好友
     */
    public boolean getIsFriend(){
        // Only the exact string "1" counts as a friend. A value of "0", an empty string, any other
        // text or null all give false, because the constant is the receiver of equals.
        boolean isFriend = IS_FRIEND.equals(this.isFriend);
        return isFriend;
    }

    /**
     * 判断是否可以发聊天
     * 判断userId是否合法，为0时不合法
     * @return true时可发聊天，否则不能发聊
     */
    public boolean isIxveRelUserIdLegal() {
        // A chat id of 0 means there is no usable chat user. A long field that is never filled
        // keeps its default of 0, so it also fails this check.
        boolean legal = (ixveRelUserId != 0);
        return legal;
    }

}
