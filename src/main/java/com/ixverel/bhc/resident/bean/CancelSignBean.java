/*
 * Holds a single public string, unSignTime, with no logic.
 */
package com.ixverel.bhc.resident.bean;

public class CancelSignBean {
    public String unSignTime;
}
