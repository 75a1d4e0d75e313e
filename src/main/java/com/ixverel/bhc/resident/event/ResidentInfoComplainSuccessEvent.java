package com.ixverel.bhc.resident.event;

/**
 * 居民信息申诉提交成功事件
 */
public class ResidentInfoComplainSuccessEvent {
}
