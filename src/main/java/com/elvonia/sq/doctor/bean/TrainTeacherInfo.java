/*
 * Holds a teacher name, a hospital name and an int teacher id, each stored and returned exactly as
 * given.
 */
package com.elvonia.sq.doctor.bean;

public class TrainTeacherInfo {
    private String hospitalName;
    private String teacherName;
    /**
     * teacherId is a primitive, so it reads 0 when never set.
     */
    private int teacherId;

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }
}
