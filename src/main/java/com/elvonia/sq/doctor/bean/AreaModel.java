/*
 * Carries a single area name, set and read through a plain accessor pair.
 */
package com.elvonia.sq.doctor.bean;

public class AreaModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
