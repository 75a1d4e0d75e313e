package com.ixverel.bhc.resident.event;

/**
 * 家庭成员审核刷新事件
 */
public class ResidentFamilyManageRefreshEvent {

}
