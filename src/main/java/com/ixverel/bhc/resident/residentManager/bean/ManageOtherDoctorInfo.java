/*
 * Carries the hospital, name, department and mobile of a managing doctor, as the reply type of
 * ManageOtherDoctorRequest.
 */
package com.ixverel.bhc.resident.residentManager.bean;

public class ManageOtherDoctorInfo {


    /**
     * "hospitalName":"该医生未关联医院",
     * "doctorName":"该医生未关联姓名",
     * "departmentName":"该医生未关联科室",
     * "doctorMobile":"该医生未关联手机"
     */

    public String hospitalName;

    public String doctorName;

    public String departmentName;

    public String doctorMobile;

}
