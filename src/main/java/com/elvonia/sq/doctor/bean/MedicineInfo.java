/*
 * Describes one medicine by drugid, drugname, companyname, dose, unit and usage, plus a selection
 * flag.
 */
package com.elvonia.sq.doctor.bean;

public class MedicineInfo {
    private String companyname;
    private String dose;
    private String drugid;
    private String drugname;
    private String unit;
    private String usage;
    /**
     * Public with no accessor, so code reads and sets it directly; it starts false.
     */
    public boolean isSelect;

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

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

    public String getDrugname() {
        return drugname;
    }

    public void setDrugname(String drugname) {
        this.drugname = drugname;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
