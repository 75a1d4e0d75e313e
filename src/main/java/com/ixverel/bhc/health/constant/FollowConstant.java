/*
 * Integer codes for the follow-up visit flow. IS_INVITE, PENDING_FOLLOW, NOT_CERTIFIED and
 * HAS_NEXT_LEVEL all equal 1, so each must be checked against its own field and never used in
 * place of another.
 */
package com.ixverel.bhc.health.constant;

public class FollowConstant {

    /**
     * 跟随就诊流转状态（是否上级确认：0:无1:有）
     */
    public static final int HAS_NEXT_LEVEL = 1;

    /**
     * 跟随就诊流转状态（是否被上级确认：0:无1:有）
     */
    public static final int BE_CONFIRMED_FOLLOW = 2;

    /**
     * 是否是下级邀请的跟随就诊
     */
    public static final int IS_INVITE = 1;

    /**
     * 是待跟随就诊
     */
    public static final int PENDING_FOLLOW = 1;

    /**
     * 诊所未认证
     */
    public static final int NOT_CERTIFIED = 1;
}
