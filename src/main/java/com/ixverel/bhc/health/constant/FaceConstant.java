/*
 * Result codes for a face check: 1 no permission, 2 permission with an ID card, 3 permission
 * without one, 4 not filed by this institution.
 */
package com.ixverel.bhc.health.constant;

public class FaceConstant {
    /**
     * 无权限
     */
    public static final int NO_PERMISSION = 1;
    /**
     * 有权限无身份证
     */
    public static final int PERMISSION_NO_ID_CARD = 3;
    /**
     * 有权限有身份证
     */
    public static final int PERMISSION_TO_ID_CARD = 2;
    /**
     * 未建档本机构
     */
    public static final int NOT_CREATE_BY_CURRENT = 4;
}
