package com.elvonia.sq.doctor.contants;

public enum  FilterType {

    /**
     * Regions run from coarse to fine (province, city, area). Keep that order if ordinals are
     * compared.
     */
    PROVINCE,//省
    CITY,//市
    AREA,//区
    DEPARTMENT,//科
    DISEASE,//病
    LEVEL,//级别
    SUBJECT,//课程
    CHILDREN,//孩子
    OTHERS;

}
