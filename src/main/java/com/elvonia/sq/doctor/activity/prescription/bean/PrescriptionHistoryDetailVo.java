/*
 * Carries one prescription history record: its key, an integer status, the issue time kept as a
 * string, and the patient's info object. Values go in and out only through plain setters and
 * getters with no checks, and toString joins all four fields into one line.
 */
package com.elvonia.sq.doctor.activity.prescription.bean;

import com.elvonia.sq.doctor.bean.PrescriptionPatientInfoDetailVo;

public class PrescriptionHistoryDetailVo {
    /**
     * 处方密钥
     */
    private String prescriptionKey;
    /**
     * 处方状态
     */
    private int prescriptionStatus;
    /**
     * 处方开具时间
     */
    private String prescriptionTime;
    /**
     * 就诊人信息
     */
    private PrescriptionPatientInfoDetailVo patientInfo;

    public String getPrescriptionKey() {
        return prescriptionKey;
    }

    public void setPrescriptionKey(String prescriptionKey) {
        this.prescriptionKey = prescriptionKey;
    }

    /**
     * Returns 0 when the status was never set, since the field is a primitive int.
     */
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
     * The patient info is appended through its own toString, and any null reference prints as the
     * text null.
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
