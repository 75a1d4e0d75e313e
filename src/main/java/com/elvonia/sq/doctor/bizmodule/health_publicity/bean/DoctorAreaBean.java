/*
 * Holds the area a doctor belongs to as five id and name pairs, province, city, county, township
 * and village, plus the level the doctor sits at. The ids are kept as strings, while level is an
 * int.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.bean;

/**
 * 医生所在的区域，从省到村；level 为医生所在的级别（5 为村/社区）
 */
public class DoctorAreaBean {

    /**
     * An int here, whereas NextAreaBean keeps its level as a String, so comparing the two needs a
     * conversion, for example 5 against "5".
     */
    private int level;
    private String provinceId;
    private String provinceName;
    /**
     * Each level keeps its id and its name in separate fields and nothing here keeps the pair
     * consistent, so set both when changing a level.
     */
    private String cityId;
    private String cityName;
    private String countyId;
    private String countyName;
    private String townshipId;
    private String townshipName;
    private String villageId;
    private String villageName;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getTownshipId() {
        return townshipId;
    }

    public void setTownshipId(String townshipId) {
        this.townshipId = townshipId;
    }

    public String getTownshipName() {
        return townshipName;
    }

    public void setTownshipName(String townshipName) {
        this.townshipName = townshipName;
    }

    public String getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }
}
