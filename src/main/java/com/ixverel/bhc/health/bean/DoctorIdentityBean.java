package com.ixverel.bhc.health.bean;

/**
 * @ClassName DoctorIdentityBean
 * @Description 医生标识的实体类
 */

public class DoctorIdentityBean {

    /**
     * auth_range_type : 1
     * global_id : 7BFDEB1CC34A4F58C2579D036BD5B9D7DD4D4E31_0
     * auth_range_code : 5200105-151
     * register_date : 2015-8-10
     * doctor_authority : 各种防控药物使用
     * title : 2号检诊
     */

    public String authRangeType;
    public String globalId;
    public String authRangeCode;
    /**
     * Plain text without zero padding: as strings, 2015-8-10 sorts after 2015-10-01 although it is
     * earlier.
     */
    public String registerDate;
    public String doctorAuthority;
    public String title;

}
