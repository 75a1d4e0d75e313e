/*
 * Bundles a Hearltharr, a ShequVisit and a list of UserSignCountVo entries behind getters and
 * setters; each starts null and each setter keeps the reference it is given.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;

public class MyCountDetailVo {
    private Hearltharr hearltharr;
    private ShequVisit shequVisit;
    /**
     * Declared as ArrayList rather than List, so the setter only accepts that concrete class.
     */
    private ArrayList<UserSignCountVo> userSignCountVos;

    public ArrayList<UserSignCountVo> getUserSignCountVos() {
        return userSignCountVos;
    }

    public void setUserSignCountVos(ArrayList<UserSignCountVo> userSignCountVos) {
        this.userSignCountVos = userSignCountVos;
    }

    public Hearltharr getHearltharr() {
        return hearltharr;
    }

    public void setHearltharr(Hearltharr hearltharr) {
        this.hearltharr = hearltharr;
    }

    public ShequVisit getShequVisit() {
        return shequVisit;
    }

    public void setShequVisit(ShequVisit shequVisit) {
        this.shequVisit = shequVisit;
    }
}
