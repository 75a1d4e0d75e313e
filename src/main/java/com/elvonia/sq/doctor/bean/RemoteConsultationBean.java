/*
 * A paged response for remote consultation orders. It holds paging counters, a status summary and
 * one ResultsBean per order, plus a title, message and url at the top level. All fields are public
 * and filled directly, with no checks or derived values.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class RemoteConsultationBean {
    public String title;
    public String message;
    public String url;
    public int pageNumber;
    public int pageSize;
    public int totalCount;
    public int totalPages;
    public StatusCountBean statusCount;
    public List<ResultsBean> results;

    /**
     * Counts grouped by status; sum, perfected and completed are separate numbers kept as received
     * and are not computed here.
     */
    public static class StatusCountBean {
        public int sum;
        public int perfected;
        public int completed;
    }

    public static class ResultsBean {
        public String applayDoctorName;
        public String applayHospitalName;
        public String orderId;
        public String globalId;
        public String orderStatus;
        public String orderTime;
        public String userName;
        public String gender;
        public int age;
        public String avatarImg;
        public String consultateReason;
        public String departmentName;
        public String consultateDoctorName;
        public String doctorType;
        public String detailUrl;
        public String serviceType;
        public String acceptTime;
        public String doctorLevelName;
    }
}
