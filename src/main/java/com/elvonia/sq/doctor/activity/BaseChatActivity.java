/*
 * Shared base for one-to-one and group chat screens: it keeps the message rows in msgData, shows
 * them through an adapter in an XRecyclerView, and sends text, image and voice messages over the
 * chat socket connector. Each send path first appends the row and notifies the list, then tries
 * the socket. If the device is offline or the socket is not connected, the row and the database
 * copies are marked failed (status 3). Database state is split three ways: the record table
 * always, and either the snapshot table (qid <= 0) or the question table (qid > 0). Media rows are
 * stored first with an upload tag, and the upload callbacks later send or fail them. History
 * requests go out as socket maps and are guarded by a delayed timeout message.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.action.QueryAction;
import com.elvonia.sq.doctor.adapter.BaseChatAdapter;
import com.elvonia.sq.doctor.callback.AdapterUploadCallBack;
import com.elvonia.sq.doctor.callback.ChatClickCallback;
import com.elvonia.sq.doctor.callback.ChatEditTextOnClickCallBack;
import com.elvonia.sq.doctor.callback.InputMethodEventListener;
import com.elvonia.sq.doctor.callback.MsgReSendCallBack;
import com.elvonia.sq.doctor.callback.NetworkStateListener;
import com.elvonia.sq.doctor.callback.QueryCallback;
import com.elvonia.sq.doctor.callback.SocketRequestCallback;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.contants.QueryType;
import com.elvonia.sq.doctor.contants.SendType;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.QuestionDbOperator;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ChatEditView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.RecordVoiceDialog;
import com.elvonia.sq.doctor.widget.xrecyclerview.ArrowRefreshHeader;
import com.elvonia.sq.doctor.widget.xrecyclerview.LoadingMoreFooter;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单聊，群聊基类
 *
 */

public class BaseChatActivity extends BaseSocketActivity implements NetworkStateListener,MsgReSendCallBack,AdapterUploadCallBack,ChatClickCallback,QueryCallback<IMessageRebuild> {

    /**
     * 更多功能界面
     * */
    protected LinearLayout chatMoreFuction;

    /**
     * 基础数据
     * */
    protected int groupId;
    /**
     * Stamped with groupId onto every group message built by createGroupIMessage.
     */
    protected String groupName;
    /**
     * Holds the last group message built, by createGroupIMessage or by a group resend in
     * onItemClick; each build replaces it.
     */
    protected IMessageSnapshotRebuild sendGroupIMessage;

    /**
     * May stay null until a subclass's setAdapter builds it; every notify helper falls back to
     * setAdapter when it is null.
     */
    protected BaseChatAdapter adapter;

    /**
     * database
     * */
    protected IMessageRecordDbOperatorRebuild recordDbOperator;
    /**
     * Used for unread and failure updates only when chatter.qid <= 0; with a positive qid the
     * question operator is used instead.
     */
    protected IMessageSnapShotDbOperatorRebuild snapShotDbOperator;
    /**
     * Holds per-question unread counts, last-message previews and send status, keyed by
     * chatter.qid.
     */
    protected QuestionDbOperator questionDbOperator;

    /**
     * 查询类
     * */
    protected QueryAction<IMessageRebuild> queryAction;
    /**
     * requestMessage
     * */
    protected SocketRequestCallback requestCallback;
    /**
     * The what-code of the history-request timeout message; onDestroy clears pending copies of it.
     */
    protected final int REQUEST_CHAT_HISTORY = 1314;

    /**
     * Backing list for the adapter, kept in display order; new sends are appended at the end and
     * rows are matched by equality or identity when updated.
     */
    protected List<IMessageRebuild> msgData = new ArrayList<>();

