/*
 * Pairs a display name with an int value and a selection flag; value and select read 0 and false
 * until set.
 */
package com.elvonia.sq.doctor.bean;

public class CommonNameValue {
    private String name;
    private int value;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
