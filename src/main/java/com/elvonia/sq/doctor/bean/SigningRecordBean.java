/*
 * A paged list of signing record messages. Each ResultsBean carries text, an isAlert int, type,
 * time, module, title and source id, plus a nested DataBean with a user name, url and pid.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class SigningRecordBean {

    public int pageNumber;
    public int pageSize;
    public int totalCount;
    public int totalPages;
    public List<ResultsBean> results;

    public static class ResultsBean {

        public String content;
        public int isAlert;
        public String type;
        public String time;
        public String module;
        public String title;
        public String sourceId;
        public DataBean data;

        public static class DataBean {

            public String userName;
            public String url;
            public String pid;
        }
    }
}
