/*
 * Plain holder of public, unchecked fields for one first-list row; dates stay strings and are
 * never parsed here.
 */
package com.ixverel.bhc.health.follow.bean;

public class FollowFirstBean {
    public String visitsTypeName;
    public String detectDate;
    public int next;
    public int visitType;
    public String nextDate;

    public String pid;

    public String idcard;
    public String birth_number;
}
