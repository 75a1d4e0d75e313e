/*
 * Holds a follow-up plan's visit type and its name, two link strings and the is_empty and
 * is_invite int flags, each read and written through plain accessors.
 */
package com.elvonia.sq.doctor.bean;

public class PatientFollowPlanVo {
    /**
     * Both links are stored side by side; nothing here picks one over the other based on is_empty.
     */
    private  String empty_link;
    private  String link;

    public int getVisitstype() {
        return visitstype;
    }

    public void setVisitstype(int visitstype) {
        this.visitstype = visitstype;
    }

    private  int visitstype;

    public String getVisitsTypeName() {
        return visitsTypeName;
    }

    public void setVisitsTypeName(String visitsTypeName) {
        this.visitsTypeName = visitsTypeName;
    }

    private  String visitsTypeName;
    /**
     * Explicit 0 matches the int default, so a fresh instance reads is_empty 0 until it is set.
     */
    private   int   is_empty=0;

    public String getEmpty_link() {
        return empty_link;
    }

    public void setEmpty_link(String empty_link) {
        this.empty_link = empty_link;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }


    public int getIs_empty() {
        return is_empty;
    }

    public void setIs_empty(int is_empty) {
        this.is_empty = is_empty;
    }

    private  int   is_invite;

    public int getIs_invite() {
        return is_invite;
    }

    public void setIs_invite(int is_invite) {
        this.is_invite = is_invite;
    }
}
