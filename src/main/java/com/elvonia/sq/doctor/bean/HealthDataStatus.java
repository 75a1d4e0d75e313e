/*
 * Carries the display and level values for one kind of health measurement: a title and unit, int
 * normal, low, high and serious values with a text string for each, int max, average and min
 * values for sbp and dbp, and float min, average and max. Every field is public and also has a
 * getter and setter, so callers may use either route and both see the same state. It implements
 * Serializable, and every field is a primitive or a String, so an instance can be written out
 * whole.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

public class HealthDataStatus implements Serializable {

    public String title;
    public String unit;

    //共同配置项目
    public int normal;
    public int low;
    public int high;
    /**
     * These strings are stored apart from the int fields above; setting normal does not change
     * normal_presure, so whoever builds the object must fill both.
     */
    public String low_presure;
    public String normal_presure;
    public String high_presure;
    public String status_name;

    //血压配置(其余项目共用 status_name normal low high)
    public int sbp_max;
    public int sbp_avg;
    public int sbp_min;
    public int dbp_max;
    public int dbp_avg;
    public int dbp_min;
    /**
     * Separate labels for the sbp and dbp sides, held alongside the shared status_name; setting
     * one leaves the others unchanged.
     */
    public String sbp_status_name;
    public String dbp_status_name;
    /**
     * Declared in the blood pressure group but used through the same plain getter and setter as
     * normal, low and high.
     */
    public int serious;

    public String serious_presure;

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getSerious() {
        return serious;
    }

    public void setSerious(int serious) {
        this.serious = serious;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }


    public String getLow_presure() {
        return low_presure;
    }

    public void setLow_presure(String low_presure) {
        this.low_presure = low_presure;
    }

    public String getNormal_presure() {
        return normal_presure;
    }

    public void setNormal_presure(String normal_presure) {
        this.normal_presure = normal_presure;
    }

    public String getHigh_presure() {
        return high_presure;
    }

    public void setHigh_presure(String high_presure) {
        this.high_presure = high_presure;
    }

    public String getSerious_presure() {
        return serious_presure;
    }

    public void setSerious_presure(String serious_presure) {
        this.serious_presure = serious_presure;
    }

    public String getSbp_status_name() {
        return sbp_status_name;
    }

    public void setSbp_status_name(String sbp_status_name) {
        this.sbp_status_name = sbp_status_name;
    }

    public String getDbp_status_name() {
        return dbp_status_name;
    }

    public void setDbp_status_name(String dbp_status_name) {
        this.dbp_status_name = dbp_status_name;
    }

    /**
     * Floats declared among the accessors, outside both groups above; when never set they read
     * 0.0, which a reader cannot tell apart from a real zero.
     */
    public float min;
    public float average;
    public float max;

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getAverage() {
        return average;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSbp_max() {
        return sbp_max;
    }

    public void setSbp_max(int sbp_max) {
        this.sbp_max = sbp_max;
    }

    public int getSbp_avg() {
        return sbp_avg;
    }

    public void setSbp_avg(int sbp_avg) {
        this.sbp_avg = sbp_avg;
    }

    public int getSbp_min() {
        return sbp_min;
    }

    public void setSbp_min(int sbp_min) {
        this.sbp_min = sbp_min;
    }

    public int getDbp_max() {
        return dbp_max;
    }

    public void setDbp_max(int dbp_max) {
        this.dbp_max = dbp_max;
    }

    public int getDbp_avg() {
        return dbp_avg;
    }

    public void setDbp_avg(int dbp_avg) {
        this.dbp_avg = dbp_avg;
    }

    public int getDbp_min() {
        return dbp_min;
    }

    public void setDbp_min(int dbp_min) {
        this.dbp_min = dbp_min;
    }
}
