/*
 * Holds one patient row for the patient list: id, display name, avatar and diagnosis text, set
 * field by field or all at once.
 */
package com.ixverel.bhc.resident.myPatient.patientList;

public class PatientInfo {
    /**
     * Sent as the "pid" extra when this row is tapped in the list.
     */
    public String pid;
    public String name;
    public String avatar;
    public String diagnosisResult;

    public PatientInfo() {
    }

    public PatientInfo(String pid, String name, String avatar, String diagnosisResult) {
        this.pid = pid;
        this.name = name;
        this.avatar = avatar;
        this.diagnosisResult = diagnosisResult;
    }
}
