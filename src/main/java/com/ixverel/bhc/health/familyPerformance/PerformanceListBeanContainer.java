/*
 * One entry of the record-list reply; the list screen shows serviceTime and opens details by id.
 */
package com.ixverel.bhc.health.familyPerformance;

public class PerformanceListBeanContainer {
    public String serviceTime;
    public String date;
    public String title;
    public String detailsUrl;
    public String id;
}
