/*
 * Holds one medical record as public fields, Serializable with a fixed serialVersionUID that is
 * part of its stored form.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;
import java.util.List;

public class MedicalRecord implements Serializable {

    private static final long serialVersionUID = -6284571319898993612L;
    public String id;
    public String medicalHospital;
    public String treatTime;
    public String diseaseDescription;
    public String drug_record;
    /**
     * Starts as an empty array rather than null, so a loop over it works before anything is set.
     */
    public String[] attachmentImgs = new String[]{};
    public String remarks;
    public String ctime;

    public String creator;

    /**
     * No default, so it stays null until assigned.
     */
    public List<PatientLabel> labels;


}
