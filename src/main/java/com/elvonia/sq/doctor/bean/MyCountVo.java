/*
 * Groups a list of SysTags, a list of SysAge and two int totals, each behind a getter and setter.
 * The lists start null and the totals 0, and nothing here checks that the totals match what the
 * lists contain.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;

public class MyCountVo {
    private ArrayList<SysTags> discaseGroup;
    private ArrayList<SysAge> ageGroup;
    private int signtotal;
    private int viptotal;

    public int getSigntotal() {
        return signtotal;
    }

    public void setSigntotal(int signtotal) {
        this.signtotal = signtotal;
    }

    public ArrayList<SysTags> getDiscaseGroup() {
        return discaseGroup;
    }

    public void setDiscaseGroup(ArrayList<SysTags> discaseGroup) {
        this.discaseGroup = discaseGroup;
    }

    public ArrayList<SysAge> getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(ArrayList<SysAge> ageGroup) {
        this.ageGroup = ageGroup;
    }

    public int getViptotal() {
        return viptotal;
    }

    public void setViptotal(int viptotal) {
        this.viptotal = viptotal;
    }
}
