/*
 * Holds chat-screen state for one chat id. It sends text, image and voice messages, retries failed
 * ones, pages through message history, clears unread status and sends or accepts friend requests.
 * Output 1 carries a fresh first page, output 2 carries older pages from loadMore, and output 3
 * carries the text of a too-long-message failure. Send callbacks reload the first page through
 * loadMessage and post true on the send-status bus key. pageNumber is the one mutable field,
 * shared by loadMessage and loadMore.
 */
package com.ixverel.bhc.im.chat;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.talriro.jupiter.callback.OnSendMsgCallbackListener;
import com.talriro.jupiter.client.WDMessage;
import com.talriro.jupiter.core.MsgType;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti3ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.contants.IMConstants;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.IMMsgStatus;
import com.ixverel.bhc.im.bean.ReceiveInfo;
import com.ixverel.bhc.im.manager.IxveRelIM;
import com.ixverel.bhc.im.manager.callback_impl.BHCFriendCallBack;
import com.ixverel.bhc.im.module.ModuleConstants;

import java.util.List;

public class ChatViewModel extends BaseMulti3ViewModel<List<ChatMessage>, List<ChatMessage>, String> {

    /**
     * A factory is needed because the constructor takes the Application and a chat id. create
     * ignores modelClass and always builds a ChatViewModel, so the cast to T is unchecked.
     */
    public static class ChatViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private Application mApplication;
        private long mChatId;

