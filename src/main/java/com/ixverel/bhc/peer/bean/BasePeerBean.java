/*
 * Carries a peer doctor's display fields, each filled by Gson from the JSON key named in its
 * SerializedName annotation; PeerBean repeats the same seven fields with the same keys.
 */
package com.ixverel.bhc.peer.bean;

import com.google.gson.annotations.SerializedName;

public class BasePeerBean {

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
}
