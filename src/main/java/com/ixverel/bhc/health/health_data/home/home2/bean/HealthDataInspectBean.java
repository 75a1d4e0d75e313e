/*
 * Holds one inspection row: its id, type, name, time and web report URL.
 */
package com.ixverel.bhc.health.health_data.home.home2.bean;

public class HealthDataInspectBean {

    public String id;
    public int inspectType;
    public String inspectName;
    public String inspectTime;

    public String h5Url;

}
