/*
 * Represents one patient check-in whose identity is its id alone: equals and hashCode compare only
 * id, so lists and sets treat two reports with the same id as one entry.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportList;

import android.text.TextUtils;

/**
 * 患者报到；同一 id 即同一份报到
 */
public class PatientReport {

    public String id;
    public String pid;
    public String name;
    public String avatar;
    public String seekDate;
    public long weiyiUserId;
    public int status;// 0-待审批,1-同意,2-拒绝,3-系统同意(AI)

    public PatientReport() {
    }

    public PatientReport(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null ids as equal, and hashCode gives 0 for null, so all
        // reports without an id match each other.
        return o instanceof PatientReport && TextUtils.equals(id, ((PatientReport) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
