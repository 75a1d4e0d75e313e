package com.ixverel.bhc.resident.event;

/**
 * 家庭成员审核结束事件
 */
public class ResidentFamilyManageFinishEvent {
}
