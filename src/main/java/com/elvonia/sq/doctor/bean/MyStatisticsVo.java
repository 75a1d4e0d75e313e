/*
 * Holds three lists, count, focus and age, each made of MyStatistics entries that pair a text
 * label with an int number. The lists start null and are stored as passed in.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class MyStatisticsVo {
    private List<MyStatistics> count;
    private List<MyStatistics> focus;
    private List<MyStatistics> age;

    public List<MyStatistics> getCount() {
        return count;
    }

    public void setCount(List<MyStatistics> count) {
        this.count = count;
    }

    public List<MyStatistics> getFocus() {
        return focus;
    }

    public void setFocus(List<MyStatistics> focus) {
        this.focus = focus;
    }

    public List<MyStatistics> getAge() {
        return age;
    }

    public void setAge(List<MyStatistics> age) {
        this.age = age;
    }

    /**
     * Static, so entries can be made without an outer MyStatisticsVo; the same entry type serves
     * all three lists.
     */
    public static class MyStatistics {
        private String label;
        private int number;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
