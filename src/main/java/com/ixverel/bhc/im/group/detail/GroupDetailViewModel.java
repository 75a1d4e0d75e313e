/*
 * Fetches one group's detail through the IM manager. It posts either the GroupInfo wrapped in a
 * success response or the network info wrapped in a failure response, through the base view
 * model's single value channel.
 */
package com.ixverel.bhc.im.group.detail;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterServiceCallBack;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.manager.IxveRelIM;

/**
 * IM Page
 * 群详情页
 **/
public class GroupDetailViewModel extends BaseDefaultViewModel<GroupInfo> {

    public GroupDetailViewModel(Application application) {
        super(application);
    }

    public void getGroupInfoAtDetail(final long groupId) {
        // Each call issues a fresh request, and whichever callback fires last decides the posted
        // value.
        IxveRelIM.get().getGroupInfoAtDetail(groupId, new RouterServiceCallBack<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo result) {
                postValue(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
