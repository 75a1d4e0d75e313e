/*
 * Plain holder for one row of a list sorted by initial letter: the name shown, its sort letter or
 * letters, and an untyped payload that callers cast back to their own record type.
 */
package com.elvonia.sq.doctor.utils;

/**
 * 按拼音首字母排序的一项：显示名、首字母和所代表的数据
 */
public class SortModel {

    private String name;
    private String sortLetters;
    private Object data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
