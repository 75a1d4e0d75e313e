/*
 * Serializable holder for one service patient record as public fields with no defaults besides
 * Java's own.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ServicePatientVo implements Serializable {
    public String realname;
    public String mobile;
    public String gender;
    public String birthday;
    public String idcard;
    public int  fid;
    public int uid;
    public int familymark;
    public int idcardtype;
    public String provinceid;
    public String cityid;
    public String diseasename;
    public String discasedesc;
    public String avatar;
    /**
     * Stored as a String here, unlike the int ischild in PatientInfo, so moving the value between
     * the two needs a conversion.
     */
    public String ischild;
    /**
     * List of String entries, null until assigned.
     */
    public ArrayList<String> discaseimg;
    public int age;
    public String type;
    public String contacts_name;
    public String contacts_mobile;
    public boolean isFixSelecte;
}
