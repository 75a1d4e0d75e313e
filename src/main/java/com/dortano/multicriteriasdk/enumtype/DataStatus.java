/*
 * Enum that pairs each communication status with a two-character code string and a Chinese
 * description. No lookup from a code back to its constant is defined here.
 */
package com.dortano.multicriteriasdk.enumtype;

/**
 * 通信状态
 */
public enum DataStatus {

    VERSION("01", "版本号"),
    ERRORSTAYUS("02", "测试异常"),
    REALTIMESTATUS("04", "当前测试值"),
    HISTORYSTATUS("05", "历史数据值"),
    ORDERNUMBER("20", "历史数据序号"),
    PROCESSDATA("B7", "测量过程值"),
    RETROACTIVEDAA("0E","历史数据补发"),
    GET_TIME("0C","获取时间");
    private String code;
    private String desc;


    DataStatus(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Each enum constant is a single shared instance, so this setter changes the code for every
     * user of that constant for the rest of the process.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


}
