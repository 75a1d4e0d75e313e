/*
 * Holds a follow-up summary for one person: id card, detection date, next date, a next int, visit
 * type fields and a birth number, all through plain accessors with no checks. It shares its simple
 * name with the inner class in PatientFollowVo, so the import decides which one code uses.
 */
package com.elvonia.sq.doctor.bean;

public class PatientFollowDetailVo {
    private  String idcard;
    private  String detectDate;
    /**
     * next is an int kept beside the nextDate string; the class keeps no link between them.
     */
    private  int next;

    public String getNextDate() {
        return nextDate;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    private  String nextDate;

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getVisitsTypeName() {
        return visitsTypeName;
    }

    public void setVisitsTypeName(String visitsTypeName) {
        this.visitsTypeName = visitsTypeName;
    }

    private  String visitType;


    private  String birth_number;
    private  String visitsTypeName;

    public String getDetectDate() {
        return detectDate;
    }

    public void setDetectDate(String detectDate) {
        this.detectDate = detectDate;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getBirth_number() {
        return birth_number;
    }

    public void setBirth_number(String birth_number) {
        this.birth_number = birth_number;
    }



}
