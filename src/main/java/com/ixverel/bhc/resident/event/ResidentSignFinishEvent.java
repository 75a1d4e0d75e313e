package com.ixverel.bhc.resident.event;

/**
 * 签约结束
 */
public class ResidentSignFinishEvent {
}
