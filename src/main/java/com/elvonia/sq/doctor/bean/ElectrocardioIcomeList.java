/*
 * Income summary: a count_money total as an int plus the list of single income entries.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;

public class ElectrocardioIcomeList {
    /**
     * Set on its own and not computed from info, so it need not equal the sum of the entries'
     * amounts.
     */
    private int count_money;
    private ArrayList<ElectrocardioIcomeVo> info;

    public int getCount_money() {
        return count_money;
    }

    public void setCount_money(int count_money) {
        this.count_money = count_money;
    }

    public ArrayList<ElectrocardioIcomeVo> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<ElectrocardioIcomeVo> info) {
        this.info = info;
    }
}
