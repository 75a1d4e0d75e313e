/*
 * Shows one group's details (name, do-not-disturb switch and a five-column member grid) for the
 * group id passed in the launch extras, and lets the user rename the group, toggle disturbance,
 * remove members, add members and quit. initData reads the id and builds the view models,
 * initViews wires the grid and starts the detail request, and initListener routes each view-model
 * result and each bus event back into the binding and the adapter list. That list is the shared
 * state: the real members, followed while under the member limit by one trailing add row with
 * itemType 3, which handleAddBtn keeps in place after every change. deletedUid ties a removal made
 * on this screen to the removal event that follows it.
 */
package com.ixverel.bhc.im.group.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.contants.IMConstants;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterServiceCallBack;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IGroupService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCFilterUtils;
import com.ixverel.bhc.base.utils.BHCRecyclerViewUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.BHCTransformUtils;
import com.ixverel.bhc.base.widget.SwitchButton;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.group.DeleteMemberResponse;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.bean.group.GroupMember;
import com.ixverel.bhc.im.databinding.ImActivityGroupDetailBinding;
import com.ixverel.bhc.im.event.IMGroupAdminTransferEvent;
import com.ixverel.bhc.im.event.IMGroupInfoUpdateEvent;
import com.ixverel.bhc.im.event.IMGroupJoinAfterCreatedEvent;
import com.ixverel.bhc.im.event.IMGroupUserReduceEvent;
import com.ixverel.bhc.im.group.chat.GroupChatActivity;
import com.ixverel.bhc.im.group.detail.member_adapter.GroupMemberListAdapter;
import com.ixverel.bhc.im.group.detail.member_adapter.binder.GroupMemberAddViewBinder;
import com.ixverel.bhc.im.group.detail.member_adapter.binder.GroupMemberViewBinder;
import com.ixverel.bhc.im.manager.IxveRelIM;
import com.ixverel.bhc.im.widget.GroupChatGridLayoutManager;
import com.ixverel.bhc.peer.bean.PeerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are filled in initData and initViews and read later by the callbacks registered in
 * initListener.
 */
public class GroupDetailActivity extends BaseBindingActivity<ImActivityGroupDetailBinding> {

    private static final String TAG = "GroupDetailActivity";

    /**
     * Zero stands for "no id": a missing or zero group id in the extras and the cleared state of
     * deletedUid are both compared against it.
     */
    private static final long DEFAULT_GROUP_ID = 0L;

    //router:上个页面传过来的群ID
    private long mGroupId;
    //jetpact:群详情页面
    private GroupDetailViewModel mGroupDetailViewModel;
    //recyclerVIew:群成员列表适配器
    private GroupMemberListAdapter mGroupMemberListAdapter;

    private final int groupMaxLength = 200;     //群主改名最大长度
    private int memberLimit;                    //群成员上限
    private String mGroupNameChangeLiveDataBusKey;    //修改群名称的livedatabus key
    /**
     * Runs the write operations (rename, disturb toggle, member delete, quit), whose results
     * arrive through observe1 to observe4 below.
     */
    private GroupOptionViewModel mGroupOptionViewModel;
    /**
     * Holds the id of a member this screen has just removed, so the removal event that follows for
     * the same id is not handled twice; it is reset to zero after each removal event for this
     * group.
     */
    private long deletedUid = DEFAULT_GROUP_ID;     //被删除的成员

    {
        // The instance initializer runs when the activity object is constructed, before any
        // lifecycle callback, so memberLimit is set before handleAddBtn or the add-member click
        // reads it; the value comes from the group service looked up by its router path.
        memberLimit = ((IGroupService) RouterUtils.getInstance().navigationService("/im/IMGroupService")).getGroupMemberLimit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_activity_group_detail;
    }

