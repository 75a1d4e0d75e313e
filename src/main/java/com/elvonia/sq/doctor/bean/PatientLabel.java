/*
 * Holds a patient label whose fields mix public access and accessors, and defines equality and
 * hashing by tid alone, so labels can be matched and deduplicated in collections.
 */
package com.elvonia.sq.doctor.bean;

/**
 * All fields are ints and Strings, so java.io serialization handles instances without extra work.
 */
public class PatientLabel implements java.io.Serializable {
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

    /** Labels are the same label when their ids are (the team's specialty screen marks the chosen ones by it). */
    @Override
    public boolean equals(Object o) {
        // Only tid is compared: two labels with tid "7" are equal even if name or num differ, two
        // labels with null tid are equal too, and a subclass instance can match because instanceof
        // accepts subclasses.
        return o instanceof PatientLabel && java.util.Objects.equals(tid, ((PatientLabel) o).tid);
    }

    @Override
    public int hashCode() {
        // Hashing uses tid only, to agree with equals; Objects.hashCode gives 0 for a null tid,
        // and changing tid on a label already held as a HashSet or HashMap key leaves it under its
        // old hash.
        return java.util.Objects.hashCode(tid);
    }
}
