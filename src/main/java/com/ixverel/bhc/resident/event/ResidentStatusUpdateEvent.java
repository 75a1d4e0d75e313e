/*
 * Event carrying an update type and the pid of the affected resident, both set once and read
 * through getters.
 */
package com.ixverel.bhc.resident.event;

/**
 * 居民数据更新事件
 */
public class ResidentStatusUpdateEvent {

    private String mType;//更新操作类型
    private String mPid;//更新的居民pid

    public ResidentStatusUpdateEvent(String type,String pid){
        mType = type;
        mPid = pid;
    }

    public String getmType() {
        return mType;
    }

    public String getmPid() {
        return mPid;
    }
}