    @Override
    public void initData() {
        // router:获得上个页面传过来的群ID
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            // Bundle.getLong returns 0 for a missing key, and a null bundle leaves the field at 0,
            // so both cases reach the invalid-id check below.
            mGroupId = bundle.getLong("im_key_chat_group_id");
        }
        // 校验群组ID的有效性
        if (mGroupId == DEFAULT_GROUP_ID) {
            showGroupIdErrorDialog();
            // Returns before the binding and view models are set up, leaving the dialog to close
            // the screen.
            return;
        }
        // databinding：绑定数据源
        mBinding.setGroupDetailActivity(this);
        // jetpack：获取ViewModel
        mGroupDetailViewModel = ViewModelProviders.of(this).get(GroupDetailViewModel.class);
        mGroupOptionViewModel = ViewModelProviders.of(this).get(GroupOptionViewModel.class);
        // Per-group key: onEditGroupName hands it to the input screen and initListener observes
        // it, so for group 42 the key is "live_data_bus_default_key42".
        mGroupNameChangeLiveDataBusKey = "live_data_bus_default_key" + mGroupId;
    }

    /**
     * 获取群组ID错误弹框提示
     */
    private void showGroupIdErrorDialog() {
        // Confirming finishes the activity directly, and the dismiss listener also finishes it, so
        // the screen closes however the dialog goes away.
        BHCCommonDialog.showConfirm(this, BHCContextCompat.getString(R.string.bhc_cm_reminder), BHCContextCompat.getString(R.string.im_group_detail_activity_group_id_0),
                BHCContextCompat.getString(R.string.bhc_cm_confirm), BHCContextCompat.getString(R.string.bhc_cm_cancel), false, false, getSupportFragmentManager(), new BHCCommonDialog.DialogConfirmListener() {
                    @Override
                    public void result(Object o) {
                        finish();
                    }
                }, null).setDialogDimissListener(new BHCBaseDialogFragment.DialogDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    @Override
    public void initListener() {
        //群详情回调
        mGroupDetailViewModel.observe(this, new BaseObserver<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {
                ElvoNiaLog.i(TAG, "进入群详情,群主id:" + groupInfo.creatorWeiyiRegisterId);
                //添加+号之前,记录群主id,供适配器使用
                mGroupMemberListAdapter.creatorWeiyiRegisterId = groupInfo.creatorWeiyiRegisterId;
                // The owner id is set on both the adapter and the member view binder before the
                // rows are replaced, so the full refresh below binds every row with the current
                // owner.
                mGroupMemberListAdapter.getViewBinder(GroupMemberViewBinder.class).creatorWeiyiRegisterId = groupInfo.creatorWeiyiRegisterId;
                //设置群详情
                mBinding.setGroupInfo(groupInfo);
                //设置群成员
                mGroupMemberListAdapter.getDatas().clear();
                // The whole list is replaced, so a repeated load after onReload adds no duplicate
                // rows; handleAddBtn then appends the add row if the count is under the limit, and
                // notifyDataSetChanged covers that insert too.
                mGroupMemberListAdapter.getDatas().addAll(groupInfo.groupMemberList);
                handleAddBtn();
                mGroupMemberListAdapter.notifyDataSetChanged();
                //设置被打扰开关
                mBinding.imGroupChatDisturbSwitch.setChecked(groupInfo.disturbOpen);
                //切换显示正文
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // On failure the holder view shows its fail state with the response info; onReload
                // re-issues the same request.
                mBinding.bhcCmWidgetIdHolderView.showFailView(netResponseInfo);
            }
        });
        //删除群聊或退出群聊
        mGroupOptionViewModel.observe4(this, new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean succeeded) {
                dismissLoadingDialog();
                // Success with false only closes the loading dialog and keeps the screen open;
                // with true it also finishes the group chat activity in the stack, so the user
                // does not return to a chat for a group just left.
                if (succeeded) {
                    ActivityStack.getInstance().finishActivity(GroupChatActivity.class);
                    finish();
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });
        //删除群成员
        mGroupOptionViewModel.observe1(this, new BaseObserver<DeleteMemberResponse>() {
            @Override
            public void onSuccess(DeleteMemberResponse response) {
                //记录被删除的成员id
                deletedUid = response.getUid();
                // deletedUid is recorded before the row goes, so the member-reduced event for the
                // same user, handled below, treats the removal as already done.
                ElvoNiaLog.i(TAG, "本账户作为群主,删除群成员成功,position:" + response.getPosition());
                dismissLoadingDialog();
                // The row is looked up by the deleted member's id in the current list.
                removeMemberRow(deletedUid);
                // Runs after the removal so that a list which has dropped below the limit gets its
                // add row back.
                handleAddBtn();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });
        //修改群名称
        mGroupOptionViewModel.observe2(this, new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoadingDialog();
                // Only the name label is updated, with the value returned by the rename request.
                mBinding.imGroupChatNameValue.setText(s);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });
        //群打扰开关设置
        mGroupOptionViewModel.observe3(this, new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean succeeded) {
                // Success needs no view change because the switch already shows the state the user
                // picked.
                dismissLoadingDialog();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
                // Flips the switch back, undoing the user's toggle, because the server did not
                // accept the new state.
                mBinding.imGroupChatDisturbSwitch.setChecked(!mBinding.imGroupChatDisturbSwitch.isChecked());
            }
        });

        //接收修改后的群名称
        LiveDataBus.get().with(mGroupNameChangeLiveDataBusKey, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                //修改群名
                showLoadingDialog();
                // Fires each time a name is posted on this group's key; the label is updated later
                // by the observe2 success handler, not here.
                mGroupOptionViewModel.updateGroupName(mGroupId, s);
            }
        });

        //有新成员加入群聊
        subscribeEvent(new RxBus.SimpleReceivedListener<IMGroupJoinAfterCreatedEvent>() {
            @Override
            public void onReceived(IMGroupJoinAfterCreatedEvent event) {
                //非本群消息,拒收
                if (event.getGroupId() != mGroupId) {
                    // Events for other groups are ignored; the same guard opens each member event
                    // handler below.
                    return;
                }
                List<Long> addIxveRelUserIdList = event.getAddIxveRelUserIdList();
                ElvoNiaLog.i(TAG, "添加某成员(包含自己添加和别人添加),userIds:" + event.getAddIxveRelUserIdList());
                if (addIxveRelUserIdList.isEmpty()) {
                    // An empty id list needs no network call.
                    return;
                }
                // The event carries only ids, so member details are fetched before any rows can be
                // built.
                IxveRelIM.get().getGroupMemberListFromNet(addIxveRelUserIdList, new RouterServiceCallBack<List<GroupMember>>() {
                    @Override
                    public void onSuccess(List<GroupMember> groupMemberList) {
                        if (groupMemberList == null || groupMemberList.size() == 0) {
                            return;
                        }
                        //过滤已经存在的医生
                        BHCFilterUtils.filterList(groupMemberList, new BHCFilterUtils.FilterCallback<GroupMember>() {
                            @Override
                            public boolean isNeedRemove(GroupMember bean) {
                                // Drops members the list already holds, as found by its contains
                                // check, so an event for someone already shown adds no second row.
                                boolean isContains = mGroupMemberListAdapter.getDatas().contains(bean);
                                if (isContains) {
                                    ElvoNiaLog.e(TAG, "发现重复的医生:" + bean.toString());
                                }
                                return isContains;
                            }
                        });
                        ElvoNiaLog.i(TAG, "去重后的groupMemberList:" + groupMemberList);
                        if (groupMemberList.isEmpty()) {
                            return;
                        }
                        // Inserts at size minus one, before the last row, which is the add row
                        // when one is present: with 8 members plus the add row (9 rows) the new
                        // members go in from index 8, ahead of the add row, and handleAddBtn then
                        // removes that row if the limit is reached.
                        BHCRecyclerViewUtils.insertRefreshBatch(mGroupMemberListAdapter, mGroupMemberListAdapter.getDatas(), groupMemberList, mGroupMemberListAdapter.getDatas().size() - 1);
                        handleAddBtn();
                    }

                    @Override
                    public void onFailed(NetResponseInfo netResponseInfo) {
                        // Failure only shows the server message; the list is left unchanged.
                        postToast(netResponseInfo.getMessage());
                    }
                });
            }
        });
        //群成员被移除
        subscribeEvent(new RxBus.SimpleReceivedListener<IMGroupUserReduceEvent>() {
            @Override
            public void onReceived(IMGroupUserReduceEvent event) {
                //非本群消息,拒收
                if (event.getGroupId() != mGroupId) {
                    return;
                }
                long userId = event.getDeleteIxveRelUserId();
                ElvoNiaLog.i(TAG, "某个成员被移除,userId:" + userId);
                try {
                    //deletedUid:记录本账户删除群成员成功时，被删除的成员的id
                    if (deletedUid == userId) {
                        // This user's row was already removed by the delete success handler, so
                        // only the loading dialog is closed.
                        dismissLoadingDialog();
                        ElvoNiaLog.i(TAG, "该成员已经被移除,无需重复删除");
                        return;
                    }
                    //如果被移除群聊的是登录账户,不做处理
                    if (userId == Long.parseLong(AccountServiceManager.getInstance().getUCUserId())) {
                        return;
                    }
                    //如果被移除群聊的是其他群成员,从recyclerView中移除
                    ElvoNiaLog.i(TAG, "遍历群成员列表,找到被删除的成员,从recyclerView中移除");
                    removeMemberRow(userId);
                    //最后,再更新添加按钮
                    handleAddBtn();
                } finally {
                    // Cleared on every exit from the try block, whether or not the id matched, so
                    // a stale id cannot suppress a later removal of the same user.
                    deletedUid = DEFAULT_GROUP_ID;
                }
            }
        });
        //群信息发生变化
        subscribeEvent(new RxBus.SimpleReceivedListener<IMGroupInfoUpdateEvent>() {
            @Override
            public void onReceived(IMGroupInfoUpdateEvent event) {
                //判断是否是该群的消息,不是就无需处理
                if (event.getGroupId() == mBinding.getGroupInfo().groupId) {
                    // Matches against the loaded GroupInfo's id rather than mGroupId; both the
                    // bound object and the label are changed, so later reads of groupName see the
                    // new name.
                    ElvoNiaLog.e("WDChatManager", "GroupDetailActivity收到群信息变更事件--更新群详情群名称展示");
                    //修改内存
                    mBinding.getGroupInfo().groupName = event.getGroupName();
                    //更新群名称
                    mBinding.imGroupChatNameValue.setText(event.getGroupName());
                }
            }
        });
        //群管理员转让
        subscribeEvent(new RxBus.SimpleReceivedListener<IMGroupAdminTransferEvent>() {
            @Override
            public void onReceived(IMGroupAdminTransferEvent event) {
                //更新群主
                (mGroupMemberListAdapter.getViewBinder(GroupMemberViewBinder.class)).creatorWeiyiRegisterId = event.getAdminIxveRelUserId();
                mBinding.getGroupInfo().creatorWeiyiRegisterId = event.getAdminIxveRelUserId();
                List<GroupMember> memberList = mGroupMemberListAdapter.getDatas();
                for (int i = 0; i < memberList.size(); i++) {
                    GroupMember member = memberList.get(i);
                    // The first member whose id matches is moved to index 0 and the handler
                    // returns; if no row matches, only the binder and GroupInfo copies change.
                    if (member.weiyiRegisterId == event.getAdminIxveRelUserId()) {
                        ElvoNiaLog.i(TAG, "新群主姓名:" + member.doctorName + ",id:" + member.weiyiRegisterId + ",头像:" + member.avatarImg);
                        //作为全局变量记录,供适配器使用
                        mGroupMemberListAdapter.creatorWeiyiRegisterId = member.weiyiRegisterId;
                        //本账户成为群主
                        if (member.weiyiRegisterId == Long.parseLong(AccountServiceManager.getInstance().getUCUserId())) {
                            ElvoNiaLog.i(TAG, "群主由其他人变成了账户本人,刷新整体RecyclerView");
                            //把新群主的item放到RV最前面,并刷新整体RecyclerView
                            BHCRecyclerViewUtils.moveRefresh(mGroupMemberListAdapter, mGroupMemberListAdapter.getDatas(), i, 0, true);
                        }
                        //其他人变成其他人
                        else {
                            ElvoNiaLog.i(TAG, "群主由其他人变成了另一个其他人,只刷新老群主之间的部分RecyclerView");
                            //把新群主的item放到RV最前面,并刷新老群主的item之间的部分
                            BHCRecyclerViewUtils.moveRefresh(mGroupMemberListAdapter, mGroupMemberListAdapter.getDatas(), i, 0);
                        }
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        //设置被打扰开关
        mBinding.imGroupChatDisturbSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Sends each toggle straight to the server; a failure flips the switch back
                // through the observe3 handler.
                mGroupOptionViewModel.switchGroupDisturb(mGroupId, isChecked);
            }
        });
        //构建群成员列表
        mGroupMemberListAdapter = new GroupMemberListAdapter(new ArrayList<GroupMember>());
        // Five members per grid row.
        GroupChatGridLayoutManager layoutManager = new GroupChatGridLayoutManager(this, 5);
        mBinding.rvImGroupChatMembers.setLayoutManager(layoutManager);
        mBinding.rvImGroupChatMembers.setAdapter(mGroupMemberListAdapter);

        //设置群成员条目点击事件
        (mGroupMemberListAdapter.getViewBinder(GroupMemberViewBinder.class)).setOnBinderItemInnerViewClickListener(new BaseViewBinder.OnBinderItemInnerViewClickListener<GroupMember, GroupMemberViewBinder.GroupMemberViewHolder>() {
            @Override
            public void onBinderItemInnerViewClick(int id, @NonNull GroupMemberViewBinder.GroupMemberViewHolder holder, @NonNull GroupMember bean, final int position) {
                // Removal asks for confirmation first, and the request is only sent once the bound
                // GroupInfo is loaded, because its group id is used.
                BHCCommonDialog.showConfirm("提示", "确定将'" + bean.doctorName + "'移出群聊？", getSupportFragmentManager(), new BHCCommonDialog.DialogConfirmListener() {
                    @Override
                    public void result(Object o) {
                        if (mBinding.getGroupInfo() == null) {
                            return;
                        }
                        //构建删除成员号集合
                        List<PeerBean> delPeerList = new ArrayList<>();
                        // A one-element peer list carries the member's id, name and avatar, the
                        // form deleteGroupMember takes.
                        PeerBean peerBean = new PeerBean();
                        peerBean.ixveRelUserId = bean.weiyiRegisterId;
                        peerBean.name = bean.doctorName;
                        peerBean.avatar = bean.avatarImg;
                        delPeerList.add(peerBean);
                        showLoadingDialog();
                        ElvoNiaLog.i(TAG, "准备删除群成员,position:" + position + ",uid:" + bean.weiyiRegisterId);
                        // The position is passed along for the log; the success handler finds
                        // the row by the member's id.
                        mGroupOptionViewModel.deleteGroupMember(mBinding.getGroupInfo().groupId, delPeerList, position);
                    }
                }, new BHCCommonDialog.DialogCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        //设置添加群成员点击事件
        (mGroupMemberListAdapter.getViewBinder(GroupMemberAddViewBinder.class)).setOnBinderItemInnerViewClickListener(new BaseViewBinder.OnBinderItemInnerViewClickListener<GroupMember, GroupMemberAddViewBinder.GroupMemberAddViewHolder>() {
            @Override
            public void onBinderItemInnerViewClick(int id, @NonNull GroupMemberAddViewBinder.GroupMemberAddViewHolder holder, @NonNull GroupMember bean, int position) {
                if (mBinding.getGroupInfo() == null) {
                    return;
                }
                Bundle existenceMemberBundle = new Bundle();
                existenceMemberBundle.putInt(IMConstants.SELECT_PEER_LIST_FORM_TYPE, IMConstants.SELECT_PEER_LIST_FORM_TYPE_STATUS.ADD_PEER_INTO_GROUP);//群组详情
                List<GroupMember> members = mGroupMemberListAdapter.getDatas();
                // The row count includes the add row, so the +1 takes it back out: with a limit of
                // 200 and 10 members plus the add row, 200 - 11 + 1 = 190 more members can be
                // picked.
                existenceMemberBundle.putInt("max_select_number", memberLimit - members.size() + 1);
                existenceMemberBundle.putLong("im_key_chat_group_id", mBinding.getGroupInfo().groupId);
                // The current member ids go to the picker as JSON; isValid keeps only ids above
                // zero, leaving out any row without a positive id.
                String existenceMemberList = JsonUtils.parseBean2json(BHCTransformUtils.mapTo(members, new BHCTransformUtils.Callback<GroupMember, Long>() {
                    @Override
                    public Long getOut(GroupMember member) {
                        return member.weiyiRegisterId;
                    }

                    @Override
                    public boolean isValid(GroupMember member) {
                        return member.weiyiRegisterId > DEFAULT_GROUP_ID;
                    }
                }));
                existenceMemberBundle.putString("existence_user_id_list", existenceMemberList);
                RouterUtils.getInstance().navigationWithBundle("/peer/SelectPeerListActivity", existenceMemberBundle);
            }
        });

        //显示加载视图
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        //jetpack:请求群详情接口
        mGroupDetailViewModel.getGroupInfoAtDetail(mGroupId);
    }

    /**
     * Repeats the detail request without showing the loading view; on success the detail observer
     * replaces the whole list again.
     */
    @Override
    public void onReload() {
        //jetpack:请求群详情接口
        mGroupDetailViewModel.getGroupInfoAtDetail(mGroupId);
    }

    /**
     * databinding:更新群名称
     */
    public void onEditGroupName() {
        // Opens the shared text input screen, prefilled with the current name and limited to
        // groupMaxLength characters, and hands it mGroupNameChangeLiveDataBusKey so that a posted
        // name reaches the rename observer in initListener.
        Bundle nameBundle = new Bundle();
        nameBundle.putString("activity_title", BHCContextCompat.getString(R.string.im_group_chat_modify_group_name));
        nameBundle.putString("right_title_text", BHCContextCompat.getString(R.string.bhc_cm_finish));
        nameBundle.putString("common_input_hint", BHCContextCompat.getString(R.string.bhc_cm_please_input));
        nameBundle.putString("common_input_append", mBinding.imGroupChatNameValue.getText().toString());
        nameBundle.putString("live_data_bus_key", mGroupNameChangeLiveDataBusKey);
        nameBundle.putInt("common_input_max_length", groupMaxLength);
        RouterUtils.getInstance().navigationWithBundle("/base/CommonInputActivity", nameBundle);
    }

    /**
     * 删除群或退出群
     */
    public void deleteAndQuiteGroup() {
        // Confirms, shows the loading dialog and sends the quit request; the observe4 handler
        // closes this screen and the group chat on success.
        BHCCommonDialog.showConfirm("提示", "确定退出群聊？", getSupportFragmentManager(), new BHCCommonDialog.DialogConfirmListener() {
            @Override
            public void result(Object o) {
                showLoadingDialog();
                mGroupOptionViewModel.deleteAndQuiteGroup(mGroupId);
            }
        }, new BHCCommonDialog.DialogCancelListener() {
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 处理添加按钮
     */
    private void handleAddBtn() {
        // Only the add-button row's own change is notified; callers notify their own changes.
        int currentGroupPeopleNumber = mGroupMemberListAdapter.getDatas().size();
        List<GroupMember> members = mGroupMemberListAdapter.getDatas();
        // While the last row is the add row, lastIndex equals the number of real members: with a
        // limit of 5, six rows (five members plus the add row) give lastIndex 5 >= 5, so the add
        // row is dropped.
        int lastIndex = currentGroupPeopleNumber - 1;
        //如果有了添加按钮
        if (members.get(lastIndex).itemType == 3) {
            //如果成员数量达到上限,移除添加按钮
            if (lastIndex >= memberLimit) {
                mGroupMemberListAdapter.getDatas().remove(lastIndex);
                mGroupMemberListAdapter.notifyItemRemoved(lastIndex);
            }
        } else {
            //如果没有添加按钮,且人数小于上限
            if (currentGroupPeopleNumber < memberLimit) {
                // With no add row, four members under a limit of 5 get one appended at index 4;
                // five members get none.
                GroupMember groupMember = new GroupMember();
                groupMember.itemType = 3;
                mGroupMemberListAdapter.getDatas().add(groupMember);
                mGroupMemberListAdapter.notifyItemInserted(currentGroupPeopleNumber);
            }
        }
    }

    private void removeMemberRow(long uid) {
        // Removes the first row whose id matches and refreshes the adapter; if nothing matches,
        // the list is unchanged. Callers run handleAddBtn afterwards.
        List<GroupMember> members = mGroupMemberListAdapter.getDatas();
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).weiyiRegisterId == uid) {
                BHCRecyclerViewUtils.removeRefresh(mGroupMemberListAdapter, members, i);
                break;
            }
        }
    }

    /**
     * 判断该用户是否已是群成员
     */
    private boolean checkMemberExist(PeerBean bean) {
        // Linear scan that compares the peer's id with each row's id, the add row included, and
        // stops at the first match.
        List<GroupMember> memberList = mGroupMemberListAdapter.getDatas();
        for (GroupMember member : memberList
                ) {
            if (member.weiyiRegisterId == bean.ixveRelUserId) {
                return true;
            }
        }
        return false;
    }


}
