/*
 * Response model for the paged service-record list. Each DataBean groups detail entries under a
 * date string. The activity treats a null or empty data list as having no records.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord;

import java.util.List;

public class ServiceRecordBean {

    /**
     * Totals as sent by the server. The activity's shown paging code reads only data.
     */
    public int total;
    public int totalPage;
    public List<DataBean> data;

    /**
     * One date group; its detail list feeds the child rows drawn by ServiceRecordChildViewBinder.
     */
    public static class DataBean {

        public String date;
        public List<DetailBean> detail;

        public static class DetailBean {

            public String patient_name;
            public String inpatient_number;
            public String id_no;
            public String reg_number;
            public String additional;
            public String msgType;
            public String msg;
            public String inspectName;
            public int inspectType;
            public String inspectH5Url;//h5检查报告地址
            public String inspectReportId;//检查报告id
        }
    }
}
