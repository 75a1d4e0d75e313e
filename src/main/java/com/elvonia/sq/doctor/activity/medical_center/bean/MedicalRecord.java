/*
 * Plain data holders for one page of visit records: MedicalRecord holds a list of MedicalItem, and
 * each MedicalItem holds a list of CountItem. Every field is public and each getter returns the
 * field itself, so callers share the same lists and not copies.
 */
package com.elvonia.sq.doctor.activity.medical_center.bean;

import java.util.ArrayList;

/**
 * 患者就诊记录的一页: 每条为一次门诊 (type 1) 或住院 (type 2)
 */
public class MedicalRecord {
    /**
     * Starts as an empty list, so a new instance with no results gives an empty list, not null.
     */
    public ArrayList<MedicalItem> results = new ArrayList<>();

    public ArrayList<MedicalItem> getResults() {
        return results;
    }

    public static class MedicalItem {
        public String date;
        public int type;
        public String orgCode;
        public String orgName;
        public String deptName;
        public String diagnosis;
        public String eventNo;
        /**
         * Starts empty like results, and getContent returns this same list.
         */
        public ArrayList<CountItem> content = new ArrayList<>();

        public String getDate() {
            return date;
        }

        public int getType() {
            return type;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getEventNo() {
            return eventNo;
        }

        public ArrayList<CountItem> getContent() {
            return content;
        }
    }

    /**
     * 一次就诊中某类记录的条数
     */
    public static class CountItem {
        public String title;
        /**
         * The count is kept as text, so callers must parse it before doing arithmetic.
         */
        public String number;

        public String getTitle() {
            return title;
        }

        public String getNumber() {
            return number;
        }
    }
}
