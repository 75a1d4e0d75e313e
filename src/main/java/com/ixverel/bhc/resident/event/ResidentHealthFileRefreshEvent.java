package com.ixverel.bhc.resident.event;

/**
 * 刷新家庭签约列表
 */
public class ResidentHealthFileRefreshEvent {


}
