package com.ixverel.bhc.resident.event;

/**
 * 已建卡
 */
public class HasManageEvent {
}
