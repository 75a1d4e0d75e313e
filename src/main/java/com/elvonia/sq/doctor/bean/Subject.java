/*
 * Builds a tree of subjects. Each node has two int ids, a name, a check status and a list of child
 * nodes of the same type.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class Subject {
    /**
     * childrens is null, not empty, when no children were set, so a recursive walk must test for
     * null before iterating.
     */
    private List<Subject> childrens;
    private int fid;
    private int id;
    private String name;
    /**
     * checkStatus is an int starting at 0, and no range of values is enforced.
     */
    private int checkStatus;

    public List<Subject> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<Subject> childrens) {
        this.childrens = childrens;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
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

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }
}
