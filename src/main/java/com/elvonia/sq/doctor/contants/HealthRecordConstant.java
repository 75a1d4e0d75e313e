/*
 * Integer codes for whether a health record is complete, split into navigation, modify-check and
 * record groups. The groups reuse values, with 1 appearing three times, so compare each code only
 * within its own group.
 */
package com.elvonia.sq.doctor.contants;

public class HealthRecordConstant {
    public static final int IS_PERFECT_NAVIGATION = 1 ;// 已完善档案导航
    public static final int NO_PERFECT_NAVIGATION = 0 ;//未完善档案导航
    public static final int IS_PERFECT_NAVIGATION_MODIFY = 1 ;// 已完善档案修改判断
    public static final int ALL_NAVIGATION_MODIFY = 0 ;//已完善与未完善共用修改判断
    public static final int NO_PERFECT_NAVIGATION_MODIFY = 2 ;//未完善档案修改判断
    public static final int NO_NAVIGATION_MODIFY = -1 ;//档案修改失败
    public static final int IS_PERFECT = 1 ;// 健康档案已完善
    public static final int NO_PERFECT = 2 ;// 健康档案未完善
}
