/*
 * Backs a group chat page: it sends text, image and voice messages through IxveRelIM, re-sends
 * failed ones, pages through the group's message history and fetches group info. Results go out
 * through the base class's four LiveData slots. Slot 1 holds first-page reloads, slot 2 later
 * pages, slot 3 the too-long-text error message and slot 4 group info. Send callbacks reload the
 * first page and post on LiveDataBus keys so that other screens refresh send status or clear the
 * input box. pageNumber is shared by loadMessage, loadMore and resetPageNumber, and every reload
 * sets it back to 1.
 */
package com.ixverel.bhc.im.group.chat;

import android.app.Application;

import com.talriro.jupiter.callback.OnSendMsgCallbackListener;
import com.talriro.jupiter.client.WDMessage;
import com.talriro.jupiter.core.MsgType;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti4ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterServiceCallBack;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.IMMsgStatus;
import com.ixverel.bhc.im.bean.ReceiveInfo;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.manager.IxveRelIM;
import com.ixverel.bhc.im.module.ModuleConstants;

import java.util.List;

/**
 * ClassName: GroupChatViewModel
 * Description: group chat View model
 */
public class GroupChatViewModel extends BaseMulti4ViewModel<List<ChatMessage>, List<ChatMessage>, String, GroupInfo> {

    private final static String TAG = ModuleConstants.getClassLogTag(GroupChatViewModel.class);

    /**
     * 文本长度超过上限 -1234567890
     */
    public static final int ERROR_CODE_TEXT_MSG_LENGTH_BEYOND_UPPER_LIMIT = -1234567890;

    /**
     * Pages hold 20 messages and are numbered from 1.
     */
    private static final int PAGE_SIZE = 20;
    private int pageNumber = 1;


    public GroupChatViewModel(Application application) {
        super(application);
    }

    public void sendText(ReceiveInfo receiveInfo, long groupId, String content) {
        // All three send methods go through sendMessage. Duration matters only for voice, so text
        // and image pass 0.
        sendMessage(receiveInfo, groupId, MsgType.TYPE_TXT, content, 0);
    }

    public void sendPicMessage(ReceiveInfo receiveInfo, long groupId, String url) {
        sendMessage(receiveInfo, groupId, MsgType.TYPE_IMG, url, 0);
    }

    public void sendVoiceMessage(ReceiveInfo receiveInfo, long groupId, String path, int duration) {
        sendMessage(receiveInfo, groupId, MsgType.TYPE_AUDIO, path, duration);
    }

    private void sendMessage(ReceiveInfo receiveInfo, long groupId, MsgType msgType, String content, int duration) {
        IxveRelIM.get().sendSingleMessageGroup(receiveInfo, groupId, msgType, content, duration, new OnSendMsgCallbackListener() {
            @Override
            public void onSendSuccess(WDMessage wdMessage) {
                ElvoNiaLog.e("WDChatManager", TAG + "sendMessage==onSendSuccess wdMessage:" + wdMessage.toString());
                // The reload takes the group id from receiveInfo, not from the groupId argument,
                // so the two should name the same group.
                loadMessage(receiveInfo.getGroupId());
                LiveDataBus.get().with("im_group_msg_send_status_update_live_data_bus_key").postValue(true);
            }

            @Override
            public void onSendFailed(WDMessage wdMessage, int code, String msg) {
                if (wdMessage != null) {
                    ElvoNiaLog.e("WDChatManager", TAG + "sendMessage==onSendFailed code:" + code + " msg:" + msg + " wdMessage:" + wdMessage.toString());
                }
                // Code -101 shows the message as a toast and then still reloads and broadcasts. A
                // too-long text only posts the message to the third LiveData and returns, skipping
                // both the reload and the broadcast.
                if (code == -101) {
                    BHCToastUtils.popUpToast(msg);
                } else if (code == ERROR_CODE_TEXT_MSG_LENGTH_BEYOND_UPPER_LIMIT) {
                    postValue3(new BaseSuccessResponse<>(msg));
                    return;
                }
                loadMessage(receiveInfo.getGroupId());
                ElvoNiaLog.e("WDChatManager", TAG + "群组消息发送状态改变--失败--发送全局事件总线");
                LiveDataBus.get().with("im_group_msg_send_status_update_live_data_bus_key").postValue(true);
            }

            @Override
            public void onSendStatusUpdate(int messageId, int status) {
                // 发送状态发生改变回调
                ElvoNiaLog.e("WDChatManager", TAG + "sendMessage==onSendStatusUpdate msgId:" + messageId + " sendStatus:" + status);
                // Only the sending status reloads here, so the new outgoing message shows up.
                // Success and failure reload from onSendSuccess and onSendFailed instead.
                if (status == IMMsgStatus.MSG_STATUS_SENDING) {
                    loadMessage(receiveInfo.getGroupId());
                }
            }

            @Override
            public void onMessageCreated(WDMessage wdMessage) {
                ElvoNiaLog.e("WDChatManager", TAG + "sendMessage==onMessageCreated wdMessage:" + wdMessage.toString());
                // wdMessage 为生成的消息体 可以放到界面当中当先显示
                // 文本消息发送点击发送后事件需要
                if (wdMessage.getType() == MsgType.TYPE_TXT.getValue()) {
                    //用于重置输入框需要
                    ElvoNiaLog.e("WDChatManager", TAG + "群组消息发送清除输入框文本消息事件--发送全局事件总线");
                    // The clear-input event is posted only for text messages.
                    LiveDataBus.get().with("im_group_msg_clear_edit_view_live_data_bus_key").postValue(true);
                }
            }
        });
    }


