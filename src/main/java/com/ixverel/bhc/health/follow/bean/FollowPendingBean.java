package com.ixverel.bhc.health.follow.bean;

/**
 * One resident waiting for a follow-up visit or for its confirmation, a row of the pending list.
 */
public class FollowPendingBean {
    public String pid;
    public String name;
    public String gender;
    public String age;
    public String crowd_type;
    public String disease;
    public String visitType;
    public String visitstype;
    public String confirm_link;

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getCrowd_type() {
        return crowd_type;
    }

    public String getDisease() {
        return disease;
    }

    public String getVisitType() {
        return visitType;
    }

    public String getConfirm_link() {
        return confirm_link;
    }
}
