/*
 * Runs one group chat screen. It reads the group id, name and member count from the launching
 * intent, builds a receive info for that group, and asks GroupChatViewModel for group details and
 * message pages. Four observers render the results into GroupChatAdapter and the toolbar title.
 * Bus events (new and offline messages, notification taps, kicks, group changes) are filtered by
 * this group's id and lead to reloads or dialogs. The edit widget and RecordVoiceDialog call back
 * through ChatWidgetCallback to send text, pictures and voice. initListener and initViews use the
 * view model and adapter that initData creates, so initData has to run first.
 */
package com.ixverel.bhc.im.group.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.WySmartRefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahconstant.IntentResultConstant;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCFileUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.base.utils.BHCSoftKeyBoardListener;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.ReceiveInfo;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.bean.help.ReceiveInfoHelp;
import com.ixverel.bhc.im.databinding.ImActivityGroupChatBinding;
import com.ixverel.bhc.im.event.IMGroupInfoUpdateEvent;
import com.ixverel.bhc.im.event.IMGroupUserKickEvent;
import com.ixverel.bhc.im.event.IMGroupUserReduceEvent;
import com.ixverel.bhc.im.event.IMGroupUserSyncCompleteEvent;
import com.ixverel.bhc.im.event.IMReceiveMsgEvent;
import com.ixverel.bhc.im.event.IMReceiveOfflineMsgEvent;
import com.ixverel.bhc.im.global_listener.remider.ReceiveInfoManager;
import com.ixverel.bhc.im.group.detail.GroupDetailActivity;
import com.ixverel.bhc.im.module.ModuleConstants;
import com.ixverel.bhc.im.voice.ChatVoicePlayerManager;
import com.ixverel.bhc.im.widget.ChatWidgetCallback;
import com.ixverel.bhc.im.widget.dialog.RecordVoiceDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 群聊Activity
 */
