/*
 * Holds one online training course as a mutable bean: name, start and end times as strings,
 * counts, credit fields, int status flags and a list of TeacherInfo. Each field has a getter and
 * setter that store and return values unchanged. The one exception is isApply, which has two
 * accessor pairs over the same field. Nothing is checked or converted, so ranges and formats are
 * whatever the caller supplies.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;
import java.util.List;

public class OnLineTrain {
    private String name;
    private String startTime;
    private String endTime;
    private int id;
    private int isExpired;
    private String evaluateScore;
    private String litpic;
    private int coursewardNum;
    private int studyNum;
    private int creditLevel;
    private int creditScore;
    private int studyStatus;
    private int creditStatus;
    /**
     * Underscored names such as credit_name and attach_type carry into their accessors
     * (getCredit_name, getAttach_type), so name-based mapping sees the underscore.
     */
    private String  credit_name;
    private String additional;
    /**
     * Starts as an empty list so a fresh instance can be iterated without a null check;
     * setListTeacher can still replace it with null.
     */
    private List<TeacherInfo> listTeacher = new ArrayList<>();
    private int isEnroll; // 报名
    /**
     * Explicit 0 is the same value an int field gets by default.
     */
    private int isApply = 0;
    private int mode;

    public int getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(int projectStatus) {
        this.projectStatus = projectStatus;
    }

    /**
     * Declared after its accessors; where a field sits in the class has no effect on behaviour.
     */
    private int projectStatus;

    private int attach_type;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsEnroll() {
        return isEnroll;
    }

    public void setIsEnroll(int isEnroll) {
        this.isEnroll = isEnroll;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the stored list itself, so adding or removing teachers through it changes this
     * object.
     */
    public List<TeacherInfo> getListTeacher() {
        return listTeacher;
    }

    public void setListTeacher(List<TeacherInfo> listTeacher) {
        this.listTeacher = listTeacher;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(String evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public int getCoursewardNum() {
        return coursewardNum;
    }

    public void setCoursewardNum(int coursewardNum) {
        this.coursewardNum = coursewardNum;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }

    public int getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(int creditLevel) {
        this.creditLevel = creditLevel;
    }

    public int getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }

    public int getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(int creditStatus) {
        this.creditStatus = creditStatus;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }

    public String getCredit_name() {
        return credit_name;
    }

    public void setCredit_name(String credit_name) {
        this.credit_name = credit_name;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    /**
     * Reads the same field as getIsApply. It returns int rather than boolean, so JavaBeans
     * introspection does not treat it as a getter, while setApply is seen as the setter of a
     * separate apply property.
     */
    public int isApply() {
        return isApply;
    }

    /**
     * Writes the same field as setIsApply, so either setter overwrites the value set by the other.
     */
    public void setApply(int apply) {
        isApply = apply;
    }


    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public int getAttach_type() {
        return attach_type;
    }

    public void setAttach_type(int attach_type) {
        this.attach_type = attach_type;
    }
}
