/*
 * Holds one course's details as private fields with getters and setters, including its teacher
 * list and its LessonInfo entries. Only getDescription does work on read, trimming the text and
 * replacing null. Every other getter returns the stored value, so ints read 0 and strings and
 * lists read null until set.
 */
package com.elvonia.sq.doctor.activity.train.bean;

import com.elvonia.sq.doctor.bean.TrainTeacherInfo;

import java.util.List;

/**
 * 某课程详细信息
 */
public class TrainLessonInfo {
    private int id;
    private String name;
    private String thumb;
    private String description;
    /**
     * The rating and the three counts are stored as given; nothing here checks lessonCount against
     * the size of lessonInfoList.
     */
    private int ratingValue;
    private int lessonCount;
    private int personCount;
    private int attendCount;

    /**
     * The credit fields and lessonStatus are plain ints plus a name, with no codes defined in this
     * class. Their meaning therefore rests with whoever sets them.
     */
    private int creditLevel;
    private int creditGrade;
    private int creditStatus;
    private String creditName;
    private int lessonStatus;

    /**
     * Spelled is_expired here but is_experied in LessonInfo; the accessor names follow each
     * spelling.
     */
    private int is_expired;

    private List<TrainTeacherInfo> teacherInfoList;
    private List<LessonInfo> lessonInfoList;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Trims on every read, while the setter stores the raw text, so "  Intro \n" comes back as
     * "Intro". Returns an empty text if description was never set.
     */
    public String getDescription() {
        return description == null ? "" : description.trim();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRatingValue() {
        return ratingValue;
    }

    public void setRatingValue(int ratingValue) {
        this.ratingValue = ratingValue;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public int getAttendCount() {
        return attendCount;
    }

    public void setAttendCount(int attendCount) {
        this.attendCount = attendCount;
    }

    public int getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(int creditLevel) {
        this.creditLevel = creditLevel;
    }

    public int getCreditGrade() {
        return creditGrade;
    }

    public void setCreditGrade(int creditGrade) {
        this.creditGrade = creditGrade;
    }

    public int getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(int creditStatus) {
        this.creditStatus = creditStatus;
    }

    public String getCreditName() {
        return creditName;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public int getLessonStatus() {
        return lessonStatus;
    }

    public void setLessonStatus(int lessonStatus) {
        this.lessonStatus = lessonStatus;
    }

    public List<TrainTeacherInfo> getTeacherInfoList() {
        return teacherInfoList;
    }

    public void setTeacherInfoList(List<TrainTeacherInfo> teacherInfoList) {
        this.teacherInfoList = teacherInfoList;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object. It is null until setLessonInfoList runs, and getTeacherInfoList behaves the
     * same way.
     */
    public List<LessonInfo> getLessonInfoList() {
        return lessonInfoList;
    }

    /**
     * Stores the reference as passed, with no copy, so later changes to the caller's list show up
     * here.
     */
    public void setLessonInfoList(List<LessonInfo> lessonInfoList) {
        this.lessonInfoList = lessonInfoList;
    }

    public int getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(int is_expired) {
        this.is_expired = is_expired;
    }
}
