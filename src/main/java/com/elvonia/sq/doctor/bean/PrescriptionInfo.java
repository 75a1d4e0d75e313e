/*
 * Describes one medicine line whose amount, name, standard, usage and id are all held as strings
 * through plain getters and setters.
 */
package com.elvonia.sq.doctor.bean;

public class PrescriptionInfo {
    /**
     * medicineAmount is text, so "2" or "2.5" is kept as written; nothing here parses it or
     * attaches a unit.
     */
    private String medicineAmount;
    private String medicineName;
    private String medicineStandard;
    /**
     * medicineUsage is free text stored unchanged, with no structure imposed here.
     */
    private String medicineUsage;
    /**
     * medicineId sits alongside medicineName, and nothing here checks that the two match.
     */
    private String medicineId;

    public String getMedicineAmount() {
        return medicineAmount;
    }

    public void setMedicineAmount(String medicineAmount) {
        this.medicineAmount = medicineAmount;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getMedicineStandard() {
        return medicineStandard;
    }

    public void setMedicineStandard(String medicineStandard) {
        this.medicineStandard = medicineStandard;
    }

    public String getMedicineUsage() {
        return medicineUsage;
    }

    public void setMedicineUsage(String medicineUsage) {
        this.medicineUsage = medicineUsage;
    }

    public String getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }
}
