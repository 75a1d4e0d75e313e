/*
 * Holds the report of one check: a list of items, each with a key, a value and a status value,
 * plus analysis and advice text and a flag telling whether there are many inspect items.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次检测的报告详情: 各项 (名称、值、状态), 分析与医生建议
 */
public class HealthDataReportDetailBean {
    /**
     * Starts as an empty list, so getDetail gives an empty list rather than null until the field
     * is replaced.
     */
    public List<DetailBean> detail = new ArrayList<>();
    public String analysis;
    public String advice;
    public boolean has_many_inspect_item;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getAdvice() {
        return advice;
    }

    public boolean isHas_many_inspect_item() {
        return has_many_inspect_item;
    }

    /**
     * The only bean here with setters, so items can be built or changed after parsing.
     */
    public static class DetailBean {
        public String key;
        public String value;
        public String statusValue;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }
    }
}
