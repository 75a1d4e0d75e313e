/*
 * Stores an int tid and a text tName; the accessors keep the lower-case t, as in gettName and
 * settName.
 */
package com.elvonia.sq.doctor.bean;

/**
 * 培训课程的主讲专家
 */
public class TeacherInfo {

    private int tid;
    private String tName;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }
}
