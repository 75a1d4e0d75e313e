/*
 * Doctor profile with public fields and Java serialization. A protected constructor rebuilds the
 * profile from an android Parcel. isSelect and expertDoctorType hold local list state, not profile
 * data.
 */
package com.elvonia.sq.doctor.bean;

import android.os.Parcel;

import java.io.Serializable;
import java.util.List;

public class ExpertVo implements Serializable {
    public String doctoruid;
    public String hospital_id;
    public String kzj_department_id;
    public String kzj_department_name;
    public String expert_level;
    public String doctorname;
    public String authentication_status;
    public String is_sign;
    public String avatar;
    public String hospital_name;
    public String doctor_level;
    public String department_name;
    public String work_start_time;
    public int service_number;
    public String isrecommend;
    public String recommendsort;
    public int work_years;
    public String doctor_level_name;
    public String description;
    public String specialty;
    public String achievement;
    /**
     * With Java serialization, each PatientLabel in this list must also be Serializable for the
     * object to be written.
     */
    public List<PatientLabel> tags;

    public boolean isSelect;
    /**
     * Starts at 0 for every instance, because neither constructor sets it.
     */
    public int expertDoctorType=0;

    public ExpertVo(){

    }


    /**
     * Reads values in one fixed order: strings, an int for service_number, more strings, an int
     * for work_years, more strings, then a byte for isSelect. The writer must use the same order
     * and types, or every later field is shifted. tags and expertDoctorType are not read, so tags
     * stays null and expertDoctorType stays 0. Being protected, it can only be reached from this
     * package or from subclasses.
     */
    protected ExpertVo(Parcel in) {
        doctoruid = in.readString();
        hospital_id = in.readString();
        kzj_department_id = in.readString();
        kzj_department_name = in.readString();
        expert_level = in.readString();
        doctorname = in.readString();
        authentication_status = in.readString();
        is_sign = in.readString();
        avatar = in.readString();
        hospital_name = in.readString();
        doctor_level = in.readString();
        department_name = in.readString();
        work_start_time = in.readString();
        service_number = in.readInt();
        isrecommend = in.readString();
        recommendsort = in.readString();
        work_years = in.readInt();
        doctor_level_name = in.readString();
        description = in.readString();
        specialty = in.readString();
        achievement = in.readString();
        // Any non-zero byte gives true; for example 1 gives true and 0 gives false.
        isSelect = in.readByte() != 0;
    }

}
