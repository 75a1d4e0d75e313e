/*
 * Holds one consultation record with its doctor and member details as public String fields. It has
 * no logic, so nothing here checks or converts the values.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation;

public class ConsultationRecordAndMemberBean {
    public String title;
    public String consultateReason;
    public String departmentName;
    public String consultateSuggest;
    public String hospitalName;
    public String doctorLevelName;
    public String avatarImg;
    public String orderStatus;
    public String message;
    public String applyDoctor;
    public String doctorId;
    public String doctorName;
    public String url;
}