    /**
     * 录音控件
     * */
    protected RecordVoiceDialog recordVoiceDialog;
    /**
     * May be null; setListener, onCallback and the voice callbacks guard or depend on it.
     */
    protected ChatEditView chatEditView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All four helpers are built here, and later methods use them without null checks, so they
        // must run before any send or lifecycle callback.
        recordVoiceDialog = new RecordVoiceDialog(this);
        recordDbOperator = new IMessageRecordDbOperatorRebuild(this);
        snapShotDbOperator = new IMessageSnapShotDbOperatorRebuild(this);
        questionDbOperator = new QuestionDbOperator(this);
    }

    /**
     * The network listener is registered before the null check, so network changes reach
     * onNetChange even on screens without an edit view; onDestroy removes it.
     */
    protected void setListener() {
        app.addNetworkListener(this);
        if(chatEditView == null) return;
        chatEditView.registeChatCallback(this);
        chatEditView.setEditTextClickCallBack(new ChatEditTextOnClickCallBack() {
            @Override
            public void onEditTextClickListener() {
                // Tapping the text box closes the extra-functions panel so it does not sit under
                // the soft keyboard.
                if(chatMoreFuction != null && chatMoreFuction.getVisibility() == View.VISIBLE){
                    chatMoreFuction.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hook for subclasses to build or refresh the adapter; the flag is true after a network loss
     * and after an insert or change with no adapter, and false otherwise.
     */
    protected void setAdapter(boolean notify){}

    protected XRecyclerView xRecyclerView;
    /**
     * 初始化RV
     * */
    protected void initRecyclerView() {
        // The pull header is used to load older history, so its pull and release texts read as
        // "loading more".
        ArrowRefreshHeader arrowRefreshHeader = xRecyclerView.getArrowRefreshHeader();
        arrowRefreshHeader.setHeaderPullText(getString(R.string.loading_more));
        arrowRefreshHeader.setHeaderPullReleaseText(getString(R.string.loading_more));
        arrowRefreshHeader.setHeaderReleaseText(getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
        arrowRefreshHeader.setHeaderLoadFinishText(getString(R.string.loading_done));

        // Bottom load-more is switched off below, so its hints are blanked to keep the footer
        // silent.
        LoadingMoreFooter loadingMoreFooter = xRecyclerView.getLoadingMoreFooterView(LoadingMoreFooter.class);
        loadingMoreFooter.setLoadingHint("");
        loadingMoreFooter.setLoadingDoneHint("");
        loadingMoreFooter.setNoMoreHint("");

        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(false);

        XRecyclerViewManager.initLinearLayoutManager(this, xRecyclerView, false, false, true);

        xRecyclerView.setInputMethodEventListener(new InputMethodEventListener() {
            @Override
            public void onSoftKeyboardShow() {
                // Position msgData.size() is the last message's adapter position (see
                // notifyItemInsert), so the newest message stays visible when the keyboard opens
                // or closes.
                xRecyclerView.getLayoutManager().scrollToPosition(msgData.size());
            }

            @Override
            public void onSoftKeyboardDismiss() {
                xRecyclerView.getLayoutManager().scrollToPosition(msgData.size());
            }
        });
    }

    /**
     * 开始查询记录
     * */
    protected void queryMessageRecord() {
        // Stops any running query first, so only the newest QueryAction reports back to
        // onQuerySuccess or onQueryFail.
        if(queryAction != null){
            queryAction.stopQuery();
        }

        if(chatter == null) return;

        // A positive groupId selects the group record query; otherwise the one-to-one record query
        // runs. This activity is passed as the callback.
        if (chatter.groupId > 0) {
            queryAction = new QueryAction<>(this, QueryType.Query_Group_IMessage_Record, chatter,this);
        } else {
            queryAction = new QueryAction<>(this, QueryType.Query_IMessage_Record, chatter,this);
        }
        queryAction.doQuery();
    }

    @Override
    protected void onPause() {
        // Stops voice playback and clears the unread flag for this chat when the screen leaves the
        // foreground; the clearing goes to the snapshot table or to the question row, depending on
        // qid.
        if (adapter != null) adapter.releaseVoicePlayer();
        if (chatter != null) {
            if(chatter.qid <= 0){
                snapShotDbOperator.clearUnReadFlagByChatter(chatter);
            }else {
                questionDbOperator.clearUnReadMsg(chatter.qid);
            }
        }
        super.onPause();
        // The soft keyboard is hidden after super.onPause so it does not stay open over the next
        // screen.
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(getWindow().getDecorView(), false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the extra-functions panel; only a second press leaves the screen.
        if (chatMoreFuction != null && chatMoreFuction.getVisibility() == View.VISIBLE) {
            chatMoreFuction.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending history timeouts are dropped so the handler cannot report to requestCallback
        // after the screen is gone.
        queryTimeOutHandler.removeMessages(REQUEST_CHAT_HISTORY);

        if(queryAction != null) queryAction.stopQuery();

        if (requestCallback != null) removeSocketRequestCallback();

        app.removeNetworkListenr(this);
    }

    /**
     * Only one callback is held; a second call replaces the first.
     */
    protected void addSocketRequestCallback(SocketRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    protected void removeSocketRequestCallback() {
        requestCallback = null;
    }

    /**
     * Shortcut that always asks the connector to save the message.
     */
    protected void sendMessage(final IMessageRebuild sendIMessage, boolean notify) {
        sendMessage(sendIMessage,true,notify);
    }

    /**
     * Sends a one-to-one message. notify=true appends the row first. The save flag is passed to
     * the connector. Offline text is handed to saveChat, and offline media rows are marked failed.
     * A WebsocketNotConnectedException turns every sending row of this chatter to failed and shows
     * a warning dialog.
     */
    protected void sendMessage(final IMessageRebuild sendIMessage,boolean save,boolean notify){
        if(chatter == null) return;

        // Offline messages are marked failed (3) before they are shown, so the row appears with
        // the failed state straight away.
        if (app.getNetWorkState() == 0) sendIMessage.msgStatus = 3;

        // Upload completion calls this with notify=false, because the row is already in msgData.
        if(notify) {
            msgData.add(sendIMessage);
            notifyItemInsert();
        }

        if(newChatConnector != null){
            if (app.getNetWorkState() != 0) {
                try {
                    newChatConnector.sendMessage(sendIMessage, save);
                } catch (WebsocketNotConnectedException e) {
                    e.printStackTrace();

                    // The failure is written for all sending rows of this chatter, not only this
                    // message, since none of them can reach a closed socket.
                    recordDbOperator.updateAllSendingStatusIMessageToFail(chatter);
                    if(chatter.qid <= 0){
                        snapShotDbOperator.updateAllSendingStatusIMessageToFail(chatter);
                    }else {
                        questionDbOperator.updateAllMsgSendStatusToFail(chatter.qid);
                    }

                    // The row is found by equality; with notify=false it must already be in
                    // msgData for this lookup to succeed.
                    int position = msgData.indexOf(sendIMessage);
                    msgData.get(position).msgStatus = 3;
                    notifyItemChanged(position);

                    showChartWarringDialog();
                }
            } else {
                // Offline with text: the message is still passed to saveChat with false. Offline
                // with no text (pic or voice): only this record is marked failed, by dateline and
                // cid.
                if(!TextUtils.isEmpty(sendIMessage.message)) newChatConnector.getSocketResultParse().saveChat(false,sendIMessage);
                else {
                    recordDbOperator.updateIMessageMsgStatusToFail(sendIMessage.dateline,sendIMessage.cid);
                    if(chatter.qid <= 0){
                        snapShotDbOperator.updateAllSendingStatusIMessageToFail(chatter);
                    }else {
                        questionDbOperator.updateAllMsgSendStatusToFail(chatter.qid);
                    }
                }
            }
        }
    }

    /**
     * Builds an outgoing group message with status 2, the sending state that onNetChange turns
     * into 3. dateline is milliseconds times ten, for example 1,700,000,000,000 ms becomes
     * 17,000,000,000,000, and cid reuses it as the local id. fromType 3 matches the from_type sent
     * in history requests.
     */
    protected IMessageSnapshotRebuild createGroupIMessage(String message, String pic, String voice, int voiceLen, int method) {
        sendGroupIMessage = new IMessageSnapshotRebuild();
        sendGroupIMessage.dateline = System.currentTimeMillis() * 10;
        sendGroupIMessage.role = 0;
        sendGroupIMessage.remoteId = 0;
        sendGroupIMessage.cid = sendGroupIMessage.dateline;
        sendGroupIMessage.message = message;
        sendGroupIMessage.pic = pic;
        sendGroupIMessage.voice = voice;
        sendGroupIMessage.voiceLength = voiceLen;
        sendGroupIMessage.method = method;
        sendGroupIMessage.msgStatus = 2;
        sendGroupIMessage.qid = 0;
        sendGroupIMessage.fromType = 3;
        sendGroupIMessage.fromUid = account.doctoruid;
        sendGroupIMessage.fromUsername = account.doctorname;
        sendGroupIMessage.groupAction = MessageOptionValue.Group_Option_Send;
        sendGroupIMessage.groupId = groupId;
        sendGroupIMessage.groupName = groupName;
        sendGroupIMessage.msgListDisplay = 1;
        sendGroupIMessage.msgType = 5;
        sendGroupIMessage.owner = account.doctoruid;
        return sendGroupIMessage;
    }

    protected void sendGroupMessage(IMessageSnapshotRebuild groupIMessage,boolean notify) {
        sendGroupMessage(groupIMessage,true,notify);
    }

    /**
     * Group version of sendMessage. It uses Option_Send, and on a socket failure it marks the
     * snapshot by this message's dateline and cid instead of by chatter; it never touches the
     * question table.
     */
    protected void sendGroupMessage(IMessageSnapshotRebuild groupIMessage,boolean save,boolean notify) {
        if(chatter == null) return;

        if (app.getNetWorkState() == 0) groupIMessage.msgStatus = 3;

        if(notify){
            msgData.add(groupIMessage);
            notifyItemInsert();
        }

        if(newChatConnector != null) {
            //检查网络
            if (app.getNetWorkState() != 0) {
                try {
                    newChatConnector.sendGroupMessage(groupIMessage, MessageOptionType.Option_Send,save);
                } catch (WebsocketNotConnectedException e) {
                    e.printStackTrace();

                    recordDbOperator.updateAllSendingStatusIMessageToFail(chatter);
                    snapShotDbOperator.updateIMessageMsgStatusToFail(groupIMessage.dateline,groupIMessage.cid);

                    int index = msgData.indexOf(groupIMessage);
                    msgData.get(index).msgStatus = 3;
                    notifyItemChanged(index);

                    showChartWarringDialog();
                }
            } else {
                // Offline text goes to saveGroupIMessage; offline media is marked failed in both
                // the record and the snapshot tables.
                if(!TextUtils.isEmpty(groupIMessage.message)) newChatConnector.getSocketResultParse().saveGroupIMessage(groupIMessage);
                else {
                    recordDbOperator.updateIMessageMsgStatusToFail(groupIMessage.dateline,groupIMessage.cid);
                    snapShotDbOperator.updateIMessageMsgStatusToFail(groupIMessage.dateline,groupIMessage.cid);
                }
            }
        }
    }

    /**
     * ---------------------------抽出方法-------------------------------
     * */

    @Override
    public void onNetChange() {
        // On losing the network, every row still sending (2) becomes failed (3) in memory and in
        // the database, and the adapter is refreshed with true. Regaining the network only
        // refreshes the adapter with false.
        if(chatter == null) return;

        if (app.getNetWorkState() == 0) {
            //无网络
            for (int i = 0; i < msgData.size(); i++) {
                if (msgData.get(i).msgStatus == 2) {
                    msgData.get(i).msgStatus = 3;
                }
            }
            recordDbOperator.updateAllSendingStatusIMessageToFail(chatter);
            if(chatter.qid <= 0){
                snapShotDbOperator.updateAllSendingStatusIMessageToFail(chatter);
            }else {
                questionDbOperator.updateAllMsgSendStatusToFail(chatter.qid);
            }
            setAdapter(true);
        } else {
            setAdapter(false);
        }

    }

    @Override
    public void onReSendClick(int position) {
        // Opens the resend or cancel sheet; the chosen option comes back through onItemClick,
        // which reads reSendPosition.
        showActionSheet(position);
    }

    @Override
    public void onItemClick(int itemPosition) {
        super.onItemClick(itemPosition);
        if(chatter == null) return;

        // Option 0 resends and option 1 only shows a cancel toast; other positions do nothing.
        switch (itemPosition) {
            case 0: {
               //重新发送
                if(chatter.groupId > 0){
                    // The failed row is copied, removed from the list, and its record is deleted
                    // by the old cid. It then gets a fresh cid and dateline from the current time,
                    // so it is stored and shown as a new message at the end. For example, old cid
                    // 16,999,… is deleted and cid now×10 is sent.
                    sendGroupIMessage = new IMessageSnapshotRebuild(msgData.get(reSendPosition));
                    msgData.remove(reSendPosition);
                    setAdapter(false);

                    recordDbOperator.deleteIMessageRecordByCid(sendGroupIMessage.cid);

                    sendGroupIMessage.cid = System.currentTimeMillis() * 10;
                    sendGroupIMessage.dateline = sendGroupIMessage.cid;
                    sendGroupIMessage.msgStatus = 2;
                    sendGroupMessage(sendGroupIMessage, true);
                }else {
                    // Same resend steps for one-to-one chat, but the same object is reused instead
                    // of a copy.
                    IMessageRebuild iMessage = msgData.get(reSendPosition);
                    msgData.remove(reSendPosition);
                    setAdapter(false);

                    recordDbOperator.deleteIMessageRecordByCid(iMessage.cid);

                    iMessage.cid = System.currentTimeMillis() * 10;
                    iMessage.dateline = iMessage.cid;
                    iMessage.msgStatus = 2;
                    sendMessage(iMessage, true);
                }

            }
            break;

            case 1: {
                //取消
                postToast(R.string.cancel);
            }
            break;

            default:break;
        }
    }

    /**
     * Fires REQUEST_CHAT_HISTORY 5000 ms after requestHistoryIMessage sends a request and reports
     * a timeout through onReceiveFail. Removing the message in time prevents that report.
     */
    protected Handler queryTimeOutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_CHAT_HISTORY:
                    if (requestCallback != null)
                        requestCallback.onReceiveFail(new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.request_timeout)));
                    break;

            }
        }
    };

    //重载部分方法
    @Override
    public void onSuccess(SendType sendType,String resultFileName,String localPath,int voiceLen, IMessageRebuild iMessage) {
        // Called when a pic or voice upload finishes. The server file name is swapped in, the
        // message is sent with save=false and notify=false because the row and record already
        // exist, and the record's URL is updated. The local path is then put back, so the row
        // keeps displaying the local file.
        if(chatter == null) return;

        // The group path needs both a positive groupId and a snapshot object; any other message
        // takes the one-to-one path.
        if(chatter.groupId > 0 && iMessage instanceof IMessageSnapshotRebuild){
            //群聊保存
            IMessageSnapshotRebuild groupIMessage = (IMessageSnapshotRebuild) iMessage;
            switch (sendType) {
                case IMAGE: {
                    // Upload tag 0 clears the pending-upload mark (1) set when the row was queued.
                    groupIMessage.msgUploadTag = 0;
                    groupIMessage.pic = resultFileName;
                    sendGroupMessage(groupIMessage, false,false);
                    recordDbOperator.updateIMessageRecordPicOrVoiceUrlByCid(groupIMessage);
                    groupIMessage.pic = localPath;
                }
                break;

                case VOICE: {
                    groupIMessage.msgUploadTag = 0;
                    groupIMessage.voice = resultFileName;
                    groupIMessage.voiceLength = voiceLen;
                    sendGroupMessage(groupIMessage, false,false);
                    recordDbOperator.updateIMessageRecordPicOrVoiceUrlByCid(groupIMessage);
                    groupIMessage.voice = localPath;
                }break;

                default:break;
            }
        }else {
            switch (sendType) {
                case IMAGE: {
                    iMessage.msgUploadTag = 0;
                    iMessage.pic = resultFileName;
                    sendMessage(iMessage, false,false);
                    recordDbOperator.updateIMessageRecordPicOrVoiceUrlByCid(iMessage);
                    iMessage.pic = localPath;
                }
                break;

                case VOICE: {
                    iMessage.msgUploadTag = 0;
                    iMessage.voice = resultFileName;
                    iMessage.voiceLength = voiceLen;
                    sendMessage(iMessage, false,false);
                    recordDbOperator.updateIMessageRecordPicOrVoiceUrlByCid(iMessage);
                    iMessage.voice = localPath;
                }break;

                default:break;
            }
        }
    }

    @Override
    public void onFail(RequestException e, IMessageRebuild iMessage) {
        // The last equal row is marked failed (status 3, upload tag 2), and the records go to
        // failed. The error toast is shown even when the row is no longer listed.
        if (msgData.contains(iMessage)) {
            int position = msgData.lastIndexOf(iMessage);
            msgData.get(position).msgStatus = 3;
            msgData.get(position).msgUploadTag = 2;
            notifyItemChanged(position);

            recordDbOperator.updateIMessageMsgStatusToFail(iMessage.dateline, iMessage.cid);

            if (chatter.qid <= 0) {
                snapShotDbOperator.updateAllSendingStatusIMessageToFail(chatter);
            }else {
                questionDbOperator.updateAllMsgSendStatusToFail(chatter.qid);
            }
        }
        postToast(e.getErrorMsg());

    }

    @Override
    public void onCallback(SendType sendType,Object... args) {
        if(chatter == null) return;

        switch (sendType) {
            case IMAGE: {
                if(chatMoreFuction == null) return;
                chooseImage(chatEditView, chatMoreFuction);
            }
            break;

            case TEXT: {
                if(chatEditView == null) return;
                if(chatter.groupId > 0){
                    sendGroupMessage(createGroupIMessage((String) args[0], "", "", 0, 0),true);
                }else {
                    sendMessage(createMessage((String) args[0], "", "", 0, 0), true);
                }
                // The input is cleared only after the message has been handed to a send method.
                chatEditView.reset();
            }
            break;

        }
    }

    //-------------------------ChatEditView回调--------------------------
    @Override
    public void onVoiceOutOfRange() {
        // Dragging outside the record area switches the dialog to cancel mode; moving back
        // restores record mode.
        recordVoiceDialog.setMode(RecordVoiceDialog.Mode.MODE_CANCEL);
    }

    @Override
    public void onVoiceInRange() {
        recordVoiceDialog.setMode(RecordVoiceDialog.Mode.MODE_RECORD);
    }

    @Override
    public void onVoiceStart() {
        recordVoiceDialog.startRecord();
        ElvoNiaLog.e("------ChatEditView录音------", "ChatEditView录音开始");
    }

    @Override
    public void onVoiceEnd() {
        if(chatter == null) return;

        ElvoNiaLog.e("------ChatEditView录音------", "ChatEditView录音结束");
        // stopRecord returns the length in seconds; a zero-second recording deletes its file and
        // sends nothing.
        int second = recordVoiceDialog.stopRecord();
        String fileName = recordVoiceDialog.getFileName();
        if (second == 0) {
            FileUtils.deleteFile(fileName);
        } else {
            // The row is created only when checkFileSize accepts the file.
            if (checkFileSize(fileName)) {
                if(chatter.groupId > 0){
                    IMessageSnapshotRebuild groupIMessage = createGroupIMessage("", "", fileName, second, 0);
                    // Tag 1 marks the voice file as waiting for upload; the row is shown and
                    // stored now, and onSuccess or onFail settles it later.
                    groupIMessage.msgUploadTag = 1;
                    msgData.add(groupIMessage);
                    notifyItemInsert();

                    // Group media is written to the record table and to the snapshot table through
                    // Option_Send.
                    recordDbOperator.insertIMessageRecord(groupIMessage);
                    snapShotDbOperator.updateIMessageSnapshot(MessageOptionType.Option_Send, groupIMessage);
                }else {
                    IMessageRebuild sendIMessage = createMessage("", "", fileName, second, 0);
                    sendIMessage.msgUploadTag = 1;
                    msgData.add(sendIMessage);
                    notifyItemInsert();

                    //向dao层存储
                    recordDbOperator.insertIMessageRecord(sendIMessage);
                    if (chatter.qid <= 0) {
                        snapShotDbOperator.updateIMessageSnapshot(convertSendMsg2SnapShot(sendIMessage));
                    }else {
                        // The preview text is the message body, or "[语音]" when there is no pic, or
                        // "[图片]" when there is one. For this voice row, message and pic are empty,
                        // so the preview is "[语音]".
                        questionDbOperator.updateLastMsg(chatter.qid,
                                TextUtils.isEmpty(sendIMessage.message) ? (TextUtils.isEmpty(sendIMessage.pic) ? "[语音]" : "[图片]") : sendIMessage.message,
                                sendIMessage.dateline, 0, sendIMessage.method,false, sendIMessage.cid,sendIMessage.msgStatus,sendIMessage.remoteId);
                    }
                }

            }
        }

    }

    @Override
    public void onVoiceCancel() {
        // Cancelling closes and resets the dialog, then deletes the partial recording.
        recordVoiceDialog.dismiss();
        recordVoiceDialog.setMode(RecordVoiceDialog.Mode.MODE_RESET);
        String fileName = recordVoiceDialog.getFileName();
        FileUtils.deleteFile(fileName);
    }

    @Override
    public void onOpenMicroPhone() {
        // Requests microphone permission before voice input is used.
        requestMicroPhonePermissions(chatEditView,null);
    }

    @Override
    protected void onPermissionDenied_MicroPhone_Override() {
        super.onPermissionDenied_MicroPhone_Override();
        // Without permission, the voice toggle is unchecked so the edit view returns to text mode.
        chatEditView.getVoiceToggleButton().setChecked(false);
    }

    /**
     * onActivityResult相关方法
     * */
    protected void onActivityResultGallery(Intent data) {
        // Only the first path in the "data" extra is used; an empty path or a missing file shows
        // the photo-failure toast.
        if(chatter == null) return;

        if (data != null) {
            ArrayList<String> datas = data.getStringArrayListExtra("data");
            if (datas != null && datas.size() > 0) {
                String imagePath = datas.get(0);
                if (TextUtils.isEmpty(imagePath) || (new File(imagePath)).exists() == false) {
                    postToast(R.string.get_photo_fail);
                } else {
                    if(chatter.groupId > 0){
                        IMessageSnapshotRebuild groupIMessage = createGroupIMessage("", imagePath, "", 0, 0);
                        groupIMessage.msgUploadTag = 1;
                        msgData.add(groupIMessage);
                        notifyItemInsert();

                        recordDbOperator.insertIMessageRecord(groupIMessage);
                        snapShotDbOperator.updateIMessageSnapshot(MessageOptionType.Option_Send, groupIMessage);
                    }else {
                        IMessageRebuild sendIMessage = createMessage("", imagePath, "", 0, 0);
                        sendIMessage.msgUploadTag = 1;
                        msgData.add(sendIMessage);
                        notifyItemInsert();

                        //向dao层存储
                        recordDbOperator.insertIMessageRecord(sendIMessage);
                        if(chatter.qid <= 0){
                            snapShotDbOperator.updateIMessageSnapshot(convertSendMsg2SnapShot(sendIMessage));
                        }else {
                            // Here pic holds imagePath and message is empty, so the preview
                            // becomes "[图片]".
                            questionDbOperator.updateLastMsg(chatter.qid,
                                    TextUtils.isEmpty(sendIMessage.message) ? (TextUtils.isEmpty(sendIMessage.pic) ? "[语音]" : "[图片]") : sendIMessage.message,
                                    sendIMessage.dateline, 0, sendIMessage.method,false, sendIMessage.cid,sendIMessage.msgStatus,sendIMessage.remoteId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the photo path kept in mCacheImagePath; an empty path or missing file shows the
     * photo-failure toast.
     */
    protected void onActivityResultCamera() {
        if(chatter == null) return;

        if (TextUtils.isEmpty(mCacheImagePath) || new File(mCacheImagePath).exists() == false) {
            postToast(R.string.get_photo_fail);
        } else {
            if(chatter.groupId > 0){
                IMessageSnapshotRebuild groupIMessage = createGroupIMessage("", mCacheImagePath, "", 0, 0);
                groupIMessage.msgUploadTag = 1;

                msgData.add(groupIMessage);
                notifyItemInsert();
                // Clearing the cached path means a later call without a new capture shows the
                // failure toast instead of resending the same photo.
                mCacheImagePath = null;

                recordDbOperator.insertIMessageRecord(groupIMessage);
                snapShotDbOperator.updateIMessageSnapshot(MessageOptionType.Option_Send,groupIMessage);
            }else {
                IMessageRebuild sendIMessage = createMessage("", mCacheImagePath, "", 0, 0);
                sendIMessage.msgUploadTag = 1;
                msgData.add(sendIMessage);
                notifyItemInsert();
                mCacheImagePath = null;

                //向dao层存储
                recordDbOperator.insertIMessageRecord(sendIMessage);
                if (chatter.qid <= 0) {
                    snapShotDbOperator.updateIMessageSnapshot(convertSendMsg2SnapShot(sendIMessage));
                }else {
                    questionDbOperator.updateLastMsg(chatter.qid,
                            TextUtils.isEmpty(sendIMessage.message) ? (TextUtils.isEmpty(sendIMessage.pic) ? "[语音]" : "[图片]") : sendIMessage.message,
                            sendIMessage.dateline, 0, sendIMessage.method,false, sendIMessage.cid,sendIMessage.msgStatus,sendIMessage.remoteId);
                }
            }
        }
    }

    /**
     * Called right after an append: the new row sits at index size-1 and is announced at position
     * size, one ahead, which is also the position scrolled to. Without an adapter,
     * setAdapter(true) builds it with the row already included.
     */
    protected void notifyItemInsert(){
        if(adapter == null) setAdapter(true);
        else {
            adapter.notifyItemInserted(msgData.size());
            if(xRecyclerView != null) xRecyclerView.getLayoutManager().scrollToPosition(msgData.size());
        }

    }

    protected void notifyItemChanged(int index){
        if(adapter == null) setAdapter(true);
        else adapter.notifyItemChanged(index+1);
    }

    protected void onRefreshComplete(){
        onRefreshComplete(false);
    }

    /**
     * Posted to the UI thread so query or socket callbacks can call it. It ends both the pull
     * refresh and load-more, then sets the no-more state.
     */
    protected void onRefreshComplete(final boolean loadMoreNoMore){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(xRecyclerView != null){
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                    xRecyclerView.setNoMore(loadMoreNoMore);
                }
            }
        });
    }

    /**
     * With no adapter, setAdapter(false) builds it over the whole list instead of announcing a
     * range.
     */
    protected void notifyItemRangeInserted(int positionStart,int size){
        if(adapter == null) setAdapter(false);
        else adapter.notifyItemRangeInserted(positionStart,size);
    }

    /**
     * Announces each row of added, which the caller has already put into msgData and sorted,
     * at the position the sort gave it, in ascending order. Rows are matched by identity.
     * Without an adapter yet, one is made once over the whole list, which shows the added rows.
     */
    protected void notifyInsertedAfterSort(List<IMessageRebuild> added) {
        if (adapter == null) {
            setAdapter(false);
            return;
        }
        // The outer loop runs in list order, so each insert is announced after the ones above it.
        // For example, msgData [A, N1, B, N2] with added [N2, N1] announces 1 and then 3.
        for (int i = 0; i < msgData.size(); i++) {
            for (IMessageRebuild row : added) {
                if (msgData.get(i) == row) {
                    adapter.notifyItemRangeInserted(i, 1);
                    break;
                }
            }
        }
    }

    /**
     * 数据库回调相关方法
     * */
    @Override
    public void onPreQuery() {

    }

    /**
     * Empty hook; subclasses take the loaded rows here.
     */
    @Override
    public void onQuerySuccess(List<IMessageRebuild> newData, IMessageSnapshotRebuild resultSnapShot, int remoteMsgId) {

    }

    @Override
    public void onQueryFail(Exception e) {
        // A failed local query shows its message in the error view, if the screen has one.
        if(errorView != null) errorView.setMode(ErrorView.ErrorMode.MODE_ERROR,e.getMessage());
    }

    /**
     * Asks the server for history before maxRemoteId and displayTime. Offline, a send exception
     * and a missing connector are each reported through onSendFail with their own message. A
     * successful send arms the 5-second timeout, then calls onSendSuccess.
     */
    protected void requestHistoryIMessage(String uname, long maxRemoteId, long displayTime) {
        if(chatter == null) return;

        if(app.getNetWorkState() == 0){
            if(requestCallback != null)
                requestCallback.onSendFail(new RequestException(ErrorCode.ERROR_NETWORK,getString(R.string.offline_warn)));
            return;
        }

        if(newChatConnector != null){
            try {
                Map<String,String> values = new HashMap<>();
                values.put("action", MessageOptionValue.Chat_History);
                // Numbers are turned into strings by concatenating with an empty string, since the
                // request map holds only strings.
                values.put("from_uid",""+account.doctoruid);
                values.put("from_type","3");
                values.put("to_username",uname);
                values.put("to_uid",""+ chatter.otherId);
                values.put("to_type",""+ chatter.otherType);
                values.put("qa_id",""+ chatter.qid);
                values.put("chat_id",""+ maxRemoteId);
                values.put("dateline",""+ displayTime);

                newChatConnector.msgPackAndSendMessage(values);

                // The timeout is armed only after the send returns without an exception.
                queryTimeOutHandler.sendEmptyMessageDelayed(REQUEST_CHAT_HISTORY,5000);

                if(requestCallback != null) requestCallback.onSendSuccess();
            }catch (Exception e){
                e.printStackTrace();
                if(requestCallback != null)
                    requestCallback.onSendFail(new RequestException(ErrorCode.ERROR_NETWORK,getString(R.string.server_connection_fail)));
            }
        }else {
            if(requestCallback != null)
                requestCallback.onSendFail(new RequestException(ErrorCode.ERROR_NETWORK,getString(R.string.server_bind_fail)));
        }
    }

}
