/*
 * Holds one medicine entry as five strings (drugid, name, specifications, dose, usage), each
 * stored and returned unchanged.
 */
package com.elvonia.sq.doctor.bean;

public class UpMedicineInfo {
    /**
     * dose is free text rather than a number, so values that mix digits and words fit without
     * parsing.
     */
    private String dose;
    private String drugid;
    private String name;
    private String specifications;
    private String usage;

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getDrugid() {
        return drugid;
    }

    public void setDrugid(String drugid) {
        this.drugid = drugid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
