/*
 * Holds one prescription history entry: a key, an int status, a time string and a nested patient
 * detail object, all behind getters and setters. toString prints every field for logging.
 */
package com.elvonia.sq.doctor.bean;

public class PrescriptionHistoryDetailVo {
    private String prescriptionKey;
    private int prescriptionStatus;
    private String prescriptionTime;
    private PrescriptionPatientInfoDetailVo patientInfo;

    public String getPrescriptionKey() {
        return prescriptionKey;
    }

    public void setPrescriptionKey(String prescriptionKey) {
        this.prescriptionKey = prescriptionKey;
    }

    public int getPrescriptionStatus() {
        return prescriptionStatus;
    }

    public void setPrescriptionStatus(int prescriptionStatus) {
        this.prescriptionStatus = prescriptionStatus;
    }

    public String getPrescriptionTime() {
        return prescriptionTime;
    }

    public void setPrescriptionTime(String prescriptionTime) {
        this.prescriptionTime = prescriptionTime;
    }

    public PrescriptionPatientInfoDetailVo getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(PrescriptionPatientInfoDetailVo patientInfo) {
        this.patientInfo = patientInfo;
    }

    /**
     * String fields are wrapped in single quotes and a null prints as null; patientInfo is
     * appended through its own toString, for example ", patientInfo=null" when it is unset.
     */
    @Override
    public String toString() {
        return "PrescriptionHistoryDetailVo{" +
                "prescriptionKey='" + prescriptionKey + '\'' +
                ", prescriptionStatus=" + prescriptionStatus +
                ", prescriptionTime='" + prescriptionTime + '\'' +
                ", patientInfo=" + patientInfo +
                '}';
    }
}
