/*
 * Holds one row of the second follow list in private fields, each with a getter and setter that
 * store values unchanged and unchecked. Fields are declared in scattered places between the
 * accessors, which Java allows, and each accessor pair touches only its own field. String fields
 * stay null and the four int fields stay 0 until set.
 */
package com.ixverel.bhc.health.follow.bean;

public class FollowSecondListBean {

    private String pid;
    private String id;
    /**
     * Kept as a string, like pid and id, so any numeric form is left to the caller.
     */
    private String follow_up_visits_id;
    /**
     * visitstype is a string here, unlike the int visitstype in FollowSendListBean, so the two
     * cannot be compared without conversion.
     */
    private String visitstype;
    private String creator;
    private String doctoruid;
    private String visitsTypeName;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String url;
    private String detectDate;
    /**
     * start_time and creat_time are ints while detectDate is a string, so the bean carries times
     * in two different forms.
     */
    private int start_time;
    private int creat_time;
    private String doctorname;

    public String getFollow_up_visits_id() {
        return follow_up_visits_id;
    }

    public void setFollow_up_visits_id(String follow_up_visits_id) {
        this.follow_up_visits_id = follow_up_visits_id;
    }

    public String getVisitstype() {
        return visitstype;
    }

    public void setVisitstype(String visitstype) {
        this.visitstype = visitstype;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getDoctoruid() {
        return doctoruid;
    }

    public void setDoctoruid(String doctoruid) {
        this.doctoruid = doctoruid;
    }

    public String getVisitsTypeName() {
        return visitsTypeName;
    }

    public void setVisitsTypeName(String visitsTypeName) {
        this.visitsTypeName = visitsTypeName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDetectDate() {
        return detectDate;
    }

    public void setDetectDate(String detectDate) {
        this.detectDate = detectDate;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(int creat_time) {
        this.creat_time = creat_time;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    /**
     * Declared after its accessors; placement does not matter, since a field is visible throughout
     * its class.
     */
    private String department_name;

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    /**
     * Same pattern as department_name: the field is declared below its getter and setter.
     */
    private String avatar_url;


    public int getService_attestation_status() {
        return service_attestation_status;
    }

    public void setService_attestation_status(int service_attestation_status) {
        this.service_attestation_status = service_attestation_status;
    }

    public int getService_authentication_status() {
        return service_authentication_status;
    }

    public void setService_authentication_status(int service_authentication_status) {
        this.service_authentication_status = service_authentication_status;
    }

    /**
     * Both status fields are ints that read 0 when the data never set them.
     */
    private int service_attestation_status;
    private int service_authentication_status;

}
