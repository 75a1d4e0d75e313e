/*
 * Holds one visit's detail as a two-level tree: the visit fields plus a list of FirstContent, each
 * with its own list of SecondContent. Fields are private with getters only, except SecondContent's
 * type and last, which are the only values callers can change after the object is built.
 */
package com.elvonia.sq.doctor.activity.medical_center.bean;

import java.util.List;

/**
 * 一次就诊的详情: 基础信息, 以及按类别分组的各条记录
 */
public class MedicalRecordDetail {
    private String date;
    private String diagnosis;
    private String eventTypeName;
    private String orgName;
    private String deptName;
    private String doctorName;
    private String dischargeTime;
    /**
     * This has no initializer, so it stays null until something assigns it, and callers must check
     * for null before iterating.
     */
    private List<FirstContent> content;

    public String getDate() {
        return date;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDischargeTime() {
        return dischargeTime;
    }

    public List<FirstContent> getContent() {
        return content;
    }

    public static class FirstContent {
        private String title;
        private int type;
        /**
         * This has no initializer either, so it can be null just like the top-level content.
         */
        private List<SecondContent> content;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public List<SecondContent> getContent() {
            return content;
        }
    }

    public static class SecondContent {
        /**
         * The entry number is kept as a String, not an int.
         */
        private String no;
        private String value;
        /**
         * This can be replaced through setType after the entry is built.
         */
        private int type;
        /**
         * This defaults to false and changes only through setLast.
         */
        private boolean last;

        public String getNo() {
            return no;
        }

        public String getValue() {
            return value;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
