/*
 * Holds one outpatient visit entry, with doctor, user and visit values exposed as public fields
 * that code reads and writes directly; only status also has a getter.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;
import java.util.List;

public class OutPatient {
    /**
     * getStatus returns this same public field, so a direct write to status is what the getter
     * then reports.
     */
    public int status;
    public String block_title;
    public String doctor_avatar;
    public String doctor_department;
    public String doctor_hospital;
    public String doctor_id;
    public String doctor_level_name;
    public String doctor_name;
    public String doctor_specialty;
    /**
     * listTags starts null and no list is created here, so readers check for null before
     * iterating.
     */
    public ArrayList<SysTags> listTags;
    public String remarks;
    public String remarks_font_color;
    public String user_avatar;
    public int user_id;
    public String user_mobile;
    public String user_name;
    public int user_type;
    public String visit_date;
    public String visit_time;

    public int getStatus() {
        return status;
    }
}
