/*
 * A paged list of two-way referral records with a title, message and url at the top level. Each
 * ResultsBean describes one referral: the referring and receiving doctors, hospitals and
 * departments, the patient's name and phone, several status fields, and times. Some status and
 * type fields have a matching *Txt field alongside them.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class TwoWayReferralBean {

    public int totalCount;
    public int pageSize;
    public int pageNumber;
    public int totalPages;
    public String title;
    public String message;
    public String url;
    public List<ResultsBean> results;

    /**
     * Every field here, including times, statuses and isRead, is a String, so any comparison or
     * date handling must parse the value first.
     */
    public static class ResultsBean {

        public String receptionDepartmentName;
        public String receptionDepartmentId;
        public String recordNo;
        public String intentionTime;
        public String referalType;
        public String hospitalizedNo;
        public String referralStatus;
        public String returnReferralStatus;
        public String returnReferralTime;
        public String daozhenStatus;
        public String returnDaozhenStatus;
        public String referalTypeTxt;
        public String orderId;
        public String globalId;
        public String zhuanType;
        public String source;
        public String referralDoctorName;
        public String referralDoctorUid;
        public String referralDoctorHospital;
        public String referralDepartmentName;
        public String receptionDoctorName;
        public String receptionDoctorUid;
        public String receptionDoctorHospital;
        public String receptionDoctorLevel;
        public String patientName;
        public String patientTel;
        public String referralStatusTxt;
        public String daozhenStatusTxt;
        public String returnTriageHandle;
        public String referralTime;
        public String isRead;
        public String zhuanTypeTxt;
        public String url;
        public String pid;
    }
}