        public ChatViewModelFactory(Application application, long chatId) {
            mApplication = application;
            mChatId = chatId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new ChatViewModel(mApplication, mChatId);
        }
    }

    private static final String TAG = ModuleConstants.getClassLogTag(ChatViewModel.class);
    /**
     * Page size used by both loadMessage and loadMore.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Page number, counting from 1. loadMessage resets it to 1 and loadMore increments it, so
     * after a reload and two loadMore calls it is 3.
     */
    private int pageNumber = 1;
    private long mChatId;


    public ChatViewModel(Application application, long chatId) {
        super(application);
        mChatId = chatId;
    }


    public void sendText(final ReceiveInfo receiveInfo, String msg) {
        sendMessage(receiveInfo, MsgType.TYPE_TXT, msg, 0);
    }

    public void sendPicMessage(final ReceiveInfo receiveInfo, String imagePath) {
        sendMessage(receiveInfo, MsgType.TYPE_IMG, imagePath, 0);
    }

    public void sendVoiceMessage(final ReceiveInfo receiveInfo, String voice_path, int duration) {
        sendMessage(receiveInfo, MsgType.TYPE_AUDIO, voice_path, duration);
    }

    /**
     * All three public send methods end here. Callers pass a duration of 0 except for voice, which
     * passes the recording length.
     */
    private void sendMessage(ReceiveInfo receiveInfo, MsgType msgType, String msg, int duration) {
        IxveRelIM.get().sendSingleMessageP2P(receiveInfo, mChatId, msgType, msg, duration, new OnSendMsgCallbackListener() {
            @Override
            public void onSendSuccess(WDMessage wdMessage) {
                ElvoNiaLog.e("WDChatManager", TAG + "sendMessage==onSendSuccess wdMessage:" + wdMessage.toString());
                // After a successful send, the first page is reloaded, using the biz type as the
                // session id and the biz id as the chat user id.
                loadMessage(receiveInfo.getBizType(), receiveInfo.getBizId());
                LiveDataBus.get().with("im_p2p_msg_send_status_update_live_data_bus_key").postValue(true);
            }

            @Override
            public void onSendFailed(final WDMessage wdMessage, int code, final String msg) {
                if (wdMessage != null) {
                    ElvoNiaLog.e("WDChatManager", TAG + "sendMessage==onSendFailed code:" + code + " msg:" + msg + " wdMessage:" + wdMessage.toString());
                }

                // Code -101 shows the returned msg as a toast, and code 3003 stores a local chat
                // message. The text-length-limit code posts msg to output 3 and returns early,
                // with no reload and no bus event. Every other code, including -101 and 3003,
                // falls through to the reload and the bus event.
                if (code == -101) {
                    BHCToastUtils.popUpToast(msg);
                } else if (code == 3003) {
                    IxveRelIM.get().sendLocalChatMessage(receiveInfo, mChatId);
                } else if (code == IMConstants.ERROR_CODE_TEXT_MSG_LENGTH_BEYOND_UPPER_LIMIT) {
                    postValue3(new BaseSuccessResponse<>(msg));
                    return;
                }

                loadMessage(receiveInfo.getBizType(), receiveInfo.getBizId());

                ElvoNiaLog.e("WDChatManager", TAG + "消息发送状态改变--失败--发送全局事件总线");

                LiveDataBus.get().with("im_p2p_msg_send_status_update_live_data_bus_key").postValue(true);
            }

            @Override
            public void onSendStatusUpdate(int msgId, int status) {
                ElvoNiaLog.e("WDChatManager", TAG + "sendMessage==onSendStatusUpdate msgId:" + msgId + " sendStatus:" + status);
                // Only the sending status triggers a reload here; the final outcome reloads
                // through onSendSuccess or onSendFailed.
                if (status == IMMsgStatus.MSG_STATUS_SENDING) {
                    loadMessage(receiveInfo.getBizType(), receiveInfo.getBizId());
                }
            }

            @Override
            public void onMessageCreated(WDMessage wdMessage) {
                ElvoNiaLog.e("WDChatManager", TAG + "sendMessage==onMessageCreated wdMessage:" + wdMessage.toString());

                // Only text messages post the clear-input event; image and voice messages leave
                // the input box alone.
                if (wdMessage.getType() == MsgType.TYPE_TXT.getValue()) {
                    ElvoNiaLog.e("WDChatManager", TAG + "消息发送清除输入框文本消息事件--发送全局事件总线");
                    LiveDataBus.get().with("im_p2p_msg_clear_edit_view_live_data_bus_key").postValue(true);
                }
            }
        });
    }

    /**
     * Unlike sendMessage, success here only posts the bus event. Reloads come from
     * onSendStatusUpdate for the sending, success and failed statuses.
     */
    public void retrySendMessage(final ReceiveInfo receiveInfo, ChatMessage chatMessage) {
        IxveRelIM.get().retrySendMessage(receiveInfo, chatMessage, new OnSendMsgCallbackListener() {
            @Override
            public void onSendSuccess(WDMessage wdMessage) {
                ElvoNiaLog.e("WDChatManager", TAG + "retrySendMessage==onSendSuccess wdMessage:" + wdMessage.toString());
                LiveDataBus.get().with("im_p2p_msg_send_status_update_live_data_bus_key").postValue(true);
            }

            @Override
            public void onSendFailed(WDMessage wdMessage, int code, String msg) {
                // Besides the -101 toast, failures always log and post the bus event. There is no
                // local-message branch, no length-limit branch and no reload here.
                if (code == -101) {
                    BHCToastUtils.popUpToast(msg);
                }

                if (wdMessage != null) {
                    ElvoNiaLog.e("WDChatManager", TAG + "retrySendMessage==onSendFailed code:" + code + " msg:" + msg + " wdMessage:" + wdMessage.toString());
                }
                ElvoNiaLog.e("WDChatManager", TAG + "消息发送状态改变--失败--发送全局事件总线");
                LiveDataBus.get().with("im_p2p_msg_send_status_update_live_data_bus_key").postValue(true);
            }

            @Override
            public void onSendStatusUpdate(int msgId, int status) {
                ElvoNiaLog.e("WDChatManager", TAG + "retrySendMessage==onSendStatusUpdate msgId:" + msgId + " sendStatus:" + status);
                // Each of the three statuses reloads the same way; any other status value does
                // nothing.
                if (status == IMMsgStatus.MSG_STATUS_SENDING) {
                    loadMessage(receiveInfo.getBizType(), receiveInfo.getBizId());
                } else if (status == IMMsgStatus.MSG_STATUS_SEND_SUCCESS) {
                    loadMessage(receiveInfo.getBizType(), receiveInfo.getBizId());
                } else if (status == IMMsgStatus.MSG_STATUS_SEND_FAILED) {
                    loadMessage(receiveInfo.getBizType(), receiveInfo.getBizId());
                }
            }

            @Override
            public void onMessageCreated(WDMessage wdMessage) {
                ElvoNiaLog.e("WDChatManager", TAG + "retrySendMessage==onMessageCreated wdMessage:" + wdMessage.toString());
            }

        });
    }


    public void loadMessage(final String sessionId, String chatUserId) {
        // Resetting to 1 makes the next loadMore ask for page 2, and the result replaces the list
        // through output 1.
        pageNumber = 1;
        new ChatHistoryRequest(mChatId).loadMessage(sessionId, chatUserId, pageNumber, PAGE_SIZE, new BHCNetResponseListener<List<ChatMessage>>() {
            @Override
            public void onSuccess(List<ChatMessage> chatMessageList) {
                postValue1(new BaseSuccessResponse<>(chatMessageList));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue1(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }


    /**
     * pageNumber advances before the request and steps back if the request fails, unless a
     * first-page reload has reset it meanwhile.
     */
    public void loadMore(final String sessionId, String chatUserId) {
        // page remembers the number this call asked for. For example, if loadMore raises
        // pageNumber to 3 and a reload then resets it to 1, a late failure sees 1 != 3 and leaves
        // it unchanged.
        final int page = ++pageNumber;
        new ChatHistoryRequest(mChatId).loadMessage(sessionId, chatUserId, pageNumber, PAGE_SIZE, new BHCNetResponseListener<List<ChatMessage>>() {
            @Override
            public void onSuccess(List<ChatMessage> chatMessageList) {
                postValue2(new BaseSuccessResponse<>(chatMessageList));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                if (pageNumber == page) {
                    pageNumber--;
                }
                postValue2(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    public void cleanSessionUnreadStatus(ReceiveInfo receiveInfo) {
        // Unread status is cleared for the session identified by biz type, biz id and this chat
        // id.
        IxveRelIM.get().cleanSessionUnreadStatus(receiveInfo.getBizType(), receiveInfo.getBizId(), mChatId);
    }

    public void sendFriendApply(long chatId) {
        // Sends a friend request with a fixed greeting. Both callbacks are empty, so neither
        // outcome is posted to any output.
        IxveRelIM.get().addFriendApply(chatId, "添加你为好友", new BHCFriendCallBack() {
            @Override
            protected void onFailed(NetResponseInfo netResponseInfo) {

            }

            @Override
            protected void onSuccess() {
            }
        });
    }

    public void acceptFriendApply(long chatId) {
        // As with sendFriendApply, the outcome of accepting is not posted to any output.
        IxveRelIM.get().acceptFriendApply(chatId, new BHCFriendCallBack() {
            @Override
            protected void onFailed(NetResponseInfo netResponseInfo) {

            }

            @Override
            protected void onSuccess() {
            }
        });
    }
}
