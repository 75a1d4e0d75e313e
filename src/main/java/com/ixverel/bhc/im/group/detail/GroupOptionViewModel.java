/*
 * Runs four group operations: removing a member, renaming, toggling do-not-disturb, and quitting.
 * Each reports on its own numbered channel, in the order of the class's type parameters. Removal
 * posts a DeleteMemberResponse on channel 1, renaming posts the new name on channel 2, and the
 * disturb toggle and quitting post true on channels 3 and 4. Every failure posts a failure
 * response wrapping the NetResponseInfo on the same channel its success would use.
 */
package com.ixverel.bhc.im.group.detail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti4ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterServiceCallBack;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IGroupService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.bean.group.DeleteMemberResponse;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.event.IMGroupInfoUpdateEvent;
import com.ixverel.bhc.im.manager.IxveRelIM;
import com.ixverel.bhc.im.manager.callback_impl.BHCGroupOptionCallBack;
import com.ixverel.bhc.peer.bean.PeerBean;

import java.util.List;

/**
 * IM Page
 * 群详情页 -- 群选项设置 -- ViewModel
 */
public class GroupOptionViewModel extends BaseMulti4ViewModel<DeleteMemberResponse, String, Boolean, Boolean> {
    private static final String TAG = "GroupOptionViewModel";
    public GroupOptionViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * 删除成员
     */
    public void deleteGroupMember(final long groupId, final List<PeerBean> peerBeanList, final int position) {
        // The group service is looked up by route path, and the cast requires that route to
        // resolve to an IGroupService.
        IGroupService navigationService =
                (IGroupService) RouterUtils.getInstance().navigationService("/im/IMGroupService");
        navigationService.removeMembers(groupId, peerBeanList, new RouterServiceCallBack<Void>() {
            // This initializer runs when the callback object is built, before removeMembers is
            // called. An empty list therefore throws IndexOutOfBoundsException here, and only the
            // first member's uid is ever reported.
            private final long uid = peerBeanList.get(0).ixveRelUserId;
            @Override
            public void onSuccess(Void result) {
                ElvoNiaLog.i(TAG, "删除成员成功,position:" + position + ",uid:" + uid);
                // Pairing the uid with the caller's list position lets the observer locate the
                // removed row.
                postValue1(new BaseSuccessResponse<>(new DeleteMemberResponse(uid, position)));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                ElvoNiaLog.i(TAG, "删除成员失败,netResponseInfo:" + netResponseInfo.getMessage() + ",uid:" + uid);
                postValue1(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * 修改群名称
     */
    public void updateGroupName(final long groupId, final String groupName) {
        IGroupService navigationService = (IGroupService) RouterUtils.getInstance().navigationService("/im/IMGroupService");
        navigationService.updateGroupName(groupId, groupName, new RouterServiceCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Posts the name that was requested, as captured in the final parameter, not a
                // value returned by the service.
                postValue2(new BaseSuccessResponse<>(groupName));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue2(new BaseFailResponse<>(netResponseInfo));
            }
        });

    }


    /**
     * 消息免打扰
     */
    public void switchGroupDisturb(final long groupId, final boolean check) {

        IxveRelIM.get().switchGroupDisturb(groupId, check, new BHCGroupOptionCallBack() {
            @Override
            protected void onSuccess() {
                // Success is posted before the cache lookup, so observers see it even when no
                // update event follows.
                postValue3(new BaseSuccessResponse<>(true));
                GroupInfo groupInfo = IxveRelIM.get().getGroupInfo(groupId);
                // With no cached group info there is no data for the event, so the RxBus broadcast
                // is skipped.
                if (groupInfo == null) return;
                // The event takes its name, avatar and disturb flag from the cached GroupInfo read
                // after the switch succeeded.
                IMGroupInfoUpdateEvent messageEvent = new IMGroupInfoUpdateEvent(2,
                                groupId, groupInfo.groupName, groupInfo.groupAvatar, groupInfo.disturbOpen);
                RxBus.getInstance().post(messageEvent);
            }

            @Override
            protected void onFail(NetResponseInfo netResponseInfo) {
                postValue3(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * 删除并退出群
     */
    public void deleteAndQuiteGroup(long groupId) {
        IxveRelIM.get().quitGroup(groupId, new BHCGroupOptionCallBack() {
            @Override
            protected void onSuccess() {
                // Quitting reports only true or a failure; the group id is not posted back.
                postValue4(new BaseSuccessResponse<>(true));
            }

            @Override
            protected void onFail(NetResponseInfo netResponseInfo) {
                postValue4(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
