package com.huawei.android.hms.agent.push.handler;

/**
 * Stand-in for the HMS Agent's handler of enableReceiveNormalMsg: told the result code.
 */
public interface EnableReceiveNormalMsgHandler {
    void onResult(int rtnCode);
}
