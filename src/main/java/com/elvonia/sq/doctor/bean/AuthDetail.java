/*
 * Detail of a submitted credential review. Most items come as three fields: the value, an int
 * _pass flag and a String _tips text. All fields are public, with no accessors or checks.
 */
package com.elvonia.sq.doctor.bean;

/**
 * 功能：认证之后的详情
 */
public class AuthDetail {

    public int status;
    public String doctorname;
    public int doctorname_pass;
    public String doctorname_tips;
    public String department_name;
    public int department_name_pass;
    public String department_name_tips;
    public String hospital_name;
    public int hospital_name_pass;
    public String hospital_name_tips;
    public int doctor_level;
    public int doctor_level_pass;
    public String doctor_level_tips;
    /**
     * A boxed Long, so it stays null when absent, while the int fields default to 0.
     */
    public Long working_time;
    public int working_time_pass;
    public String working_time_tips;
    public String certification_number;
    public int certification_number_pass;
    public String certification_number_tips;
    public String certification_photo;
    public int certification_photo_pass;
    public String certification_photo_tips;
    public String avatar;
    public int avatar_pass;
    public String avatar_tips;
    public String department_phone;
    public int department_phone_pass;
    public String department_phone_tips;
    /**
     * Unlike its neighbours, this value has no _pass or _tips companion.
     */
    public String creadit_card;
    public String doctor_elesign_img;
    public int doctor_elesign_img_pass;
    public String doctor_elesign_img_tips;
}
