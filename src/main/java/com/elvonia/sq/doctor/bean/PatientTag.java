/*
 * Pairs a tag name with an int type, both set and read through plain accessors; an unset type
 * reads as 0.
 */
package com.elvonia.sq.doctor.bean;

public class PatientTag {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
