/*
 * Turns the SDK's group-creation callback into onSuccess with a GroupCreateResult, or onFail with
 * a NetResponseInfo. Only a non-null response whose createResult is true succeeds. A false flag
 * forwards the response msg, while a null response or an SDK failure each give onFail its own
 * message.
 */
package com.ixverel.bhc.im.manager.callback_impl;

import com.talriro.jupiter.callback.ModuleCallBack;
import com.talriro.jupiter.response.GroupCreateResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.im.bean.group.GroupCreateResult;

/**
 * 群创建回调实现
 */

public abstract class BHCGroupCreateCallBack implements ModuleCallBack<GroupCreateResponse> {

    @Override
    public void onModuleCallBackSuccess(GroupCreateResponse response) {
        if (response != null) {
            if (response.createResult) {
                // The result is built from gid and mucGroupName; IMGroupService later reads its
                // groupId and groupName.
                onSuccess(new GroupCreateResult(response.gid,response.mucGroupName));
            } else {
                onFail(new NetResponseInfo("im_group_get_data_exception", response.msg));
            }
        } else {
            onFail(new NetResponseInfo("im_group_get_data_exception", "群组创建sdk返回数据格式错误！"));
        }
    }

    @Override
    public void onModuleCallBackFailed(int errorCode, String errorMsg) {
        // errorCode is dropped; only errorMsg reaches the subclass.
        onFail(new NetResponseInfo("im_group_get_data_exception", errorMsg));
    }

    protected abstract void onSuccess(GroupCreateResult result);
    protected abstract void onFail(NetResponseInfo netResponseInfo);
}
