/*
 * Holds the data for one record as public fields with no accessors, plus a toString that prints
 * them for logging.
 */
package com.elvonia.sq.doctor.bean;

/**
 * 签约记录
 */
public class HealthRecordInfor {

    public String realname;
    public String disease;
    public String fid;
    public String uid;
    public String elvonia_uid;
    /**
     * An int, so a missing age reads as 0 rather than null.
     */
    public int age;
    public String gender;
    public String crowd_type;//人群标签
    public String record_id;

    public String doctorName;

    public String is_elvonia;
    public String h5_url;

    public String h5_url_new;

    public String sign_time;
    public String avatar;

    public String invited;
    /**
     * Starts false and is separate from the invited string; it does not follow invited and is left
     * out of toString.
     */
    public boolean hasinvited = false;

    @Override
    public String toString() {
        // Each string field is printed in single quotes, so a null shows as 'null'; age is printed
        // bare.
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
                '}';
    }
}
