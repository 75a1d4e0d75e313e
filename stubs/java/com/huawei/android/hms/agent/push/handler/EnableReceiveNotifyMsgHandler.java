package com.huawei.android.hms.agent.push.handler;

/**
 * Stand-in for the HMS Agent's handler of enableReceiveNotifyMsg: told the result code.
 */
public interface EnableReceiveNotifyMsgHandler {
    void onResult(int rtnCode);
}
