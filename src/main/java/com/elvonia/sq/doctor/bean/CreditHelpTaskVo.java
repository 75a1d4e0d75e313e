/*
 * Describes one credit task by rulecode and rulename, its score, complete and degree values, a
 * paytype and a numeric type.
 */
package com.elvonia.sq.doctor.bean;

public class CreditHelpTaskVo {
    private String complete;
    private String degree;
    private String rulecode;
    private String rulename;
    private String score;
    /**
     * type is the only int field and reads 0 until set; every other field is a string that reads
     * null until set.
     */
    private int type;
    private String paytype;

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getRulecode() {
        return rulecode;
    }

    public void setRulecode(String rulecode) {
        this.rulecode = rulecode;
    }

    public String getRulename() {
        return rulename;
    }

    public void setRulename(String rulename) {
        this.rulename = rulename;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }
}
