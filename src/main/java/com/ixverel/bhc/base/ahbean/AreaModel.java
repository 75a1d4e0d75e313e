/*
 * Pairs an area's display name with its integer id; the empty constructor leaves name null and id
 * 0 until the setters fill them.
 */
package com.ixverel.bhc.base.ahbean;

import java.io.Serializable;

/**
 * One level of an administrative area (province, city, county, township, village).
 */
public class AreaModel implements Serializable {
    private String name;
    private int id;

    public AreaModel() {
    }

    public AreaModel(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
