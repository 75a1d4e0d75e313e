/*
 * Records one drug-use entry as public strings, with symptoms as a list (null until assigned) and
 * otherSymptom as free text.
 */
package com.elvonia.sq.doctor.bean;

import java.util.ArrayList;

public class UseDrugRecord {
    public String id;
    public String drugId;
    public String drugName;
    public String frequency;
    public String inTime;
    public String otherSymptom;
    public ArrayList<String> symptoms;
    public String ctime;
    public String utime;
    public String creatorId;
}
