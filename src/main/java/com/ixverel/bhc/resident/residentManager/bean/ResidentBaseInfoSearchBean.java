/*
 * Reply type of ResidentManageSearchRequest, holding a pid, appeal date, deputy pid, message, type
 * and doctor id.
 */
package com.ixverel.bhc.resident.residentManager.bean;

public class ResidentBaseInfoSearchBean {

    public String pid;

    public String appealDate;

    public String deputyPid;

    public String msg;

    public String type;

    public String manageDoctorId;

}
