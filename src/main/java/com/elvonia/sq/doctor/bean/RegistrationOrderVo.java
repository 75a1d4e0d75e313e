/*
 * Holds one registration order as public String fields only. All of them start null except
 * time_zone_type, which starts as "".
 */
package com.elvonia.sq.doctor.bean;

public class RegistrationOrderVo {
    public String ah_user_id;
    public String ah_user_name;
    public String ah_user_type;
    public String ah_family_id;
    public String ah_family_name;
    public String ah_doctor_id;
    public String ah_doctor_name;

    public String wy_order_id;
    public String wy_cost;
    public String wy_hosp_id;
    public String wy_hosp_name;
    public String wy_major_dept_id;
    public String wy_major_dept_name;
    public String wy_minor_dept_id;
    public String wy_minor_dept_name;
    public String wy_doctor_id;
    public String wy_doctor_name;
    public String wy_visiting_time;
    public String wy_talriro_doctor_name;
    public String wy_talriro_time;

    public String id;
    public String order_status;
    public String created_at;
    public String time_zone;
    /**
     * The only field with an initial value; the others start null.
     */
    public String time_zone_type = "";

}
