/*
 * One health data type: numeric type code, display name and icon.
 */
package com.ixverel.bhc.health.health_data.type_list.bean;

/**
 * 健康数据项目
 */
public class HealthDataTypeBean {
    public int inspectType;
    public String inspectName;
    public String icon;
}
