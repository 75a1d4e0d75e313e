/*
 * Holds one check record of health data management: its id and its check time, both as strings.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

/**
 * 健康数据管理: 一次检查记录 (检查时间)
 */
public class HealthDataManagerInfo2 {
    public String id;
    public String check_time;

    public String getId() {
        return id;
    }

    public String getCheck_time() {
        return check_time;
    }
}
