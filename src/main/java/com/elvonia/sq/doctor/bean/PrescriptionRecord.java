/*
 * Holds one record's date, diagnose text, doctorname and id, all as strings with plain getters and
 * setters.
 */
package com.elvonia.sq.doctor.bean;

public class PrescriptionRecord {
    /**
     * date is not parsed, so any ordering by it compares text, where "9" sorts after "10".
     */
    private String date;
    private String diagnose;
    private String doctorname;
    private String id;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(String diagnose) {
        this.diagnose = diagnose;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
