package com.elvonia.sq.doctor.bean;

public class PatientLabel {
    public int ishave;
    public int issys;
    public String name;
    private int num;
    public String tid;
    private String creatorid;

    public int getIshave() {
        return ishave;
    }

    public void setIshave(int ishave) {
        this.ishave = ishave;
    }

    public int getIssys() {
        return issys;
    }

    public void setIssys(int issys) {
        this.issys = issys;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCreatorid() {
        return creatorid;
    }

    public void setCreatorid(String creatorid) {
        this.creatorid = creatorid;
    }
}
