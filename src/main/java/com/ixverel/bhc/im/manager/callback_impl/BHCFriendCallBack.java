/*
 * Turns the SDK's ModuleCallBack for friend operations into two abstract hooks, onSuccess and
 * onFailed. Each non-null response is logged first. If its f is true, onSuccess runs; otherwise
 * onFailed gets a NetResponseInfo carrying the response msg. A null response or the SDK's own
 * failure callback also ends in onFailed, always under the same key.
 */
package com.ixverel.bhc.im.manager.callback_impl;

import com.talriro.jupiter.callback.ModuleCallBack;
import com.talriro.jupiter.response.OperateResultResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.module.ModuleConstants;

public abstract class BHCFriendCallBack implements ModuleCallBack<OperateResultResponse> {

    private static final String TAG = ModuleConstants.getClassLogTag(BHCFriendCallBack.class);

    @Override
    public void onModuleCallBackSuccess(OperateResultResponse response) {
        if (response != null) {
            ElvoNiaLog.e("WDChatManager", TAG+"onModuleCallBackSuccess code:"+ response.code + " f:"+response.f + " msg:"+response.msg);
            if (response.f) {
                onSuccess();
            } else {
                onFailed(new NetResponseInfo("im_group_get_data_exception", response.msg));
            }
        } else {
            // With no response, there is no msg to forward, so a fixed text is sent instead.
            onFailed(new NetResponseInfo("im_group_get_data_exception", "好友操作sdk返回数据格式错误！"));
        }

    }

    @Override
    public void onModuleCallBackFailed(int errorCode, String errorMsg) {
        ElvoNiaLog.e("WDChatManager", TAG+"onModuleCallBackFailed errorCode:"+errorCode + " errorMsg:"+errorMsg);
        // errorCode only reaches the log; the subclass gets just errorMsg.
        onFailed(new NetResponseInfo("im_group_get_data_exception", errorMsg));
    }

    protected abstract void onSuccess();
    protected abstract void onFailed(NetResponseInfo netResponseInfo);
}
