package com.ixverel.bhc.health.bean;

/**
 * 检测居民数据实体类
 * 利用DetectionCollectListBean
 */
public class DetectionResidentBean {

    /**
     * Boxed Long, so it may be null, and unboxing null throws.
     */
    public Long applyInfoPkId; // 执行单ID
    public String name; // 自己姓名
    public String pid; // pid
    public String residentName; // 执行单姓名
    public String mobile; // 手机号码
    public String residentCardNumber; // 证件号码
    public String residentMobile; // 手机号
    public String licenseType; // 证件类别
    public String licenseNumber; // 证件号
    /**
     * The default 0 is none of the listed codes 1 to 9.
     */
    public int residentCardType; // 证件类型(1:居民身份证,2:厂商职工证,3:企事业单位职工证,4:离休证,5:军官证,6:工作证,7:护照,8:中华人民共和国出入境通行证,9:香港居民往来内地自行证)

}
