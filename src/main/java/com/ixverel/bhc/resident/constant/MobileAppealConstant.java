/*
 * Holds the int codes for mobile-appeal choices. Several share a value (1, 2), so each code is
 * read within its own choice.
 */
package com.ixverel.bhc.resident.constant;

public class MobileAppealConstant {

    /**
     * 移动端申诉选择
     */
// 更换手机号
    public static final int USE_OTHER_MOBILE  = 1;
    // 新增居民申诉
    public static final int NEW_RESIDENT_APPEAL = 1;

    public static final int RESIDENT_FROM_MANAGER =  2;

    public static final int RESIDENT_FAMILY  =   2;

    /**
     * 手机号已被占用
     */
    public static final int MOBILE_HAS_OCCUPY =  3;


}
