/*
 * Describes one vaccination record for a person: vaccine ids and name, expected and actual
 * inoculation times, reminder settings, overdue and status values, the person's name and avatar,
 * and cost. Every field is public and also has a getter and setter, and both routes read and write
 * the same field. Instances are what VaccineExpandModel groups in its list. Because every field is
 * a String, Java serialization never fails on a field's type.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * renaming a field changes it, and copies serialized earlier then fail to read.
 */
public class VaccineRecordModel implements Serializable{
    /**
     * The id-like fields fuid, vid, fid, id and vaccine_id are stored independently, and nothing
     * in this class links one to another.
     */
    public String fuid;
    public String vid;
    public String fid;
    public String is_remind;
    public String ctime;
    /**
     * expect_ino_time, actual_ino_time, overdue, ino_status, prevention_disease, age_string and
     * cost share names with fields of VaccineModleBean.VaccineRecordBean. The two are separate
     * types with no common base, so values move between them only by explicit assignment.
     */
    public String expect_ino_time;
    public String dateline;
    public String actual_ino_time;
    public String realName;
    public String vaccine_name;
    public String vaccine_id;
    public String fid_avatar;
    /**
     * remind_time and remind_title sit beside is_remind as plain strings; nothing here checks that
     * they agree with it.
     */
    public String remind_time;
    public String remind_title;
    public String overdue;
    public String id;
    public String type;
    public String ino_status;
    public String prevention_disease;
    public String age_string;
    public String cost;

    /**
     * The accessors add nothing over the public fields: a setter call and a direct assignment have
     * the same effect, and a getter returns null for any field not yet set.
     */
    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(String is_remind) {
        this.is_remind = is_remind;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getExpect_ino_time() {
        return expect_ino_time;
    }

    public void setExpect_ino_time(String expect_ino_time) {
        this.expect_ino_time = expect_ino_time;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getActual_ino_time() {
        return actual_ino_time;
    }

    public void setActual_ino_time(String actual_ino_time) {
        this.actual_ino_time = actual_ino_time;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getVaccine_name() {
        return vaccine_name;
    }

    public void setVaccine_name(String vaccine_name) {
        this.vaccine_name = vaccine_name;
    }

    public String getVaccine_id() {
        return vaccine_id;
    }

    public void setVaccine_id(String vaccine_id) {
        this.vaccine_id = vaccine_id;
    }

    public String getFid_avatar() {
        return fid_avatar;
    }

    public void setFid_avatar(String fid_avatar) {
        this.fid_avatar = fid_avatar;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    public String getRemind_title() {
        return remind_title;
    }

    public void setRemind_title(String remind_title) {
        this.remind_title = remind_title;
    }

    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIno_status() {
        return ino_status;
    }

    public void setIno_status(String ino_status) {
        this.ino_status = ino_status;
    }

    public String getPrevention_disease() {
        return prevention_disease;
    }

    public void setPrevention_disease(String prevention_disease) {
        this.prevention_disease = prevention_disease;
    }

    public String getAge_string() {
        return age_string;
    }

    public void setAge_string(String age_string) {
        this.age_string = age_string;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    @Override
    public String toString() {
        // Prints all twenty-one fields in declaration order, each in single quotes, with unset
        // fields shown as 'null'. A record with only vaccine_name set to "A" prints
        // VaccineRecordModel{fuid='null', …, vaccine_name='A', …, cost='null'}.
        return "VaccineRecordModel{" +
                "fuid='" + fuid + '\'' +
                ", vid='" + vid + '\'' +
                ", fid='" + fid + '\'' +
                ", is_remind='" + is_remind + '\'' +
                ", ctime='" + ctime + '\'' +
                ", expect_ino_time='" + expect_ino_time + '\'' +
                ", dateline='" + dateline + '\'' +
                ", actual_ino_time='" + actual_ino_time + '\'' +
                ", realName='" + realName + '\'' +
                ", vaccine_name='" + vaccine_name + '\'' +
                ", vaccine_id='" + vaccine_id + '\'' +
                ", fid_avatar='" + fid_avatar + '\'' +
                ", remind_time='" + remind_time + '\'' +
                ", remind_title='" + remind_title + '\'' +
                ", overdue='" + overdue + '\'' +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", ino_status='" + ino_status + '\'' +
                ", prevention_disease='" + prevention_disease + '\'' +
                ", age_string='" + age_string + '\'' +
                ", cost='" + cost + '\'' +
                '}';
    }
}
