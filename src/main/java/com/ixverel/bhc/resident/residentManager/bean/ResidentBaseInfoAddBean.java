/*
 * Holds the pid returned when ResidentBaseInfoAddRequest creates a resident record.
 */
package com.ixverel.bhc.resident.residentManager.bean;

public class ResidentBaseInfoAddBean {

    /**
     * "data": {
     * "pid": "acfc905d56e3492d942cd1f44093a300"
     * },
     */

    public String pid;
}
