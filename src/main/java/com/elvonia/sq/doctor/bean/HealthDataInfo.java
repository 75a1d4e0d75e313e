/*
 * Holds one record of health data as plain fields read and written through getters and setters,
 * with no logic or checks of its own. The blood pressure values sit in the nested
 * BloodPressureBean, which the record reaches through a single field rather than holding them
 * inline. Every field starts as null, or 0 for the int type, until its setter is called, and
 * nothing ties the fields to each other.
 */
package com.elvonia.sq.doctor.bean;

public class HealthDataInfo {

    private String inspect_total_id;

    private String id;
    private int type;// 类型

    private String realname;

    private String add_uid;

    /**
     * Kept as text like the other values here, so any numeric use needs parsing by the caller, who
     * must also allow for null.
     */
    private String blood_sugar_target;

    /**
     * Null until setBlood_pressure is called, so code reading the nested values must check for
     * null first.
     */
    private BloodPressureBean blood_pressure;

    private String h5_url;

    public String getInspect_total_id() {
        return inspect_total_id;
    }

    public void setInspect_total_id(String inspect_total_id) {
        this.inspect_total_id = inspect_total_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAdd_uid() {
        return add_uid;
    }

    public void setAdd_uid(String add_uid) {
        this.add_uid = add_uid;
    }

    public String getBlood_sugar_target() {
        return blood_sugar_target;
    }

    public void setBlood_sugar_target(String blood_sugar_target) {
        this.blood_sugar_target = blood_sugar_target;
    }

    public BloodPressureBean getBlood_pressure() {
        return blood_pressure;
    }

    public void setBlood_pressure(BloodPressureBean blood_pressure) {
        this.blood_pressure = blood_pressure;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    /**
     * Static, so an instance can be built on its own without an enclosing HealthDataInfo object.
     */
    public static class BloodPressureBean {
        private String sbp_level;
        private String dbp_level;
        private String pr;

        public String getSbp_level() {
            return sbp_level;
        }

        public void setSbp_level(String sbp_level) {
            this.sbp_level = sbp_level;
        }

        public String getDbp_level() {
            return dbp_level;

        }

        public void setDbp_level(String dbp_level) {
            this.dbp_level = dbp_level;
        }

        public String getPr() {
            return pr;
        }

        public void setPr(String pr) {
            this.pr = pr;
        }
    }

}
