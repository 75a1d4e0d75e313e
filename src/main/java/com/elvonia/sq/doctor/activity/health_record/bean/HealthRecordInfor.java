package com.elvonia.sq.doctor.activity.health_record.bean;

/**
 * Public mutable fields with no checks; numbers stay 0, strings null and hasinvited false until
 * set.
 */
public class HealthRecordInfor {
    public String realname;
    public String disease;
    public String fid;
    public String uid;
    public String elvonia_uid;
    public int age;           // 用户年龄
    public String gender;       // 用户性别
    public String crowd_type;   // 人群类型
    public String record_id; // 医生签约记录id
    public String doctorName;
    public String is_elvonia;//是否是安号用户
    public String h5_url;//签约页面链接
    public String h5_url_new;//签约新页面
    public String sign_time;//签约时间
    public String avatar;//用户头像
    public String invited;//1已填写邀请码，0没有填写邀请码
    /**
     * Not derived from invited in this class, so whoever fills the bean must set it.
     */
    public boolean hasinvited = false;//是否填写了邀请码（后面本地处理）
    public int doctorNameState;//是否填写了医生姓名
    public String pid;

    @Override
    public String toString() {
        // Lists every field except doctorNameState, so that value never shows up in this string.
        return "HealthRecordInfor{" +
                "realname='" + realname + '\'' +
                ", disease='" + disease + '\'' +
                ", fid='" + fid + '\'' +
                ", uid='" + uid + '\'' +
                ", elvonia_uid='" + elvonia_uid + '\'' +
                ", age=" + age +
                ", gender='" + gender + '\'' +
                ", crowd_type='" + crowd_type + '\'' +
                ", record_id='" + record_id + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", is_elvonia='" + is_elvonia + '\'' +
                ", h5_url='" + h5_url + '\'' +
                ", h5_url_new='" + h5_url_new + '\'' +
                ", sign_time='" + sign_time + '\'' +
                ", avatar='" + avatar + '\'' +
                ", invited='" + invited + '\'' +
                ", hasinvited=" + hasinvited +
                ", pid='" + pid + '\'' +
                '}';
    }
}
