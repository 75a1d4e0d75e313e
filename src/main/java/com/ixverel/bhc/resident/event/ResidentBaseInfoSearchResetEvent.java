package com.ixverel.bhc.resident.event;

/**
 * 居民 - 重置搜索
 */
public class ResidentBaseInfoSearchResetEvent {
}
