/*
 * One row model for the list adapter, handed whole to the item layout's binding.
 */
package com.ixverel.bhc.health.familyPerformance;

public class PerformanceListBean {
    public String id;
    public String serviceTime;
    public String date;
    public String title;
    public String detailsUrl;
}
