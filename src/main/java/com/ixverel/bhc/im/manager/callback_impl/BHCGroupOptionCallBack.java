/*
 * Works like the friend callback, without logging. A non-null OperateResultResponse with f true
 * calls onSuccess(). Otherwise onFail gets the response msg, a fixed text for a null response, or
 * the SDK errorMsg. IMGroupService uses it for adding and removing members and for renaming
 * groups.
 */
package com.ixverel.bhc.im.manager.callback_impl;

import com.talriro.jupiter.callback.ModuleCallBack;
import com.talriro.jupiter.response.OperateResultResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;

/**
 * 群操作回调实现
 */

public abstract class BHCGroupOptionCallBack implements ModuleCallBack<OperateResultResponse> {

    @Override
    public void onModuleCallBackSuccess(OperateResultResponse response) {
        if (response != null) {
            if (response.f) {
                onSuccess();
            } else {
                onFail(new NetResponseInfo("im_group_get_data_exception", response.msg));
            }
        } else {
            onFail(new NetResponseInfo("im_group_get_data_exception", "群组操作sdk返回数据格式错误！"));
        }
    }

    @Override
    public void onModuleCallBackFailed(int errorCode, String errorMsg) {
        // errorCode is not passed on here either.
        onFail(new NetResponseInfo("im_group_get_data_exception", errorMsg));
    }

    protected abstract void onSuccess();
    protected abstract void onFail(NetResponseInfo netResponseInfo);
}
