/*
 * Holds one detailed record that joins doctor details (name, avatar, hospital, department, level
 * name, specialty, a tag list) with a user's id, name and avatar. It also carries the visit date
 * and time, a cost, remarks with a font colour string, and several int codes. It is Serializable,
 * so an instance can be written whole through Java object streams, including its doctor_tags list.
 * Every field goes through a plain getter/setter pair with no checks.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field changes it, and instances serialized before the change then fail to read
 * back with InvalidClassException.
 */
public class TransferRecordDetailVo implements Serializable {
    private String assist_doctor;
    private String block_title;
    /**
     * cost is text, not a number; parse it before any arithmetic.
     */
    private String cost;
    private String doctor_avatar;
    private String doctor_department;
    private String doctor_hospital;
    private String doctor_id;
    private String doctor_level_name;
    private String doctor_name;
    private String doctor_specialty;
    /**
     * Declared as ArrayList rather than List, so setDoctor_tags accepts only ArrayList instances.
     * When an instance is serialized, each SysTags element is written too, and any element that is
     * not serializable makes writeObject throw NotSerializableException.
     */
    private ArrayList<SysTags> doctor_tags;
    /**
     * problem_id, status, user_id, module_type and user_type are ints that read 0 until set, while
     * the String fields read null.
     */
    private int problem_id;
    private String remarks;
    private String remarks_font_color;
    private String service_department;
    /**
     * status here is only an int code. TransferRecordVo carries a statusName string beside its int
     * status, but this class has no such pairing.
     */
    private int status;
    private String user_avatar;
    private int user_id;
    private String user_name;
    /**
     * visit_date and visit_time are two separate strings; combining them into one moment is left
     * to whoever reads this object.
     */
    private String visit_date;
    private String visit_time;
    private int module_type;
    private int user_type;

    public String getAssist_doctor() {
        return assist_doctor;
    }

    public void setAssist_doctor(String assist_doctor) {
        this.assist_doctor = assist_doctor;
    }

    public String getBlock_title() {
        return block_title;
    }

    public void setBlock_title(String block_title) {
        this.block_title = block_title;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getDoctor_avatar() {
        return doctor_avatar;
    }

    public void setDoctor_avatar(String doctor_avatar) {
        this.doctor_avatar = doctor_avatar;
    }

    public String getDoctor_department() {
        return doctor_department;
    }

    public void setDoctor_department(String doctor_department) {
        this.doctor_department = doctor_department;
    }

    public String getDoctor_hospital() {
        return doctor_hospital;
    }

    public void setDoctor_hospital(String doctor_hospital) {
        this.doctor_hospital = doctor_hospital;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_level_name() {
        return doctor_level_name;
    }

    public void setDoctor_level_name(String doctor_level_name) {
        this.doctor_level_name = doctor_level_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_specialty() {
        return doctor_specialty;
    }

    public void setDoctor_specialty(String doctor_specialty) {
        this.doctor_specialty = doctor_specialty;
    }

    public ArrayList<SysTags> getDoctor_tags() {
        return doctor_tags;
    }

    public void setDoctor_tags(ArrayList<SysTags> doctor_tags) {
        this.doctor_tags = doctor_tags;
    }

    public int getProblem_id() {
        return problem_id;
    }

    public void setProblem_id(int problem_id) {
        this.problem_id = problem_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks_font_color() {
        return remarks_font_color;
    }

    public void setRemarks_font_color(String remarks_font_color) {
        this.remarks_font_color = remarks_font_color;
    }

    public String getService_department() {
        return service_department;
    }

    public void setService_department(String service_department) {
        this.service_department = service_department;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getVisit_date() {
        return visit_date;
    }

    public void setVisit_date(String visit_date) {
        this.visit_date = visit_date;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    public int getModule_type() {
        return module_type;
    }

    public void setModule_type(int module_type) {
        this.module_type = module_type;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
