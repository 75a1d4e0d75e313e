/*
 * Plain data holder for a doctor's profile, filled from the profile JSON response.
 */
package com.ixverel.bhc.my.intro;

public class MyIntro {
    public int  doctorLevel; // doctorLevel 等级
    public String doctorUid;
    public String hospitalName;
    public String departmentName;
    public String doctorName;
    public String intro;
    public String specialty;
    public String achieve;
    public String avatar;
}
