/*
 * Holds one step-count record: a user id, two timestamps kept as strings, the step total, a sync
 * status and a source type, all reached through plain accessors.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

public class StepInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes such
     * as adding a field.
     */
    private static final long serialVersionUID = 1L;

    private String uid;

    //数据时间戳
    private String dateLine;

    //步数
    private int stepNumber;

    //是否已同步：0(未同步)，1(已同步)
    private int status;

    //数据默认的时间
    private String originTime;

    //是手环还是小米运动（0手环，1 小米）
    private int datatype;

    /**
     * The explicit no-arg constructor stays available even if other constructors are added. Every
     * int starts at 0, so a new record begins with status 0 and datatype 0.
     */
    public StepInfo() {

    }

    public int getDatatype() {
        return datatype;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDateLine() {
        return dateLine;
    }

    public void setDateLine(String dateLine) {
        this.dateLine = dateLine;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOriginTime() {
        return originTime;
    }

    public void setOriginTime(String originTime) {
        this.originTime = originTime;
    }
}
