/*
 * Carries one entry of a count breakdown: a count and a label kept as text, plus a list of Float
 * values, all set and read through plain accessors with no checks.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class MyCountDetailVo2 {
    private String count;
    private String label;
    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getLists, and its boxed Float elements may be null.
     */
    private List<Float> lists;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<Float> getLists() {
        return lists;
    }

    public void setLists(List<Float> lists) {
        this.lists = lists;
    }
}
