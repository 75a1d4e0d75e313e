/*
 * Holds an int total amount next to the list of ElectrocardioIcomeVo entries; the total is stored
 * as given and is never worked out from the list.
 */
package com.elvonia.sq.doctor.activity.medical_center.bean;

import java.util.ArrayList;

public class ElectrocardioIcomeList {
   private int count_money;//总金额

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

    private ArrayList<ElectrocardioIcomeVo> info;
}
