/*
 * Groups health readings under a date: one time string and a list of rows, each with a colour
 * code, id, label value, int status and timestamp.
 */
package com.ixverel.bhc.health.bean;

import java.util.List;

/**
 * @ClassName HealthDataHistoryBean
 */

public class HealthDataHistoryBean {

    /**
     * time : 2020-02-25
     * data : [{"color":"#79C438","id":"","labelValue":"无","status":0,"time":""},{"color":"#79C438","id":"223","labelValue":"无","status":0,"time":"2020-02-25 17:23:49"}]
     */

    public String time;
    /**
     * Rows may have an empty id and time, as the first sample row does.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * color : #79C438
         * id :
         * labelValue : 无
         * status : 0
         * time :
         */

        public String color;
        public String id;
        public String labelValue;
        public int status;
        public String time;

    }
}
