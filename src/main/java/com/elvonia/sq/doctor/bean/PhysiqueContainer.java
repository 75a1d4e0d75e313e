/*
 * Holds a list of Physique results and an edit flag; only the exact string "1" makes canEdit()
 * return true.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class PhysiqueContainer {

    public String canEdit;

    public List<Physique> list;

    public boolean canEdit() {
        //体质类型 0:不能录入，1：能录入
        return "1".equals(canEdit);
    }

}