@Route(path = "/im/GroupChatActivity")
public class GroupChatActivity extends BaseBindingActivity<ImActivityGroupChatBinding>
        implements BaseViewBinder.OnBinderItemInnerViewClickListener, WySmartRefreshLayout.OnWyRefreshListener, ChatWidgetCallback {
    /**
     * Caps the gallery picker at one image; onActivityResult only reads the first path of the
     * returned list.
     */
    private static final int MAX_SELECT_PIC_COUNT = 1;

    private GroupChatViewModel mGroupChatViewModel;
    //群聊Adapter
    private GroupChatAdapter mGroupChatAdapter;

    /**
     * Zero marks a missing group id: initDataByIntent compares against it to show the error
     * dialog, and onNewIntent uses it as the fallback when the extra is absent.
     */
    private static final long DEFAULT_GROUP_ID = 0L;
    private long mGroupId;
    private String mGroupName;
    /**
     * Count passed in by the caller; used for the first title and as the fallback when loaded
     * GroupInfo reports a count of zero or less.
     */
    private int memberCount;
    /**
     * Session descriptor built from mGroupId in initDataByIntent; it is what the view model and
     * ReceiveInfoManager receive, and most event handlers match their group id against it.
     */
    private ReceiveInfo mReceiveInfo;

    /**
     * Created in initData with this activity as its callback; the voice callbacks below set its
     * mode and read the recorded duration and file path from it.
     */
    private RecordVoiceDialog mRecordVoiceDialog;

    private static final String TAG = "GroupChatActivity";
    /**
     * Log prefix that ModuleConstants builds from this class, used on the IM event log lines.
     */
    private static final String TAG_IM = ModuleConstants.getClassLogTag(GroupChatActivity.class);

    @Override
    protected int getLayoutId() {
        return R.layout.im_activity_group_chat;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only intents flagged as coming from a notification are handled; any other new intent
        // leaves the current group and its data as they are.
        super.onNewIntent(intent);
        //----------------------------通知跳转的时候-------
        boolean isFromNotification = intent.getBooleanExtra("im_key_chat_from_notification", false);
        if (isFromNotification) {
            // A missing id reads as 0. Example: showing group 42 and tapping a notice for 42
            // returns at once, while a notice for 57 finishes this screen and starts a fresh one
            // for 57.
            long newGroupId = intent.getLongExtra("im_key_chat_group_id", 0L);
            if (mGroupId == newGroupId) {
                return;
            }
            //关闭当前的页面，再打开新的群聊
            finish();

            Intent newIntent = new Intent(this, GroupChatActivity.class);
            Bundle bundle = new Bundle();
            // The new screen gets only the id and name, not the member count, so its first title
            // is the bare name until group info loads.
            bundle.putLong("im_key_chat_group_id", intent.getLongExtra("im_key_chat_group_id", DEFAULT_GROUP_ID));
            bundle.putString("im_key_chat_group_name", intent.getStringExtra("im_key_chat_group_name"));
            newIntent.putExtras(bundle);
            startActivity(newIntent);
        }
        //----------------------------通知跳转的时候-------
    }

    @Override
    public void initData() {
        // Intent data is read first so that mReceiveInfo exists before any observer or lifecycle
        // callback uses it.
        initDataByIntent(getIntent());
        //适用于binding标签（包括include标签）中的变量值
        mBinding.setGroupChatActivity(this);
        mGroupChatViewModel = ViewModelProviders.of(this).get(GroupChatViewModel.class);
        initAdapter();
        mRecordVoiceDialog = new RecordVoiceDialog(this);
        mRecordVoiceDialog.setChatWidgetCallback(this);
    }

    /**
     * When the bundle lacks the key, getLong returns 0. With no extras at all, mGroupId keeps its
     * field default of zero. Either way the error dialog opens.
     */
    private void initDataByIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mGroupId = bundle.getLong("im_key_chat_group_id");
            mGroupName = bundle.getString("im_key_chat_group_name", "");
            // getInt returns 0 when the key is absent, which makes initViews show the bare name
            // without a count.
            memberCount = bundle.getInt("im_key_chat_group_member_count");
        } else {
            //群聊id为空的时候
            mGroupName = "";
        }
        if (mGroupId == DEFAULT_GROUP_ID) {
            showGroupIdErrorDialog();
        }
        // A receive info is still requested for an id of 0, so the later null checks on
        // mReceiveInfo do not depend on whether the id was valid.
        mReceiveInfo = ReceiveInfoHelp.generalGroupChatReceiveInfo(mGroupId);
    }

    private void showGroupIdErrorDialog() {
        // Both the confirm callback and the dismiss listener call finish, so closing the dialog by
        // either path ends a screen that has no usable group id.
        BHCCommonDialog.DialogConfirmListener confirmListener = new BHCCommonDialog.DialogConfirmListener() {
            @Override
            public void result(Object value) {
                finish();
            }
        };
        BHCBaseDialogFragment confirmDialog = BHCCommonDialog.showConfirm(GroupChatActivity.this,
                BHCContextCompat.getString(R.string.bhc_cm_reminder), BHCContextCompat.getString(R.string.im_group_chat_activity_group_id_0),
                BHCContextCompat.getString(R.string.bhc_cm_confirm), BHCContextCompat.getString(R.string.bhc_cm_cancel), false,
                false, getSupportFragmentManager(), confirmListener, null);
        confirmDialog.setDialogDimissListener(new BHCBaseDialogFragment.DialogDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    private void initAdapter() {
        // The adapter starts with an empty list that the observe1 handler later replaces.
        mGroupChatAdapter = new GroupChatAdapter(new ArrayList<ChatMessage>());
        mBinding.imGroupChatRecyclerView.getRecyclerView().setAdapter(mGroupChatAdapter);
        // The same adapter goes to the inner RecyclerView and to the wrapper view, which drives
        // refresh and scrollToBottom around it.
        mBinding.imGroupChatRecyclerView.attachmentAdapter(mGroupChatAdapter);
    }

    @Override
    public void initListener() {
        mBinding.imGroupChatRecyclerView.setOnWyRefreshListener(this);
        mBinding.imGroupChatEditView.setChatWidgetCallback(this);

        //设置第一页数据监听
        mGroupChatViewModel.observe1(this, new BaseObserver<List<ChatMessage>>() {
            // First-page results replace the whole list and jump to the newest message at the
            // bottom. Success and failure both swap the holder back to content, so the loading
            // view from loadFirstPageData does not stay up.
            @Override
            public void onSuccess(List<ChatMessage> data) {
                // Clearing before adding keeps the list equal to the latest delivery, so repeated
                // first-page loads triggered by events do not duplicate rows.
                mGroupChatAdapter.getDatas().clear();
                mGroupChatAdapter.getDatas().addAll(data);
                mGroupChatAdapter.notifyDataSetChanged();
                mBinding.imGroupChatRecyclerView.scrollToBottom();

                //显示内容
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo info) {
                BHCToastUtils.popUpToast(info.getMessage());
                //显示内容
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
            }
        });
        //设置更多数据监听
        mGroupChatViewModel.observe2(this, new BaseObserver<List<ChatMessage>>() {
            // Older pages arrive here after a pull-down. They are put at index 0 and announced as
            // a ranged insert so existing rows keep their order. Example: with 20 rows shown and
            // 10 older ones returned, rows 0-9 are new and the old first row moves to 10.
            @Override
            public void onSuccess(List<ChatMessage> data) {
                //停止刷新
                mBinding.imGroupChatRecyclerView.getWySmartRefreshLayout().finishRefresh();

                // An empty page means there is no earlier history; the header still closes because
                // finishRefresh already ran.
                if (data.size() > 0) {
                    mGroupChatAdapter.getDatas().addAll(0, data);
                    mGroupChatAdapter.notifyItemRangeInserted(0, data.size());
                } else {
                    BHCToastUtils.popUpToast(R.string.im_no_more_msg);
                }
            }

            @Override
            public void onFail(NetResponseInfo info) {
                //停止刷新
                mBinding.imGroupChatRecyclerView.getWySmartRefreshLayout().finishRefresh();
                BHCToastUtils.popUpToast(info.getMessage());
            }
        });
        //设置提示信息监听
        mGroupChatViewModel.observe3(this, new BaseObserver<String>() {
            // A string from observe3 is shown as a confirm-only dialog with an empty title, an
            // empty cancel text and no listeners.
            @Override
            public void onSuccess(String data) {
                // 弹出提示弹框
                BHCCommonDialog.showConfirm(GroupChatActivity.this, "", data, BHCContextCompat.getString(R.string.bhc_cm_confirm),
                        "", true, false, getSupportFragmentManager(), null, null);
            }

            @Override
            public void onFail(NetResponseInfo info) {
            }
        });
        //获取群聊详情的数据
        mGroupChatViewModel.observe4(this, new BaseObserver<GroupInfo>() {
            // A positive loaded count is used; otherwise the intent count fills in. Example: name
            // Team with loaded 0 and intent 5 gives Team（5）. Unlike initViews, a zero count here
            // still prints the brackets, as Team（0）.
            @Override
            public void onSuccess(GroupInfo data) {
                //获取群名称和群数量
                if (data.memberCount > 0) {
                    showTitle(data.groupName + "（" + data.memberCount + "）");
                } else {
                    showTitle(data.groupName + "（" + memberCount + "）");
                }
                //显示是否开启免打扰
                if (data.disturbOpen) {
                    // Resource id 0 leaves the other sides empty, so the do-not-disturb icon
                    // appears only after the title text.
                    mBinding.BHCToolbar.getBHCTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.im_icon_group_chat_no_disturb, 0);
                } else {
                    // Nulls remove any icon set by an earlier delivery, since group info can
                    // reload several times on one screen.
                    mBinding.BHCToolbar.getBHCTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }

            @Override
            public void onFail(NetResponseInfo info) {
            }
        });
        //-------------------接受事件----------
        //接受消息
        subscribeEvent(new RxBus.SimpleReceivedListener<IMReceiveMsgEvent>() {
            @Override
            public void onReceived(IMReceiveMsgEvent event) {
                // Only group-type messages for this group cause work. The first page is reloaded
                // instead of appending the single message, and the session is marked read because
                // the user is looking at it.
                if (event.getMsgType() == IMReceiveMsgEvent.MSG_TYPE_GROUP) {
                    ChatMessage chatMessage = event.getChatMessage();
                    if (chatMessage.getGroupId() == mReceiveInfo.getGroupId()) {
                        ElvoNiaLog.e("WDChatManager", TAG_IM + "收到群聊天消息--接收事件");
                        if (mReceiveInfo != null) {
                            mGroupChatViewModel.loadMessage(mReceiveInfo.getGroupId());
                            //发送已经读的标记
                            mGroupChatViewModel.cleanSessionUnreadStatus(mReceiveInfo);
                        }
                    }
                }
            }
        });
        //接收消息发送清除输入框文本消息事件
        LiveDataBus.get().with("im_group_msg_clear_edit_view_live_data_bus_key", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isClear) {
                ElvoNiaLog.e("WDChatManager", TAG_IM + "消息发送清除输入框文本消息事件--接收事件");
                // A true value on the clear-edit bus key empties the input box; sending alone
                // never clears it here.
                if (isClear) {
                    mBinding.imGroupChatEditView.setText("");
                }
            }
        });
        //接收键盘展开收起的事件
        BHCSoftKeyBoardListener.setListener(this, new BHCSoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘显示时滚动到底部
                mBinding.imGroupChatRecyclerView.scrollToBottom();
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
        //接收IM的群组成员被踢出群组事件
        subscribeEvent(new RxBus.SimpleReceivedListener<IMGroupUserKickEvent>() {
            @Override
            public void onReceived(IMGroupUserKickEvent event) {
                //接收消息
                if (mReceiveInfo != null && mReceiveInfo.getGroupId() == event.getGroupId()) {
                    ElvoNiaLog.e("WDChatManager", "GroupChatActivity收到群组成员被踢出群组事件--弹出被踢出提示弹窗");
                    //判断本地账号是否在被踢的人群中
                    if (event.getKickUserIdList().contains(BHCNumberConvertUtils.String2Long(AccountServiceManager.getInstance().getAccount().ucUserId))) {
                        showRemoveByAdminDialog();
                    }
                }
            }
        });
        //接收IM的群组信息变更事件
        subscribeEvent(new RxBus.SimpleReceivedListener<IMGroupInfoUpdateEvent>() {
            @Override
            public void onReceived(IMGroupInfoUpdateEvent event) {
                //接收消息
                if (mReceiveInfo != null && mReceiveInfo.getGroupId() == event.getGroupId()) {
                    ElvoNiaLog.e("WDChatManager", "GroupChatActivity收到群信息变更事件--更新标题");
                    // Update types 1 and 2 re-fetch group info, which redraws the title and the
                    // do-not-disturb icon through observe4; other types are ignored.
                    int updateType = event.getUpdateType();
                    //只有类型1和2才刷新群聊详情
                    if (updateType == 1 || updateType == 2) {
                        if (mReceiveInfo != null) {
                            mGroupChatViewModel.getGroupInfo(mReceiveInfo.getGroupId());
                        }
                    }
                }
            }
        });
        //接收IM的群组用户同步完成的事件（同步群聊详情）
        subscribeEvent(new RxBus.SimpleReceivedListener<IMGroupUserSyncCompleteEvent>() {
            @Override
            public void onReceived(IMGroupUserSyncCompleteEvent event) {
                //接收消息
                if (mReceiveInfo != null && mReceiveInfo.getGroupId() == event.getGroupId()) {
                    ElvoNiaLog.e("WDChatManager", "GroupChatActivity收到群组用户同步完成的事件--刷新标题");
                    // Re-fetching after a member sync brings the bracketed count in the title up
                    // to date.
                    mGroupChatViewModel.getGroupInfo(mReceiveInfo.getGroupId());
                }
            }
        });
        //接收IM的群组成员减少事件
        subscribeEvent(new RxBus.SimpleReceivedListener<IMGroupUserReduceEvent>() {
            @Override
            public void onReceived(IMGroupUserReduceEvent event) {
                //接收消息
                if (mReceiveInfo != null && mReceiveInfo.getGroupId() == event.getGroupId()) {
                    ElvoNiaLog.e("WDChatManager", "GroupChatActivity收到群组群组成员减少事件--刷新标题");
                    // When members drop, group info is fetched again so the title count follows
                    // the change.
                    mGroupChatViewModel.getGroupInfo(mReceiveInfo.getGroupId());
                }
            }
        });
        //接收IM的群组接收离线消息的事件
        subscribeEvent(new RxBus.SimpleReceivedListener<IMReceiveOfflineMsgEvent>() {
            @Override
            public void onReceived(IMReceiveOfflineMsgEvent event) {
                // Offline batches carry a list of session ids. Only batches with message type 4
                // that contain mGroupId reload the first page and clear unread status. A batch
                // with a null id list is skipped.
                if (event != null && event.getSessionIdList() != null) {
                    if (event.getMsgType() == 4) {
                        List<Long> sessionIdList = event.getSessionIdList();
                        if (sessionIdList.contains(mGroupId)) {
                            ElvoNiaLog.e("WDChatManager", TAG_IM + "收到群聊离线消息--接收事件");
                            //接收消息
                            if (mReceiveInfo != null) {
                                mGroupChatViewModel.loadMessage(mReceiveInfo.getGroupId());
                                //发送已经读的标记
                                mGroupChatViewModel.cleanSessionUnreadStatus(mReceiveInfo);
                            }
                        }
                    }
                }
            }
        });
        //接收本地通知栏的事件
        LiveDataBus.get().with("im_group_msg_local_notice_live_data_bus_key", Long.class).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long groupId) {
                //接收消息
                if (mReceiveInfo != null && mReceiveInfo.getGroupId() == groupId) {
                    mGroupChatViewModel.loadMessage(mReceiveInfo.getGroupId());
                }
            }
        });
        //接收远程通知栏的事件
        LiveDataBus.get().with("im_group_msg_remote_notice_live_data_bus_key", Long.class).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long groupId) {
                //接收消息
                if (mReceiveInfo != null && mReceiveInfo.getGroupId() == groupId) {
                    mGroupChatViewModel.loadMessage(mReceiveInfo.getGroupId());
                }
            }
        });
        //-------------------接受事件----------

        //聊天控件全部交给中控
        mGroupChatAdapter.getViewBinders().get(0).setOnBinderItemInnerViewClickListener(this);
        // Binders 0 to 2 all route inner-view clicks to onBinderItemInnerViewClick, so the adapter
        // must register at least three binders or get throws IndexOutOfBoundsException.
        mGroupChatAdapter.getViewBinders().get(1).setOnBinderItemInnerViewClickListener(this);
        mGroupChatAdapter.getViewBinders().get(2).setOnBinderItemInnerViewClickListener(this);
    }

    /**
     * IM服务器踢出群聊弹框
     */
    private void showRemoveByAdminDialog() {
        // The dialog is hosted by whatever activity ActivityStack reports on top, not necessarily
        // this one. If the stack reports none, the kick shows nothing.
        final Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = View.inflate(activity, R.layout.bhc_cm_dialog_confirm, null);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Views are looked up after show(), because an AlertDialog installs its content view only
        // when first shown. The title uses the inflated view directly; the other views are found
        // through the dialog.
        dialog.show();

        TextView tvTittle = view.findViewById(R.id.title);
        tvTittle.setText(R.string.bhc_cm_tips);
        TextView tvMessage = dialog.findViewById(R.id.message);
        tvMessage.setText(R.string.im_group_detail_remove_by_admin);
        // With cancel hidden and outside touches disabled, the user can close the dialog only by
        // confirm or back, and both reach the dismiss listener.
        dialog.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
        dialog.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() { // 确认按钮的监听
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On dismissal, both group screens tracked by ActivityStack close, and so does the
                // host activity, so the removed user cannot stay in the group's chat or details.
                ActivityStack.getInstance().finishActivity(GroupDetailActivity.class, GroupChatActivity.class);
                activity.finish();
            }
        });
    }

    @Override
    public void initViews() {
        // ADJUST_RESIZE shrinks the window above the keyboard instead of panning it, and
        // STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mBinding.BHCToolbar.setBHCRightDrawable(R.mipmap.im_icon_group_chat_menu);

        //限制标题的显示的内容
        mBinding.BHCToolbar.getBHCTitleTextView().setMaxLines(1);
        // A single line with a middle ellipsis keeps both the start of a long name and the
        // trailing member count visible.
        mBinding.BHCToolbar.getBHCTitleTextView().setEllipsize(TextUtils.TruncateAt.MIDDLE);

        //开启更新，并禁用加载更多
        mBinding.imGroupChatRecyclerView.getWySmartRefreshLayout().setEnableLoadMore(false);
        // Pull-down is the only paging gesture, and it fetches older messages (see onRefresh), so
        // load-more at the bottom is disabled and the header shows IM-specific texts.
        mBinding.imGroupChatRecyclerView.getIxveRelClassicsHeader().setDisplayText(
                R.string.im_header_pull_down_to_refresh_text,
                R.string.im_header_release_to_refresh_text,
                R.string.im_header_refreshing_text,
                R.string.im_header_refresh_finish_text,
                R.string.im_header_refresh_fail_text
        );

        // Until group info arrives, the title comes from the intent extras; observe4 overwrites it
        // later.
        if (memberCount > 0) {
            showTitle(mGroupName + "（" + memberCount + "）");
        } else {
            showTitle(mGroupName);
        }

        loadFirstPageData();
    }

    private void showTitle(String title) {
        mBinding.BHCToolbar.setBHCTitle(title);
    }

    private void loadFirstPageData() {
        if (mReceiveInfo != null) {
            // The page number is reset before the first load so that later loadMore calls page
            // back from the newest messages. The loading view shown next is cleared by the
            // observe1 handler on either outcome.
            mGroupChatViewModel.resetPageNumber();
            //展现第一页数据的时候，显示加载loading
            mBinding.bhcCmWidgetIdHolderView.showLoadingView();
            //获取群聊详情的数据
            mGroupChatViewModel.getGroupInfo(mReceiveInfo.getGroupId());
            mGroupChatViewModel.loadMessage(mReceiveInfo.getGroupId());
        }
    }

    @Override
    protected void onToolbarRightImageClick() {
        super.onToolbarRightImageClick();
        //点击进入群聊详情
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtra("im_key_chat_group_id", mGroupId);
        startActivity(intent);
    }


    //------------------注意--------这里下拉刷新和上拉加载，是反向的--因为最新的消息是在最下面的-------

    @Override
    public void onRefresh(RefreshLayout refreshLayout, int firstNum) {
        // Newest messages sit at the bottom, so the pull-down header fetches older history through
        // loadMore, and the results reach the observe2 handler.
        if (mReceiveInfo != null) {
            //下拉刷新
            mGroupChatViewModel.loadMore(mReceiveInfo.getGroupId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Voice playback pauses and an open keyboard is forced closed when the screen leaves the
        // foreground; onResume resumes the playback.
        ChatVoicePlayerManager.getInstance().pauseVoice();
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置图片或者语音基本信息
        ReceiveInfoManager.getInstance().setReceiveInfo(mReceiveInfo);
        if (mReceiveInfo != null) {
            mGroupChatViewModel.cleanSessionUnreadStatus(mReceiveInfo);
        }

        ChatVoicePlayerManager.getInstance().resumeVoice();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //清空图片或者语音配置基本信息，新打开的聊天页已设置自己的信息时不清空
        ReceiveInfoManager.getInstance().clearReceiveInfo(mReceiveInfo);
    }

    @Override
    protected void onDestroy() {
        // Releases the list wrapper and clears the shared voice player before the base class tears
        // the activity down.
        mBinding.imGroupChatRecyclerView.onDestroy();
        ChatVoicePlayerManager.getInstance().clear();
        super.onDestroy();
    }

    /**
     * 选择相册
     */
    public void onGalleryClick() {
        // The picker result comes back to onActivityResult under REQUEST_GALLERY.
        goGalleryActivityByMulti(MAX_SELECT_PIC_COUNT, IntentResultConstant.REQUEST_GALLERY);
    }

    /**
     * 拍照
     */
    public void onTakePhotoClick() {
        BHCPermissionUtils.requestCameraPermission(this, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
            @Override
            public void onRequestPermissionFinish(boolean allPermissionIsOk) {
                // The camera opens only when every requested permission is granted; a refusal ends
                // here with no message.
                if (allPermissionIsOk) {
                    goTakePhotoActivity();
                }
            }
        });
    }

    /**
     * 客户电话
     */
    public void onComplain() {
        // The contact_us string is shown as the message and also dialled, so it must hold a bare
        // phone number for the tel: URI. ACTION_DIAL only opens the dialer, so no call permission
        // is needed.
        BHCCommonConfirmDialog.Builder builder = BHCCommonConfirmDialog.newConfirmBuilder()
                .setTitle(BHCContextCompat.getString(R.string.bhc_cm_customer_phone))
                .setMessage(BHCContextCompat.getString(R.string.bhc_cm_contact_us))
                .setCanceledOnTouchOutside(true);
        builder.setCancelBtnText(BHCContextCompat.getString(R.string.bhc_cm_cancel));
        builder.setConfirmBtnText(BHCContextCompat.getString(R.string.bhc_cm_call_iphone));
        builder.build().setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<String>() {
            @Override
            public void result(String value) {
                String mobile = BHCContextCompat.getString(R.string.bhc_cm_contact_us);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                startActivity(intent);
            }
        }).setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped before any request code is examined.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case IntentResultConstant.REQUEST_CAMERA:
                //拍照返回
                if (!TextUtils.isEmpty(mCacheImagePath) && new File(mCacheImagePath).exists()) {
                    mGroupChatViewModel.sendPicMessage(mReceiveInfo, mGroupId, mCacheImagePath);
                } else {
                    postToast(R.string.bhc_cm_get_photo_fail);
                }
                break;
            case IntentResultConstant.REQUEST_GALLERY:
                //相册选择返回
                if (data != null) {
                    // Only the first entry of the data list is sent, in line with
                    // MAX_SELECT_PIC_COUNT. A null or empty list ends silently, while an entry
                    // that is blank or names a missing file shows the toast.
                    ArrayList<String> images = data.getStringArrayListExtra("data");
                    if (null != images && images.size() > 0) {
                        String imagePath = images.get(0);
                        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                            mGroupChatViewModel.sendPicMessage(mReceiveInfo, mGroupId, imagePath);
                        } else {
                            postToast(R.string.bhc_cm_get_photo_fail);
                        }
                    }
                }
                break;
        }
    }

    //--------聊天菜单的事件回调---------------
    @Override
    public void onSwitchFuncMenu(boolean show) {
        // Opening the menu scrolls to the newest message first; closing only hides the menu.
        if (show) {
            //显示菜单的时候
            mBinding.imGroupChatRecyclerView.scrollToBottom();
        }
        mBinding.imGroupChatMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSendClick(String text) {
        // The input box is not cleared here; it is cleared when a true value arrives on the
        // clear-edit bus key.
        mGroupChatViewModel.sendText(mReceiveInfo, mGroupId, text);
    }

    @Override
    public void onVoiceOutOfRange() {
        //超出范围
        ElvoNiaLog.e(TAG, "onVoiceOutOfRange");
        // Moving the finger out of range switches the dialog to cancel mode; onVoiceBeyondLimit
        // reads this mode to decide whether to send or discard.
        mRecordVoiceDialog.setMode(RecordVoiceDialog.Mode.MODE_CANCEL);
    }

    @Override
    public void onVoiceInRange() {
        //在范围内
        ElvoNiaLog.e(TAG, "onVoiceInRange");
        // Returning in range switches back to record mode, so releasing now sends instead of
        // discarding.
        mRecordVoiceDialog.setMode(RecordVoiceDialog.Mode.MODE_RECORD);
    }

    @Override
    public void onVoiceStart() {
        ElvoNiaLog.e(TAG, "onVoiceStart");
        mRecordVoiceDialog.startRecord();
    }

    @Override
    public void onVoiceEnd() {
        ElvoNiaLog.e(TAG, "onVoiceEnd");
        // stopRecord returns the duration. A zero duration means nothing usable was recorded, so
        // the file is deleted. Otherwise the file is sent only if checkFileSize accepts it.
        int duration = mRecordVoiceDialog.stopRecord();
        String mCurrentFilePath = mRecordVoiceDialog.getFilePath();

        if (duration == 0) {
            //录音失败--录音时间为0--请检查您的麦克风是否正常
            BHCFileUtils.deleteFile(mCurrentFilePath);
        } else {
            if (checkFileSize(mCurrentFilePath)) {
                //上传语音
                mGroupChatViewModel.sendVoiceMessage(mReceiveInfo, mGroupId, mCurrentFilePath, duration);
            }
        }
    }

    @Override
    public void onVoiceCancel() {
        ElvoNiaLog.e(TAG, "onVoiceCancel");
        // Stops recording, hides and resets the dialog, then deletes the partial file at the path
        // the dialog reports.
        mRecordVoiceDialog.stopRecord();
        mRecordVoiceDialog.dismiss();
        mRecordVoiceDialog.setMode(RecordVoiceDialog.Mode.MODE_RESET);
        BHCFileUtils.deleteFile(mRecordVoiceDialog.getFilePath());
    }

    @Override
    public void onVoiceBeyondLimit() {
        // Reached when recording hits its limit. After the edit view consumes the voice event, the
        // current mode decides: record mode sends as in onVoiceEnd, cancel mode discards as in
        // onVoiceCancel, and a null or other mode does nothing.
        mBinding.imGroupChatEditView.consumeVoiceEvent();
        RecordVoiceDialog.Mode mode = mRecordVoiceDialog.getMode();
        if (mode != null) {
            switch (mode) {
                case MODE_RECORD:
                    onVoiceEnd();
                    break;
                case MODE_CANCEL:
                    onVoiceCancel();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onOpenMicroPhone() {
        ElvoNiaLog.e(TAG, "onOpenMicroPhone");
        // The permission result, granted or not, goes straight to switchVoice along with false.
        BHCPermissionUtils.requestMicroPhonePermission(this, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
            @Override
            public void onRequestPermissionFinish(boolean allPermissionIsOk) {
                mBinding.imGroupChatEditView.switchVoice(allPermissionIsOk, false);
            }
        });
    }

    /**
     * 检验录音文件长度(超过2M或小于1K不处理)
     *
     * @param filePath 录音文件路径
     * @return 检测成功与否
     */
    protected boolean checkFileSize(String filePath) {
        // Accepts files from 1024 to 2097152 bytes inclusive. Example: 512 bytes gets the
        // too-short warning and 3 MB the too-large one. An empty path fails with no dialog; a
        // missing file shows the record-failure dialog.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            BHCCommonDialog.showConfirm(this,
                    BHCContextCompat.getString(R.string.bhc_cm_tips),
                    BHCContextCompat.getString(R.string.bhc_cm_record_fail_warn),
                    BHCContextCompat.getString(R.string.bhc_cm_confirm),
                    "",
                    true,
                    false,
                    getSupportFragmentManager(),
                    null,
                    null);
            return false;
        }
        // The upper limit is tested before the lower one, so each rejected file gets exactly one
        // dialog.
        if (file.length() > 2 * 1024 * 1024) {
            BHCCommonDialog.showConfirm(this,
                    BHCContextCompat.getString(R.string.bhc_cm_tips),
                    BHCContextCompat.getString(R.string.bhc_cm_large_voice_warn),
                    BHCContextCompat.getString(R.string.bhc_cm_confirm),
                    "",
                    true,
                    false,
                    getSupportFragmentManager(),
                    null, null);
            return false;
        }
        if (file.length() < 1024) {
            BHCCommonDialog.showConfirm(this,
                    BHCContextCompat.getString(R.string.bhc_cm_tips),
                    BHCContextCompat.getString(R.string.bhc_cm_large_voice_short_warn),
                    BHCContextCompat.getString(R.string.bhc_cm_confirm),
                    "",
                    true,
                    false,
                    getSupportFragmentManager(),
                    null, null);
            return false;
        }
        return true;
    }

    @Override
    public void onReload() {

    }

    /**
     * 聊天控件点击事件--重新发送消息
     */
    @Override
    public void onBinderItemInnerViewClick(@NonNull int binderIndex, @NonNull RecyclerView.ViewHolder holder, @NonNull Object data, int innerViewId) {
        // Any inner-view click from the three binders counts as a resend; binderIndex and
        // innerViewId do not change the outcome, and only ChatMessage data is retried through the
        // view model.
        if (mReceiveInfo == null) {
            return;
        }
        if (data == null) {
            return;
        }
        if (data instanceof ChatMessage) {
            ChatMessage chatMessage = (ChatMessage) data;
            mGroupChatViewModel.retrySendMessage(mReceiveInfo, chatMessage);
        }
    }
}
