/*
 * Fetches the group list from IxveRelIM.getAllMyGroupList and publishes the outcome as a single
 * value. Success posts a BaseSuccessResponse carrying the list; failure posts a BaseFailResponse
 * carrying the network response info. GroupChatListActivity reads both through BaseObserver, which
 * splits them into onSuccess and onFail.
 */
package com.ixverel.bhc.im.group.list;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterServiceCallBack;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.manager.IxveRelIM;

import java.util.List;

/**
 * Description :  群聊列表ViewModel
 */

public class GroupChatListViewModel extends BaseDefaultViewModel<List<GroupInfo>> {
    public GroupChatListViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     *  获取群组列表
     */
    public void getGroupInfoList() {

        // Nothing here cancels or merges requests: each call starts its own fetch and posts its
        // own result.
        IxveRelIM.get().getAllMyGroupList(new RouterServiceCallBack<List<GroupInfo>>() {

            @Override
            public void onSuccess(List<GroupInfo> infoList) {
                postValue(new BaseSuccessResponse<>(infoList));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue(new BaseFailResponse<>(netResponseInfo));
            }
        });



    }

}
