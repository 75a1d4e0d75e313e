/*
 * Shows the user's group chats with a count header and opens a group's chat on tap. initViews
 * shows a loading view and asks GroupChatListViewModel for the list. The ViewModel posts a success
 * or failure response, and the observer set in initListener updates the header and adapter or
 * shows a toast. Join events, exit events, type-1 info-update events and onReload all trigger the
 * same fetch. initListener and initViews both use the ViewModel that initData creates, so initData
 * has to run first.
 */
package com.ixverel.bhc.im.group.list;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.databinding.ImActivityGroupChatListBinding;
import com.ixverel.bhc.im.event.IMGroupExitEvent;
import com.ixverel.bhc.im.event.IMGroupInfoUpdateEvent;
import com.ixverel.bhc.im.event.IMGroupJoinEvent;
import com.ixverel.bhc.im.group.chat.GroupChatActivity;
import com.ixverel.bhc.im.module.ModuleConstants;

import java.util.List;

/**
 * Description :   群聊列表界面
 */
@Route(path = "/im/GroupChatListActivity")
public class GroupChatListActivity extends BaseBindingListActivity<ImActivityGroupChatListBinding, GroupChatListAdapter>  {

    /**
     * Prefix added to this screen's log messages so they can be told apart under the shared log
     * tag.
     */
    private static final String TAG = ModuleConstants.getClassLogTag(GroupChatListActivity.class);

    private GroupChatListViewModel mGroupChatListViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.im_activity_group_chat_list;
    }

    /**
     * Left empty because isDisableRefresh and isDisableLoadMore return true; each fetch replaces
     * the whole list.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int firstNum) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int nextPageNo, int pageSize) {

    }

    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public void initData() {
        // Scoped to this activity, so the ViewModel and its pending result survive configuration
        // changes.
        mGroupChatListViewModel = ViewModelProviders.of(this).get(GroupChatListViewModel.class);
    }

    @Override
    public void initListener() {
        mGroupChatListViewModel.observe(this, new BaseObserver<List<GroupInfo>>() {
            @Override
            public void onSuccess(List<GroupInfo> data) {
                showGroupChatListAmount(data);
                // The loading dialog is dismissed on both success and failure.
                dismissLoadingDialog();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {

                BHCToastUtils.popUpToast(netResponseInfo.getMessage());

                dismissLoadingDialog();
            }
        });

        // 群聊列表条目点击响应
        (getAdapter().getBinder()).setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<GroupInfo, GroupChatListItemViewBinder.BeanViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull GroupChatListItemViewBinder.BeanViewHolder holder, @NonNull GroupInfo item, int position) {
                // The binder-level listener routes every row tap here; the item binder sets no
                // click handling of its own.
                startGroupChatActivity(item);
            }
        });

        // 群聊页接收到加入群通知--需要刷新群聊列表
        subscribeEvent(new RxBus.SimpleReceivedListener<IMGroupJoinEvent>() {
            @Override
            public void onReceived(IMGroupJoinEvent data) {
                ElvoNiaLog.e("WDChatManager", TAG + "收到群组加入群组事件--刷新群组列表");

                // Any join refetches the full list instead of inserting the one group.
                mGroupChatListViewModel.getGroupInfoList();
            }
        });

        // 群聊页接收到群聊操作退出数据-刷新数据
        subscribeEvent(new RxBus.SimpleReceivedListener<IMGroupExitEvent>() {
            @Override
            public void onReceived(IMGroupExitEvent data) {
                ElvoNiaLog.e("WDChatManager", TAG + "群聊退出群组事件--接收事件");
                mGroupChatListViewModel.getGroupInfoList();
            }
        });
        // 群聊页接收到群信息变更数据(类型1)-刷新数据
        subscribeEvent(new RxBus.SimpleReceivedListener<IMGroupInfoUpdateEvent>() {
            @Override
            public void onReceived(IMGroupInfoUpdateEvent data) {
                // Only update type 1 reloads the list; events with other update types are ignored
                // here.
                if (data.getUpdateType() == 1) {
                    ElvoNiaLog.e("WDChatManager", TAG + "收到群信息变更事件--刷新群列表");
                    mGroupChatListViewModel.getGroupInfoList();
                }
            }
        });

    }

    @Override
    public void initViews() {

        // The loading view is shown before the first fetch, which the observer set in initListener
        // answers.
        mHolderView.showLoadingView();

        mGroupChatListViewModel.getGroupInfoList();
    }


    /**
     *  点击屏幕--加载数据
     */
    @Override
    public void onReload() {
        mGroupChatListViewModel.getGroupInfoList();
    }

    /**
     * Updates the count header, then hands the same list to the adapter. A null or empty list
     * hides the header and its divider view.
     */
    private void showGroupChatListAmount(List<GroupInfo> groupList){
        TextView tv_group_chat_amount = findViewById(R.id.im_tv_group_chat_size);
        // Example: three groups set the text to "3个群聊" and show both views.
        if (groupList != null && groupList.size() > 0) {
            String groupAmount = groupList.size() + "个群聊";
            tv_group_chat_amount.setText(groupAmount);
            findViewById(R.id.im_group_chat_v).setVisibility(View.VISIBLE);
            tv_group_chat_amount.setVisibility(View.VISIBLE);
        } else if (groupList == null || groupList.size() == 0) {
            findViewById(R.id.im_group_chat_v).setVisibility(View.GONE);
            tv_group_chat_amount.setVisibility(View.GONE);
        }
        ElvoNiaLog.e("群聊列表", String.valueOf(groupList));

        updateData(groupList, true);
    }

    /**
     * The group id and name travel as extras under these string keys, so GroupChatActivity must
     * read the same keys.
     */
    private void startGroupChatActivity(@NonNull GroupInfo groupInfo){
        Intent intent = new Intent(this, GroupChatActivity.class);
        intent.putExtra("im_key_chat_group_id", groupInfo.groupId);
        intent.putExtra("im_key_chat_group_name", groupInfo.groupName);
        startActivity(intent);
    }
}
