/*
 * Carries a list of PhysiqueUser records plus two integer counts, and only stores and returns what
 * its setters are given, with no checks.
 */
package com.elvonia.sq.doctor.response;

import com.elvonia.sq.doctor.bean.PhysiqueUser;

import java.util.List;

public class PhysiqueResponse {

    private int total ;//符合条件的总数
    /**
     * Stays null until setResult is called; the setter keeps the list reference it was passed.
     */
    private List<PhysiqueUser> result ;
    private int totalall ;//所有患者的总数

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<PhysiqueUser> getResult() {
        return result;
    }

    public void setResult(List<PhysiqueUser> result) {
        this.result = result;
    }


    public int getTotalall() {
        return totalall;
    }

    public void setTotalall(int totalall) {
        this.totalall = totalall;
    }
}
