package com.ixverel.bhc.resident.event;

/**
 * 同步至居民档案事件
 */
public class SyncResidentRecordEvent {

    /**
     * 构造方法
     */
    public SyncResidentRecordEvent() {

    }
}
