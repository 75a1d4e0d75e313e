package com.ixverel.bhc.base.ahbean;

import java.io.Serializable;

/**
 * A choice shown by name and reported by value; select marks it as chosen.
 */
public class CommonNameValue implements Serializable {
    private String name;
    private int value;
    private boolean select;
    public int displayType;
    public String placeHolder;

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
