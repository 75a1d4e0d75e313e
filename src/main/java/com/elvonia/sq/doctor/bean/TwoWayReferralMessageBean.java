/*
 * A paged list of referral messages. Each ResultsBean has a module, title, source id, content, an
 * isAlert int, type and time, plus a DataBean giving the patient name and a url.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class TwoWayReferralMessageBean {

    public int pageNumber;
    public int pageSize;
    public int totalCount;
    public int totalPages;
    public List<ResultsBean> results;

    public static class ResultsBean {

        public String module;
        public String title;
        public String sourceId;
        public DataBean data;
        public String content;
        public int isAlert;
        public String type;
        public String time;

        public static class DataBean {

            public String patientName;
            public String url;
        }
    }
}