    public void retrySendMessage(ReceiveInfo receiveInfo, ChatMessage v2ChatMsg) {
        // Unlike sendMessage, the success and failure callbacks here only broadcast. The reloads
        // happen in onSendStatusUpdate for the sending, success and failure statuses.
        IxveRelIM.get().retrySendMessage(receiveInfo, v2ChatMsg, new OnSendMsgCallbackListener() {
            @Override
            public void onSendSuccess(WDMessage wdMessage) {
                ElvoNiaLog.e("WDChatManager", TAG + "retrySendMessage==onSendSuccess wdMessage:" + wdMessage.toString());
                LiveDataBus.get().with("im_group_msg_send_status_update_live_data_bus_key").postValue(true);
            }

            @Override
            public void onSendFailed(WDMessage wdMessage, int code, String msg) {
                // Code -101 shows a toast, but the failure broadcast below is still sent.
                if (code == -101) {
                    BHCToastUtils.popUpToast(msg);
                }
                if (wdMessage != null) {
                    ElvoNiaLog.e("WDChatManager", TAG + "retrySendMessage==onSendFailed code:" + code + " msg:" + msg + " wdMessage:" + wdMessage.toString());
                }
                // 用于界面修改状态
                ElvoNiaLog.e("WDChatManager", TAG + "群组消息发送状态改变--失败--发送全局事件总线");
                LiveDataBus.get().with("im_group_msg_send_status_update_live_data_bus_key").postValue(true);
            }

            @Override
            public void onSendStatusUpdate(int messageId, int status) {
                // 发送状态发生改变回调
                ElvoNiaLog.e("WDChatManager", TAG + "retrySendMessage==onSendStatusUpdate msgId:" + messageId + " sendStatus:" + status);
                if (status == IMMsgStatus.MSG_STATUS_SENDING) {
                    loadMessage(receiveInfo.getGroupId());
                } else if (status == IMMsgStatus.MSG_STATUS_SEND_SUCCESS) {
                    loadMessage(receiveInfo.getGroupId());
                } else if (status == IMMsgStatus.MSG_STATUS_SEND_FAILED) {
                    loadMessage(receiveInfo.getGroupId());
                }
            }

            @Override
            public void onMessageCreated(WDMessage wdMessage) {
                ElvoNiaLog.e("WDChatManager", TAG + "retrySendMessage==onMessageCreated wdMessage:" + wdMessage.toString());
                // wdMessage 为生成的消息体 可以放到界面当中当先显示
            }
        });
    }

    /**
     * 重新加载第一页消息
     *
     * @param groupId 群聊 id
     */
    public void loadMessage(long groupId) {
        // Resetting to 1 means the next loadMore asks for page 2.
        pageNumber = 1;
        IxveRelIM.get().getGroupMessageList(pageNumber, PAGE_SIZE, groupId, new RouterServiceCallBack<List<ChatMessage>>() {
            @Override
            public void onSuccess(List<ChatMessage> result) {
                postValue1(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo failResult) {
                postValue1(new BaseFailResponse<>(failResult));
            }
        });
    }

    public void loadMore(long groupId) {
        // pageNumber advances before the request and steps back if the request fails, unless a
        // first-page reload has reset it meanwhile. Results go to the second LiveData.
        final int page = ++pageNumber;
        // Example: with pageNumber at 1, page becomes 2 and page 2 is requested. If it fails,
        // pageNumber goes back to 1. If loadMessage ran in the meantime, pageNumber is already 1,
        // which does not equal 2, so it stays 1.
        IxveRelIM.get().getGroupMessageList(pageNumber, PAGE_SIZE, groupId, new RouterServiceCallBack<List<ChatMessage>>() {
            @Override
            public void onSuccess(List<ChatMessage> result) {
                postValue2(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo failResult) {
                if (pageNumber == page) {
                    pageNumber--;
                }
                postValue2(new BaseFailResponse<>(failResult));
            }
        });
    }

    public void getGroupInfo(long groupId) {
        // The lookup returns at once. A null result leaves the fourth LiveData unchanged.
        GroupInfo groupInfo = IxveRelIM.get().getGroupInfo(groupId);
        if (groupInfo != null) {
            setValue4(new BaseSuccessResponse<>(groupInfo));
        }
    }

    public void cleanSessionUnreadStatus(ReceiveInfo receiveInfo) {
        // Unread status is cleared by the biz type, biz id and group id taken from receiveInfo.
        IxveRelIM.get().cleanSessionUnreadStatus(receiveInfo.getBizType(), receiveInfo.getBizId(), receiveInfo.getGroupId());
    }

    public void resetPageNumber() {
        // Only resets the page counter and loads nothing, so a loadMore called afterwards requests
        // page 2.
        this.pageNumber = 1;
    }

}
