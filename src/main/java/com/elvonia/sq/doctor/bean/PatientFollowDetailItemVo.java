/*
 * Holds one follow-up detail entry: doctor display fields, a detection date and visit type as
 * strings, and a url, with plain accessors and a toString. No value is parsed or checked, so dates
 * and type codes stay in whatever text form they were set with.
 */
package com.elvonia.sq.doctor.bean;

public class PatientFollowDetailItemVo {
  private  String doctorname;
  private  String department_name;
  private  String avatar_url;
  private  String detectDate;
  private  String visitsTypeName;
  /**
   * visitsType and visitsTypeName are independent strings; setting one leaves the other unchanged.
   */
  private  String visitsType;
  private  String doctoruid;
  private  String url;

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

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getDetectDate() {
        return detectDate;
    }

    public void setDetectDate(String detectDate) {
        this.detectDate = detectDate;
    }

    public String getVisitsTypeName() {
        return visitsTypeName;
    }

    public void setVisitsTypeName(String visitsTypeName) {
        this.visitsTypeName = visitsTypeName;
    }

    public String getVisitsType() {
        return visitsType;
    }

    public void setVisitsType(String visitsType) {
        this.visitsType = visitsType;
    }

    public String getDoctoruid() {
        return doctoruid;
    }

    public void setDoctoruid(String doctoruid) {
        this.doctoruid = doctoruid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Builds a one-line dump with each field in single quotes. A null field appears as 'null'
     * because string concatenation renders null as that text, e.g. doctorname='null'.
     */
    @Override
    public String toString() {
        return "PatientFollowDetailItemVo{" +
                "doctorname='" + doctorname + '\'' +
                ", department_name='" + department_name + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", detectDate='" + detectDate + '\'' +
                ", visitsTypeName='" + visitsTypeName + '\'' +
                ", visitsType='" + visitsType + '\'' +
                ", doctoruid='" + doctoruid + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
